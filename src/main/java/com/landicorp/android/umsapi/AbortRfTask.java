package com.landicorp.android.umsapi;

/**
 * Runnable queued when the contact reader found a gas card: it stops the contactless and
 * magnetic stripe readers, so only the contact one stays active.
 */
class AbortRfTask implements Runnable {

    final NativeSwipeICCServiceDriver driver;

    AbortRfTask(NativeSwipeICCServiceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        driver.abortCardReaderisIC();
    }
}
