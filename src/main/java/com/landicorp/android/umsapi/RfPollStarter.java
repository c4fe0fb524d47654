/*
 * Runnable that starts a new RfActivateTask over the driver's service connection each time it
 * runs, and throws NullPointerException if that connection is null.
 */
package com.landicorp.android.umsapi;

import java.util.Objects;

class RfPollStarter implements Runnable {

    final NativeSwipeICCServiceDriver driver;

    RfPollStarter(NativeSwipeICCServiceDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        new RfActivateTask(this, Objects.requireNonNull(driver.serviceConnection)).startDefault();
    }
}
