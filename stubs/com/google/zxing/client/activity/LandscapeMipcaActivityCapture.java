// Stand-in for the zxing scanner activity's landscape variant (pad layout); same work as MipcaActivityCapture.
package com.google.zxing.client.activity;

public class LandscapeMipcaActivityCapture extends MipcaActivityCapture {
}
