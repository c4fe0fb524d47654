/*
 * Binds a plain Handler to the Looper it is given and adds no message handling of its own.
 */
package com.dorsaza.robert.comm.link;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the link threads' events (write complete or failed, init failures).
 */
public class LinkHandler extends Handler {
    public LinkHandler(Looper looper) {
        super(looper);
    }
}
