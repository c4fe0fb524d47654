/*
 * Renders an HTML string into a bitmap by loading it into a supplied WebView and drawing that view
 * once the page has finished loading. getInstance keeps one object for the whole process, so the
 * width and height given on the first call stay fixed and later arguments are ignored. setWebView
 * must come before getBitmap: without a view the listener gets null at once, otherwise the bitmap
 * arrives later from onPageFinished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaums.xgdswipe.printapi.OnBitmapListener;
import com.chinaums.xgdswipe.printapi.PrinterAPI;

/**
 * 用WebView把HTML小票绘制成打印宽度的位图；高度不大于0时取页面高度
 */
public class WebPrinter implements PrinterAPI {
	private static WebPrinter instance;

	private final int width;
	private final int height;
	private WebView webView;

	private WebPrinter(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static synchronized WebPrinter getInstance(int width, int height) {
		if (instance == null) {
			instance = new WebPrinter(width, height);
		}
		return instance;
	}

	@Override
	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void getBitmap(String html, final OnBitmapListener listener) {
		if (webView == null) {
			listener.onReceivePrintBitmap(null);
			return;
		}
		// Each call installs a new client, so once a later call replaces it, an earlier call's
		// listener is no longer reached.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				// With height 0 and a page measured at 1200 px, the bitmap is width by 1200; the
				// max with 1 keeps createBitmap from getting a zero height.
				int pageHeight = height > 0 ? height : Math.max(view.getMeasuredHeight(), 1);
				view.layout(0, 0, width, pageHeight);
				Bitmap bitmap = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);
				view.draw(canvas);
				listener.onReceivePrintBitmap(bitmap);
			}
		});
		// A null base URL means relative links in the HTML resolve against nothing.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
