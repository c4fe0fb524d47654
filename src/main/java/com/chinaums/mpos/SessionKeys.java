/*
 * Process-wide holder for the work key and MAC key used by PacketEncoder and PacketDecoder. init
 * clears both and setKeys replaces them together. The getters return the stored arrays, which are
 * null until setKeys runs.
 */
package com.chinaums.mpos;

import android.content.Context;

public class SessionKeys implements AppComponent {
    private static SessionKeys instance;
    private byte[] mKey;
    private byte[] wKey;

    private SessionKeys() {
    }

    public static synchronized SessionKeys getInstance() {
        SessionKeys sessionKeys;
        // This class lock is the same monitor the synchronized static method already holds.
        synchronized (SessionKeys.class) {
            if (instance == null) {
                instance = new SessionKeys();
            }
            sessionKeys = instance;
        }
        return sessionKeys;
    }

    @Override
    public void init(Context arg) {
        clearKeys();
    }

    @Override
    public void release() {
    }

    public static byte[] getWKey() {
        return getInstance().wKey;
    }

    public static byte[] getMKey() {
        return getInstance().mKey;
    }

    public static void setKeys(byte[] wKey, byte[] mKey) {
        getInstance().wKey = wKey;
        getInstance().mKey = mKey;
    }

    public static void clearKeys() {
        getInstance().wKey = null;
        getInstance().mKey = null;
    }
}
