/*
 * Holds the driver's constants; the nested enum gives the two link states of the reader.
 */
package com.newland.umsswipe.impl;

/**
 * Constants of the ME30 driver.
 */
public class TagConstent {

    /** Link state of the reader as the driver tracks it. */
    public enum BTDeviceInnerState {
        STATE_CONNECTED,
        STATE_DISCONNECTED
    }
}
