/*
 * Package-private result contract that PinPadListener implements, turning results and errors into
 * PIN callbacks.
 */
package com.dorsaza.api.listener;

import android.os.Bundle;

/**
 * Result extras of a device request, or its error code.
 */
interface ExtrasListener {
    void onResult(Bundle extras);

    void onError(int error);
}
