/*
 * Abstract contract: attach a CommEventListener, start, and stop; the setter and start each return
 * a boolean result.
 */
package com.dorsaza.robert.comm.adapter;

/**
 * A parameter search over one kind of link.
 */
public abstract class BaseCommAdapter {
    public abstract boolean setCommEventListener(CommEventListener commEventListener);

    public abstract boolean start();

    public abstract void stop();
}
