/*
 * Package-private callbacks, visible only inside this package; each one carries the broadcast
 * extras, an error code or nothing.
 */
package com.dorsaza.api.listener;

import android.os.Bundle;

/**
 * Card power states: answer to reset, error, deactivated.
 */
interface StateListener {
    void onAtr(Bundle extras);

    void onError(int error);

    void onDeactivated();
}
