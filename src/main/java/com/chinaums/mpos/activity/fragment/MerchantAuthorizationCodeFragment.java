/*
 * Collects a mobile-payment authorization code, typed or scanned, and hands it to the hosting
 * activity for payment. initView binds the input, scan and confirm controls and adds a text
 * watcher that caps the code at 30 characters and toggles the confirm button. onActivityCreated
 * loads the TransactionInfo that both submission and scanning use. Confirm checks that the code is
 * 1 to 30 digits before calling mobilePay. Scan starts a camera activity for a result, and back or
 * the back key returns a cancel result.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.view.ClearEditText;
import com.google.zxing.client.activity.LandscapeMipcaActivityCapture;
import com.google.zxing.client.activity.MipcaActivityCapture;

import org.apache.commons.lang3.StringUtils;

/**
 * 手机支付授权码输入及扫一扫界面处理
 */
public class MerchantAuthorizationCodeFragment extends BaseFragment implements View.OnClickListener {
	private ClearEditText authCodeEdit;
	private View confirmButton;
	private View scanButton;

	/**
	 * Loaded from arguments in onActivityCreated and passed both to mobilePay and to the scan
	 * activity.
	 */
	private TransactionInfo transactionInfo;

	@Override
	protected void initView(View rootView) {
		authCodeEdit = (ClearEditText) rootView.findViewById(R.id.cet_authority_code);
		scanButton = rootView.findViewById(R.id.iv_toScan);
		scanButton.setOnClickListener(this);
		confirmButton = rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		refreshAppearance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_mobile_code, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
	}

	@Override
	protected String getHeadTitle() {
		return getResources().getString(R.string.umsmpospi_mobile_aquire);
	}

	/**
	 * 为授权码输入框添加输入监听
	 */
	private void refreshAppearance() {
		addAuthCodeWatcher(authCodeEdit);
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed, and the fragment returns a cancel result instead of simply
			// leaving the page.
			return cancelTransaction();
		}
		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	public boolean handleBackPressed() {
		return cancelTransaction();
	}

	/**
	 * Cancel pairs the BUSNESS_ERROR main code with the CANCEL_BACK sub code. resultInfo and the
	 * JSON sub message use different string resources.
	 */
	private boolean cancelTransaction() {
		Bundle bundle = new Bundle();
		bundle.putString("resultStatus", "cancel");
		bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));
		ResponseParam responseParam = new ResponseParam();
		responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
		bundle.putString("ums_response",
				BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_PAY, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(),
				Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard)));
		returnPayResult(bundle);
		return true;
	}

	private void addAuthCodeWatcher(EditText editText1) {
		editText1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
				// Spaces are ignored when measuring length. Above 30 non-space characters, one
				// trailing character is dropped, for example 31 digits become 30, and the cursor
				// is moved to the end.
				String temp = s.toString().replace(" ", "");
				if (temp.length() > 30) {
					s.delete(s.length() - 1, s.length());
					int tempSelection = s.length();
					authCodeEdit.setText(s);
					authCodeEdit.setSelection(tempSelection);
				}
				// 输入内容有效时使能确认按钮
				if (MposUtils.hasText(input) && input.length() >= 1 && MposUtils.hasText(input) && input.length() <= 30) {
					confirmButton.setEnabled(true);
				} else {
					confirmButton.setEnabled(false);
				}
			}
		});
	}

	private void submitAuthCode() {
		String authCode = authCodeEdit.getText().toString();
		// 输入框为空
		if (StringUtils.isEmpty(authCode)) {
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_authen_empty), this.getPageName());
			return;
		}
		// Only 1 to 30 ASCII digits pass; any space, letter or sign shows an error hint and
		// nothing is sent.
		if (!authCode.matches("[0-9]{1,30}")) {
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_authority_code_erro), this.getPageName());
		} else {
			((UmsMposActivity) activity).mobilePay(authCode, transactionInfo, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == scanButton) {
			Intent cameraIntent = new Intent();
			// AppConfig.debug selects the landscape capture activity; otherwise the standard one
			// is used.
			if (AppConfig.debug) {
				cameraIntent.setClass(activity, LandscapeMipcaActivityCapture.class);
			} else {
				cameraIntent.setClass(activity, MipcaActivityCapture.class);
			}
			// The TransactionInfo travels with the scan intent, and the scan result comes back to
			// the hosting activity under request code 4096.
			cameraIntent.putExtra("TransactionInfo", transactionInfo);
			((UmsMposActivity) activity).startActivityForResult(cameraIntent, 4096);
		} else if (v == confirmButton) {
			submitAuthCode();
		}
	}
}
