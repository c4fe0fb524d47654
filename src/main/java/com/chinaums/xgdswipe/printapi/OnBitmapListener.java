/*
 * Callback side of PrinterAPI.getBitmap; the bitmap arrives here instead of as a return value.
 */
package com.chinaums.xgdswipe.printapi;

import android.graphics.Bitmap;

/**
 * Receives the page PrinterAPI rendered for printing; null when it could not be rendered.
 */
public interface OnBitmapListener {

	void onReceivePrintBitmap(Bitmap bitmap);
}
