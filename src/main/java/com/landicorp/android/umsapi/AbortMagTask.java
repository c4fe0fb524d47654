package com.landicorp.android.umsapi;

/**
 * Runnable queued when the contactless reader found a gas card: it stops the magnetic stripe and
 * contact readers, so only the contactless one stays active.
 */
class AbortMagTask implements Runnable {

    final NativeSwipeICCServiceDriver driver;

    AbortMagTask(NativeSwipeICCServiceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        driver.abortCardReaderisRF();
    }
}
