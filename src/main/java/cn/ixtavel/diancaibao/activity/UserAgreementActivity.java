/*
 * Shows the user agreement by loading a bundled HTML page from the app's assets into a WebView.
 */
package cn.ixtavel.diancaibao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.ixtavel.diancaibao.R;

public class UserAgreementActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		setTitle("用户协议");
		webView = (WebView) findViewById(R.id.agreement_content);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		String assetUrl = "file:///android_asset/" + "ggsj.html";
		webView.loadUrl(assetUrl);
	}
}
