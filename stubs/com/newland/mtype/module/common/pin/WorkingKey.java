/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

public class WorkingKey {

    private int index;

    private byte[] wk;

    public WorkingKey(int index) {
        this.index = index;
    }

    public WorkingKey(int index, byte[] wk) {
        this.index = index;
        this.wk = wk;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getWk() {
        return wk;
    }

    /** A key given with the command rather than one stored on the reader. */
    public boolean isUsingOutWK() {
        return wk != null;
    }
}
