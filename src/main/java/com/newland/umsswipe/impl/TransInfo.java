/*
 * Mutable holder for one log record: a time, an amount as int, a type and the trmn string, filled
 * through setters and read back unchanged. The strings start null and anmout starts at 0 until
 * set, and nothing here checks or formats the values.
 */
package com.newland.umsswipe.impl;

/**
 * One record of the card's transaction log, as TransInfoUtil reads it.
 */
public class TransInfo {

    private String time;
    private int anmout;
    private String type;
    private String trmn;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAnmout() {
        return anmout;
    }

    public void setAnmout(int anmout) {
        this.anmout = anmout;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrmn() {
        return trmn;
    }

    public void setTrmn(String trmn) {
        this.trmn = trmn;
    }
}
