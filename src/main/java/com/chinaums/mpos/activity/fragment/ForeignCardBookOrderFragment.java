/*
 * Places a foreign-card pre-order as soon as the fragment's activity is created, then routes to
 * the next payment page. refreshAppearance builds the request from the page arguments, stores the
 * merchant order id, shows a loading dialog and sends the request. On success, the returned
 * orderId and orderTime are written back into the same arguments Bundle. buildConfirmBundle then
 * wraps those values in a TransactionInfo for the chosen page. Errors and timeouts end the flow
 * through applyOrientation, which hands a fail result back to the caller.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.EmailRule;
import com.chinaums.mpos.PhoneNumberValidator;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.net.action.ForeignCardBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;

/**
 * 外卡预下单
 */
public class ForeignCardBookOrderFragment extends BaseFragment {
	@Override
	protected void initView(View rootView) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_default, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshAppearance();
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the page can be left only through one of the request
		// callbacks.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	protected String getHeadTitle() {
		return "";
	}

	/**
	 * 发起预下单请求
	 */
	private void refreshAppearance() {
		MySlf4jLog.debug(LOG, "交易信息->开始下单");
		final ForeignCardBookOrderAction.Request request = new ForeignCardBookOrderAction.Request();
		request.merOrderId = arguments.getString("merOrderId");
		request.merOrderDesc = arguments.getString("merOrderDesc");
		request.billsMID = arguments.getString("billsMID");
		request.billsTID = arguments.getString("billsTID");
		request.operator = arguments.getString("operator");
		RuleChain phoneRuleChain = new RuleChain<String>("consumerPhone").addRule(new PhoneNumberValidator());
		RuleChain emailRuleChain = new RuleChain<String>("consumerPhone").addRule(new EmailRule());
		// The single consumerPhone argument is checked against both a phone rule and an email
		// rule. Whichever passes decides whether the value is sent as phoneNumber, email, both or
		// neither.
		if (phoneRuleChain.validate(arguments.getString("consumerPhone"))) {
			MySlf4jLog.error(LOG, arguments.getString("consumerPhone"));
			request.phoneNumber = arguments.getString("consumerPhone");
		}
		if (emailRuleChain.validate(arguments.getString("consumerPhone"))) {
			MySlf4jLog.error(LOG, arguments.getString("consumerPhone"));
			request.email = arguments.getString("consumerPhone");
		}
		request.remark = arguments.getString("memo");
		request.amount = arguments.getString("amount");
		AppSettings.setMerOrderId(request.merOrderId);
		showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_connectInternet), false, "page_book_order");
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ForeignCardBookOrderAction.Response.class, false, new AbstractResponseCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse response) {
				ForeignCardBookOrderAction.Response output = (ForeignCardBookOrderAction.Response) (response);
				// Both values must be in the Bundle before buildConfirmBundle runs. It reads
				// orderId from its source and orderTime from arguments, and here those are the
				// same Bundle.
				arguments.putString("orderId", output.orderId);
				arguments.putString("orderTime", output.orderTime);
				MySlf4jLog.debug(LOG, "交易信息->下单成功 orderId=" + output.orderId + " orderTime=" + output.orderTime);
				MerchantInfo merchantInfo = SessionManager.getMerchantInfo();
				DialogUtil.dismissLoading();
				// The flag becomes true when at least one verify element other than acctNo has
				// isVaild equal to "1"; a valid acctNo entry is only copied into
				// verifyElementsMap. For example, {acctNo:"1", phone:"0"} leaves it false, while
				// {acctNo:"0", name:"1"} sets it.
				boolean isAccNoSuport = false;
				// A null list leaves the flag false, so routing falls through to card swipe unless
				// isShowOrderInfo is set.
				if (merchantInfo.verifyElementsList != null) {
					for (final VerifyElements ve : merchantInfo.verifyElementsList) {
						if ("1".equals(ve.isVaild) && "acctNo".equals(ve.name)) {
							merchantInfo.verifyElementsMap.put(ve.name, ve.isVaild);
						}
						if ("1".equals(ve.isVaild) && !"acctNo".equals(ve.name)) {
							isAccNoSuport = true;
						}
					}
				}
				// 根据商户参数标志位判断是否显示订单信息
				if (arguments.getBoolean("isShowOrderInfo", false)) {
					// Each branch passes arguments through buildConfirmBundle, so the next page
					// gets the same Bundle with a TransactionInfo added.
					openPage("page_order_confirm", buildConfirmBundle(arguments), PageSwitcherConst.AnimType.NONE);
				} else if (isAccNoSuport && !arguments.getString("payType", "").equals("POSMPAY")
						&& !"PREPAIDCARD".equalsIgnoreCase(arguments.getString("payType"))) {
					// Reached only when isShowOrderInfo is false, the flag is set, and payType is
					// neither exactly POSMPAY nor PREPAIDCARD in any letter case. A missing
					// payType counts as neither.
					openPage("page_authentication", buildConfirmBundle(arguments), PageSwitcherConst.AnimType.NONE);
				} else {
					// The fallback for every other case, including a null verifyElementsList.
					openPage("page_swipe_card", buildConfirmBundle(arguments), PageSwitcherConst.AnimType.NONE);
				}
			}

			@Override
			public void onError(Context context, String errorCode, String errorMessage, BaseResponse response) {
				MySlf4jLog.debug(LOG, "交易信息->下单失败 errorMsg=" + errorMessage);
				DialogUtil.dismissLoading();
				// The message and code are joined into one description; for example, errorMessage
				// "busy" with errorCode "99" gives "下单失败busy(99)".
				applyOrientation("下单失败" + errorMessage + "(" + errorCode + ")");
			}

			@Override
			public void onTimeout(Context context) {
				DialogUtil.dismissLoading();
				MySlf4jLog.debug(LOG, "交易信息->下单超时");
				applyOrientation("下单超时");
			}

		});
	}

	/**
	 * Builds the TransactionInfo from source and attaches it under the key TransactionInfo. The
	 * Bundle passed in is modified and returned itself.
	 */
	private Bundle buildConfirmBundle(Bundle source) {
		TransactionInfo transactionInfo = new TransactionInfo();
		transactionInfo.supportICCard = true;
		transactionInfo.supportReversal = false;
		transactionInfo.unsupportedCardType = source.getString("unsupportedCardType", "");
		transactionInfo.orderId = source.getString("orderId");// 获取服务器返回的订单号
		// Transaction type 17 is the same value applyOrientation puts in the failure record.
		transactionInfo.transactionType = 17;
		transactionInfo.msgType = "51000542";// 交易类型
		transactionInfo.title = MyApplication.getAppString(R.string.umsmpospi_foreigncard_aquire);// 设置交易标题
		transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_electric_pay);// 设置签批界面title
		transactionInfo.saleSlipFavorite = source.getString("saleSlipFavorite");
		transactionInfo.isShowEVoucherPage = source.getBoolean("isShowEVoucherPage", true);
		transactionInfo.merOrderId = source.getString("merOrderId");// 获取商户自己填入的订单号
		transactionInfo.hint = MyApplication.getAppString(R.string.umsmpospi_pay_with_ic_hint);
		transactionInfo.memo = source.getString("memo");// 备注
		// amount must be a plain integer string; Long.parseLong throws NumberFormatException on
		// null, empty or fractional text such as "12.50". amount and orderTime come from
		// arguments, which is the Bundle every caller passes as source.
		transactionInfo.amount = Long.parseLong(arguments.getString("amount"));
		transactionInfo.orderState = arguments.getString("orderTime");
		transactionInfo.signMobileNo = source.getString("consumerPhone");
		source.putParcelable("TransactionInfo", transactionInfo);
		return source;
	}

	/**
	 * 返回下单失败结果
	 * 
	 * @param msg
	 */
	private void applyOrientation(final String msg) {
		// Only transactionType and resultDesc are filled in. The fail Bundle built from them is
		// what returnPayResult hands back.
		TransactionInfo tranInfo = new TransactionInfo();
		tranInfo.transactionType = 17;
		tranInfo.resultDesc = msg;
		final Bundle returnData = BundleStatusHelper.createFailBundle(tranInfo);
		returnPayResult(returnData);
	}
}
