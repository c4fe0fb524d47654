/*
 * Shows the details of a refund for the user to check and, on confirm, sends the refund request to
 * the server. onActivityCreated reads the TransactionInfo and the order fields from the arguments
 * bundle, sizes the button bar and fills the detail list with one inflated row per value. A
 * key=value memo is split into separate rows. A confirm click is blocked from repeating for 1.5
 * seconds and calls requestRefund, whose callback opens the electronic voucher page on success or
 * returns a timeout or failure bundle. The back key and a back press both return a user-cancel
 * failure through refreshAppearance.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayRequest;
import com.chinaums.mpos.net.base.PayResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 退款界面 核对订单信息
 */
public class PosRefundOrderConfirmFragment extends BaseFragment implements View.OnClickListener {

	private TransactionInfo transactionInfo;
	private Button confirmButton;//确定按钮
	private LinearLayout buttonContainer;
	private LinearLayout detailContainer;
	public final int requestCode = 0x11;
	/**
	 * 标示，避免多次提交
	 */
	private boolean clickEnabled = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_order_confirm, container, false);
	}

	/**
	 * 处理返回键
	 */
	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns the cancel result and consumes the key.
			refreshAppearance();
			return true;
		}
		return super.handleKeyEvent(keyCode, event);
	}
	
	/**
	 * 处理物理返回键
	 */
	@Override
	public boolean handleBackPressed() {
		refreshAppearance();
		return true;
	}

	@Override
	protected String getHeadTitle() {
		// Used for the header, falling back to an empty title when no TransactionInfo is present.
		if (transactionInfo != null) {
			return transactionInfo.title;
		} else {
			return "";
		}
	}

	@Override
	protected void initView(View view) {
		confirmButton = (Button) view.findViewById(R.id.confirm);
		buttonContainer = (LinearLayout) view.findViewById(R.id.btn_container);
		detailContainer = (LinearLayout) view.findViewById(R.id.container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// showOrderInfo, refreshAppearance and the success callback all read this object, so a
		// TransactionInfo must be stored under this key.
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
		// The button size and label are set before the rows are added and before the click
		// listener is attached.
		resizeButtonContainer();
		showOrderInfo(transactionInfo);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 显示订单信息
	 */
	private void showOrderInfo(TransactionInfo transactionInfo) {
		// These keys are expected in the arguments from earlier pages. A missing one yields a row
		// whose value text is left unset by addInfoRow.
		String originOrderId = arguments.getString("originOrderId");
		SignRemarkInfo originalSerialNumberRemark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_ums_origin_orderId), originOrderId);
		addInfoRow(detailContainer, originalSerialNumberRemark);
		
		String merOrderId = arguments.getString("merOrderId");
		SignRemarkInfo serialNumberRemark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_merchant_orderId), merOrderId);
		addInfoRow(detailContainer, serialNumberRemark);
		
		String refundOrderId = arguments.getString("refundOrderId");
		SignRemarkInfo refundOrderIdRemark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_refund_orderId), refundOrderId);
		addInfoRow(detailContainer, refundOrderIdRemark);
		
		String refundAmount = arguments.getString("amount");
		// The amount string is formatted and suffixed with the yuan sign.
		SignRemarkInfo amountRemark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_refund_amount), MposUtils.formatAmount(refundAmount, 1)+"元");
		addInfoRow(detailContainer, amountRemark);
		
		if (MposUtils.hasText(transactionInfo.memo)) {
			// A memo like "a=1&b=2" gives a memo header row with no value, followed by rows a → 1
			// and b → 2. Any other memo is shown as one memo row.
			if(isKeyValueMemo(transactionInfo.memo)){
				SignRemarkInfo remark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_memo), null);
				addInfoRow(detailContainer, remark);
				String[] remarkInfos = transactionInfo.memo.split("\\&");
				for(int j  = 0 ; j< remarkInfos.length ; j++){
					SignRemarkInfo remarkInfo = null;
					// The key is the text before the first "=" and the value is everything after
					// it, so "k=x=y" shows k → x=y. isKeyValueMemo has already ensured that each
					// part contains an "=".
					int index = remarkInfos[j].indexOf("=");
					remarkInfo = new SignRemarkInfo(remarkInfos[j].substring(0, index),remarkInfos[j].substring(index+1));
					addInfoRow(detailContainer, remarkInfo);
				}
			}else{
				SignRemarkInfo remark = new SignRemarkInfo(MyApplication.getAppString(R.string.umsmpospi_memo), transactionInfo.memo);
				addInfoRow(detailContainer, remark);
			}
		}
		
		TextView textView = new TextView(activity);
		textView.setText(R.string.umsmpospi_refund_prompt);
		detailContainer.addView(textView);
		
		confirmButton.setVisibility(View.VISIBLE);
	}

	private boolean isKeyValueMemo(String memo) {
		// Rejects "&&" or a trailing "&". After that, every "&" part must have a non-blank key
		// before the first "=" and a non-blank remainder after it. For example, "a=1&b=2" is true,
		// "a=1&b" is false because "b" splits into one piece, "=1" is false because of the blank
		// key, and "a=1&" is false.
		if(memo.indexOf("&&") !=-1 || memo.lastIndexOf("&")==(memo.length()-1)){
			return false;
		}else{
			String[] arr = memo.split("\\&");
			for(int i=0 ;i<arr.length;i++){
				String[] arr2 = arr[i].split("=");
				if(arr2.length <2){
					return false;
				}else{
					if(!MposUtils.hasText(arr2[0])
							|| !MposUtils.hasText(arr[i].substring(arr[i].indexOf("=")+1,arr[i].length()))){
						return false;
					}
				}
			}
			return true;
		}
	}

	/**
	 * 重置确定按钮样式
	 */
	private void resizeButtonContainer() {
		ViewGroup.LayoutParams layoutParam = buttonContainer.getLayoutParams();
		// A height smaller than the width is treated as landscape. The bar height is 9.23% of the
		// screen height in landscape and 6.83% in portrait, truncated to int, so a 1920 px tall
		// portrait screen gives 131 px and a 1080 px tall landscape screen gives 99 px.
		if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {// 横屏
			layoutParam.height = (int) (AppSettings.getScreenHeight() * 0.0923);
		} else {// 竖屏
			layoutParam.height = (int) (AppSettings.getScreenHeight() * 0.0683);
		}
		buttonContainer.setLayoutParams(layoutParam);
		confirmButton.setText(R.string.umsmpospi_refund_confirm);
	}
	
	/**
	 * 返回取消结果
	 */
	public void refreshAppearance() {
		// Reports a user cancel. It stores the revoke message in transactionInfo.resultDesc,
		// builds a business-error/cancel JSON for the current transaction type, adds the failure
		// status and returns the bundle.
		Bundle resultBundle = new Bundle();
		// Set before this object is handed to setFailStatusFrom below.
		transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard);
		ResponseParam param = new ResponseParam();
        param.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        String retJson = BundleStatusHelper.buildResponseJson(
                Const.Transaction.parseTransaction(transactionInfo.transactionType),
                param,
                null,
                Const.MAIN.BUSNESS_ERROR.getCode(),
                Const.MAIN.BUSNESS_ERROR.getMsg(),
                Const.SUB.CANCEL_BACK.getCode(),
                MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
        resultBundle.putString("ums_response", retJson);
		resultBundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, resultBundle);
		returnPayResult(resultBundle);
	}

	private void addInfoRow(LinearLayout container, SignRemarkInfo remarkInfo) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The row layout is expected to hold the name TextView at child 0 and the value at child
		// 1. A blank name or value leaves the layout's default text.
		LinearLayout item = (LinearLayout) inflater.inflate(R.layout.umsmpospi_order_confirm_item, null);

		TextView tvName = (TextView) item.getChildAt(0);
		if (MposUtils.hasText(remarkInfo.name)) {
			tvName.setText(remarkInfo.name);
		}
		TextView tvValue = (TextView) item.getChildAt(1);
		if (MposUtils.hasText(remarkInfo.value)) {
			tvValue.setText(remarkInfo.value);
		}
		// Debug builds use the larger pad text size for both columns. Sizes are applied as pixels.
		if (AppConfig.debug) {
			float textSize = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_pad_big_size);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		} else {
			float textSize = MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_normal_text_size);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

		// Only the refund amount row is drawn red and bold, matched by comparing its label with
		// the same string resource.
		if (MyApplication.getAppString(R.string.umsmpospi_refund_amount).equals(remarkInfo.name)) {
			tvName.setTextColor(getResources().getColor(R.color.umsmpospi_red));
			tvName.getPaint().setFakeBoldText(true); //加粗
			tvValue.setTextColor(getResources().getColor(R.color.umsmpospi_red));
			tvValue.getPaint().setFakeBoldText(true); //加粗
		}
		container.addView(item);
	}
	
	/**
	 * 确定按钮
	 */
	@Override
	public void onClick(View view) {
		//如果不为 true，不触发点击事件
		if (!clickEnabled) {
			return;
		}
		// The flag is cleared before the request, so taps within 1500 ms are ignored. A Timer
		// thread sets it back whether or not the request has finished.
		clickEnabled = false;
		//1.5秒后将 clickEnable 重新设置成 true
		Timer time = new Timer();
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				clickEnabled = true;
			}
		}, 1500);
		String orderId = arguments.getString("orderId");
		String merOrderId = arguments.getString("merOrderId");
		// refundCode defaults to "" when absent, while orderId and merOrderId stay null if
		// missing.
		String refundCode = arguments.getString("refundCode","");
		requestRefund(orderId, merOrderId, refundCode);
	}
	
	private void requestRefund(String orderId, String merOrderId, String refundCode){
		PayRequest request = new PayRequest();
		request.orderId = orderId;
		request.merOrderId = merOrderId;
		request.refundCode = refundCode;
		// The message and sale type codes are fixed for the refund request, and the merchant
		// security code comes from the current session.
		request.msgType = "81000541";
		request.saleType = "38";
		request.secuityCode = SessionManager.getMerchantInfo().secuityCode;
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, PayResponse.class, true,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						PayResponse payResponse = (PayResponse) response;
						
						// A fresh TransactionInfo is built for the voucher page. It copies only
						// the sign phone and email from this page's object and takes the order id
						// and amount from the response.
						TransactionInfo transactionInfo = new TransactionInfo();
						transactionInfo.payResponse = payResponse;
						transactionInfo.payResponse.phoneNumber = PosRefundOrderConfirmFragment.this.transactionInfo.signMobileNo;
						transactionInfo.payResponse.emailNumber = PosRefundOrderConfirmFragment.this.transactionInfo.signEmailNo;
						transactionInfo.signMobileNo = PosRefundOrderConfirmFragment.this.transactionInfo.signMobileNo;
						transactionInfo.signEmailNo = PosRefundOrderConfirmFragment.this.transactionInfo.signEmailNo;
						transactionInfo.orderId = payResponse.orderId;
						// Long.parseLong throws NumberFormatException if the response amount is
						// null or not a plain integer string.
						transactionInfo.amount = Long.parseLong(payResponse.amount);
						transactionInfo.transactionType = 22;

						transactionInfo.title = getResources().getString(R.string.umsmpospi_refundTitle);

						Bundle bundle = new Bundle();
						bundle.putParcelable("TransactionInfo", transactionInfo);
						// Opens the voucher page with a new bundle rather than the shared
						// arguments.
						openPage("page_electric_voucher", bundle, PageSwitcherConst.AnimType.NONE);
					}
					
					@Override
					public void onTimeout(Context context) {
						super.onTimeout(context);
						// 退款请求超时
						returnErrorResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
								Const.MAIN.NETWORK_ERROR.getCode(),
								Const.MAIN.NETWORK_ERROR.getMsg(),
								Const.SUB.FAIL_NETWORK_T.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
					}
					
					@Override
					public void onError(Context context, String code, String message, BaseResponse response) {
						super.onError(context, code, message, response);
						// 返回错误码不为空则判定为业务失败
						if (MposUtils.hasText(code)) {
							returnErrorResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
									Const.MAIN.BUSNESS_ERROR.getCode(),
									Const.MAIN.BUSNESS_ERROR.getMsg(),
									code,
									message);
							return;
						}
					
						// 错误码为空则判定为请求超时
						returnErrorResult(Const.SUB_CODE_PLATFORM.APP.getCode(),
								Const.MAIN.NETWORK_ERROR.getCode(),
								Const.MAIN.NETWORK_ERROR.getMsg(),
								Const.SUB.FAIL_NETWORK_T.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_tradeTimeOut));
					}
				});
	}
	
	/**
	 * Packs the result the same way as on the input page: the JSON goes under "ums_response", then
	 * NETWORK_ERROR gets the timeout status and BUSNESS_ERROR gets the failure status, with type
	 * 10 fixed for both. The callers here pass only those two main codes.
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
