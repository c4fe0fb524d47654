/*
 * Keeps one application's entries in a Hashtable that the setters fill; getAidParam hands out that
 * same table, so changes made through it show up here.
 */
package com.chinaums.umsicc.api.param;

import java.util.Hashtable;

/**
 * One EMV application: its entries ("aid", "aidType", "aidContent", "aidPriority") are hex strings
 * except the priority byte.
 */
public class AidParam {

    private Hashtable<String, Object> aidParam = new Hashtable<String, Object>();

    public Hashtable<String, Object> getAidParam() {
        return aidParam;
    }

    public void setAid(String aid) {
        // Hashtable rejects null values, so setAid(null) throws NullPointerException;
        // setAidContent behaves the same way.
        aidParam.put("aid", aid);
    }

    public void setAidContent(String aidContent) {
        aidParam.put("aidContent", aidContent);
    }

    public void setAidPriority(byte aidPriority) {
        aidParam.put("aidPriority", aidPriority);
    }

    /** The AID, which is what a selection sends. */
    @Override
    public String toString() {
        Object aid = aidParam.get("aid");
        // Falls back to aidContent when no aid was set, and returns null when neither was set.
        return aid != null ? (String) aid : (String) aidParam.get("aidContent");
    }
}
