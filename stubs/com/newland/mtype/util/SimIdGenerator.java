/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.util;

/** Serial numbers of requests: start at the given value and wrap below max. */
public class SimIdGenerator {

    private final int max;
    private int next = -1;

    public SimIdGenerator(int max) {
        this.max = max;
    }

    public Integer getId(Object lock, int start) {
        synchronized (lock) {
            if (next < start || next >= max) {
                next = start;
            }
            return next++;
        }
    }
}
