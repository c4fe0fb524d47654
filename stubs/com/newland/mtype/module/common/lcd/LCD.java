/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.lcd;

/** The reader's screen. */
public interface LCD {

    void clearScreen();

    void drawWithinTime(String text, int seconds);
}
