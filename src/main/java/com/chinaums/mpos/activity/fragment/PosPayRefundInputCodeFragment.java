/*
 * Collects the original transaction voucher number for a POS refund and hands it to the
 * "page_pos_pay_refund_order_confirm" page. The number is either typed into a text field or read
 * by a barcode scanner activity, and it travels together with the current TransactionInfo through
 * the shared arguments bundle. A text watcher caps input at 30 non-space characters and toggles
 * the confirm button, and submitCode checks the digits again before moving on. The back key, a
 * back press and a cancelled scan all end the flow by returning a failure result bundle built with
 * BundleStatusHelper.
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
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.view.ClearEditText;
import com.google.zxing.client.activity.LandscapeMipcaActivityCapture;
import com.google.zxing.client.activity.MipcaActivityCapture;

import org.apache.commons.lang3.StringUtils;

/**
 * 退款界面 输入原交易凭证号
 */
public class PosPayRefundInputCodeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Read from the page arguments in onActivityCreated and passed on unchanged to the scanner
	 * activity and the confirm page.
	 */
	private TransactionInfo transactionInfo;
	private ClearEditText codeInput;//原交易凭证号输入框
	private View scanButton;//扫描按钮
	private View confirmButton;//确定按钮
	
	/**
	 * Tags the scanner launch so that onActivityResult only reacts to results coming back from
	 * that activity.
	 */
	public final int scanRequestCode = 0x12;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_refund_code, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Expects the previous page to have put a TransactionInfo under this key.
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
	}
	
	@Override
	protected String getHeadTitle() {
		return getResources().getString(R.string.umsmpospi_refund_code);
	}

	@Override
	protected void initView(View view) {
		codeInput = (ClearEditText) view.findViewById(R.id.cet_authority_code);
		scanButton = view.findViewById(R.id.iv_toScan);
		scanButton.setOnClickListener(this);
		confirmButton = view.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		refreshAppearance();
	}

	/**
	 * 为输入框添加内容监听
	 */
	private void refreshAppearance() {
		addCodeWatcher(codeInput);
	}

	/**
	 * 处理返回键
	 */
	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key by returning the cancel result instead of letting the base
			// class handle it.
			return cancelRefund();
		}
		return super.handleKeyEvent(keyCode, event);
	}

	/**
	 * 处理物理返回键
	 */
	@Override
	public boolean handleBackPressed() {
		return cancelRefund();
	}

	/**
	 * 取消退款并返回结果
	 */
	private boolean cancelRefund() {
		// Builds a cancel result whose "resultStatus" is "cancel" and whose "ums_response" JSON
		// carries the business-error main code and the cancel sub code. The transaction is fixed
		// to the POS refund type here, while returnErrorResult derives it from a type number.
		Bundle resultBundle = new Bundle();
		resultBundle.putString("resultStatus", "cancel");
		resultBundle.putString("resultInfo",MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));
		ResponseParam param = new ResponseParam();
        param.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String retJson = BundleStatusHelper.buildResponseJson(
                Const.Transaction.UMS_TRADE_POS_REFUND,
                param,
                null,
                Const.MAIN.BUSNESS_ERROR.getCode(),
                Const.MAIN.BUSNESS_ERROR.getMsg(),
                Const.SUB.CANCEL_BACK.getCode(),
                MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
        resultBundle.putString("ums_response", retJson);
		returnPayResult(resultBundle);
		// Returning true marks the back event as handled.
		return true;
	}

	private void addCodeWatcher(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String cont = editable.toString();
				// Spaces are ignored when counting, so "1234 5678" counts as 8. Changes made to
				// the text here call this watcher again, so longer input is cut back one character
				// per call until it fits.
				if (editable.toString().replace(" ", "").length() > 30) {//不超过30位
					editable.delete(editable.length() - 1, editable.length());
					int tempSelection = editable.length();
					codeInput.setText(editable);
					// Puts the cursor back at the end after the text is reset.
					codeInput.setSelection(tempSelection);
				}
				//长度在1到30之间才能点击确定
				if (MposUtils.hasText(cont) && cont.length()>=1 && MposUtils.hasText(cont) && cont.length()<=30) {
					confirmButton.setEnabled(true);
				} else {
					confirmButton.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 确定按钮
	 */
	private void submitCode() {
		String refundCode = codeInput.getText().toString();
		// Empty input shows a hint and stays on this page.
		if(StringUtils.isEmpty(refundCode)){
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_refund_code_empty), getPageName());
			return ;
		}
		// Only 1 to 30 ASCII digits pass, so "12 34" or "12a" show the format hint.
		if(!refundCode.matches("[0-9]{1,30}")){
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_refund_code_erro), getPageName());
			return ;
		}
		// Writes into the same arguments bundle this page received, so the confirm page sees the
		// earlier keys plus refundCode.
		arguments.putString("refundCode", refundCode);
		arguments.putParcelable("TransactionInfo", transactionInfo);
		openPage("page_pos_pay_refund_order_confirm", arguments, PageSwitcherConst.AnimType.NONE);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view == scanButton) {
			Intent intent = new Intent();
			// Debug builds open the landscape capture activity, and either activity gets the
			// TransactionInfo as an extra.
			if (AppConfig.debug) {
				intent.setClass(activity, LandscapeMipcaActivityCapture.class);
			} else {
				intent.setClass(activity, MipcaActivityCapture.class);
			}
			intent.putExtra("TransactionInfo", transactionInfo);
			startActivityForResult(intent, scanRequestCode);
		}else if(view == confirmButton){
			submitCode();
		}
	}
	
	/**
	 * activity结果回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果
		if (requestCode == scanRequestCode && resultCode == activity.RESULT_OK) {
			// A non-empty scanned text is taken as the refund code without the digit check used in
			// submitCode. An empty result leaves the page as it is.
			String result = data.getStringExtra("result");
			if(StringUtils.isNotEmpty(result)){
				arguments.putString("refundCode", result);
				arguments.putParcelable("TransactionInfo", transactionInfo);
				openPage("page_pos_pay_refund_order_confirm", arguments, PageSwitcherConst.AnimType.NONE);
			}
		}else if(requestCode == scanRequestCode && resultCode == activity.RESULT_CANCELED){
			// Backing out of the scanner ends the whole refund with a user-cancel business error.
			returnErrorResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
					Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(),
					Const.SUB.CANCEL_BACK.getCode(),
					getResources().getString(R.string.umsmpospi_user_cancel_trans));
		}
	}
	
	/**
	 * Packs the codes into the "ums_response" JSON, then adds status fields according to the main
	 * code. Network errors get the timeout status and business errors the failure status, while
	 * any other main code leaves only the JSON. Type 10 both names the transaction in the JSON and
	 * feeds the status helpers.
	 */
	private void returnErrorResult(String sub_code_platform, String mainCode, String mainMsg, String subCode, String subMsg) {
		TransactionInfo errorInfo = new TransactionInfo();
		errorInfo.transactionType = 10;
		errorInfo.resultDesc = subMsg;

		Bundle resultBundle = new Bundle();
		ResponseParam param = new ResponseParam();
        param.sub_code_platform = sub_code_platform;
        String retJson = BundleStatusHelper.buildResponseJson(
                Const.Transaction.parseTransaction(errorInfo.transactionType),
                param,
                null,
                mainCode,
                mainMsg,
                subCode,
                subMsg);
        resultBundle.putString("ums_response", retJson);
		
		switch(Const.MAIN.parseMAIN(mainCode)) {
			case NETWORK_ERROR:
				resultBundle = BundleStatusHelper.setTimeoutStatus(resultBundle, errorInfo.transactionType, errorInfo.resultDesc);
				break;
			case BUSNESS_ERROR:
				resultBundle = BundleStatusHelper.setFailStatusFrom(errorInfo, resultBundle);
				break;
		}
		returnPayResult(resultBundle);
	}
}
