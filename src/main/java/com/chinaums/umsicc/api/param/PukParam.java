/*
 * Holds one key in an open Hashtable; getPukParam returns the table itself, so callers fill it
 * directly.
 */
package com.chinaums.umsicc.api.param;

import java.util.Hashtable;

/**
 * One CA public key; "PukContent" holds it as hex.
 */
public class PukParam {

    private Hashtable<String, Object> pukParam = new Hashtable<String, Object>();

    public Hashtable<String, Object> getPukParam() {
        return pukParam;
    }
}
