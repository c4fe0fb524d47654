// Stand-in for the zxing camera scanner page for landscape pads
// (com.google.zxing.client.activity.LandscapeMipcaActivityCapture): the same typed-code page as
// MipcaActivityCapture.
package com.google.zxing.client.activity;

public class LandscapeMipcaActivityCapture extends MipcaActivityCapture {
}
