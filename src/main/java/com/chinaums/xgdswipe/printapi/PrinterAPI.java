/*
 * getBitmap returns nothing; its page arrives later through the listener's onReceivePrintBitmap.
 */
package com.chinaums.xgdswipe.printapi;

import android.webkit.WebView;

/**
 * Renders an HTML receipt into a bitmap the printer can print.
 */
public interface PrinterAPI {

	void setWebView(WebView webView);

	void getBitmap(String html, OnBitmapListener listener);
}
