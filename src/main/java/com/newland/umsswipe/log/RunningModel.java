/*
 * Holds one static flag that every MyDeviceLogger reads on each debug call; it starts as false.
 */
package com.newland.umsswipe.log;

/**
 * Driver-wide switch for debug output; set from UmsSwipeDriverFactory.canPrintLog or logSwitch.
 */
public class RunningModel {

    public static boolean isDebugEnabled = false;
}
