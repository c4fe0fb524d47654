/*
 * Three calls: a progress percentage, a text with an untyped parameter, and a completion id with
 * its parameter.
 */
package com.dorsaza.robert.comm.adapter;

/**
 * Progress, information and result of a parameter search.
 */
public interface CommEventListener {
    public void onProgress(double percent);

    public void onInformation(String info, Object param);

    public void onComplete(int id, Object param);
}
