/*
 * Fetches the printable sales-slip text and success totals from the server, then opens the query
 * print info page with them. Network timeouts and errors are instead returned to the caller as
 * result bundles. All work starts in onActivityCreated, which builds the request from the operator
 * argument and passes the three outcomes to one response callback.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.PrintBillAction;
import com.chinaums.mpos.net.base.BaseResponse;

public class QueryAndPrintFragment extends BaseFragment {

	/**
	 * Taken from the arguments; it must be present, because onSuccess writes the totals and
	 * operator into it.
	 */
	private TransactionInfo transactionInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.umsmpospi_fragment_default, container,
				false);
	}

	@Override
	protected void initView(View rootView) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");

		PrintBillAction.Request request = new PrintBillAction.Request();
		// A missing operator becomes an empty string; the same lookup is repeated later for
		// transactionInfo.operator.
		request.employee = arguments.getString("operator", "");
        // signFormat is set to html only when the UPOS check passes; otherwise the request keeps
        // its default.
        if(DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
            request.signFormat = "html";
        }

        requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, PrintBillAction.Response.class, true, new AbstractResponseCallback() {

            @Override
            public void onSuccess(Context context, BaseResponse response) {
                PrintBillAction.Response res = (PrintBillAction.Response) response;
                // Stored under "message", the key PrintBillFragment reads and sends to the
                // printer; a CRLF is appended after the slip text.
                arguments.putString("message", res.paperSalesSlipDetail + "\r\n");
                // Only the success totals are copied, and the updated TransactionInfo is put back
                // under the same key so the next page receives it.
                transactionInfo.totalCount = res.totalCountSuccess;
                transactionInfo.totalAmount = res.totalAmountSuccess;
                transactionInfo.operator = arguments.getString("operator", "");
                arguments.putParcelable("TransactionInfo", transactionInfo);
                openPage("page_query_print_info", arguments, PageSwitcherConst.AnimType.NONE);
            }

            @Override
            public void onTimeout(Context context) {
                Bundle returnBundle = new Bundle();
                // A timeout uses its own "timeout" status rather than "fail", with NETWORK_ERROR,
                // FAIL_NETWORK_N and the APP platform.
                returnBundle.putString("resultStatus", "timeout");
                returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
                ResponseParam responseParam = new ResponseParam();
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                String umsResponse = BundleStatusHelper.buildResponseJson(
                        Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam, null,
                        Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                        Const.SUB.FAIL_NETWORK_N.getCode(), getResources().getString(R.string.umsmpospi_connect_timeout));
                returnBundle.putString("ums_response", umsResponse);
                returnPayResult(returnBundle);
            }

            @Override
            public void onError(Context context, String umsSubApiErrorCode, String hint, BaseResponse response) {
                Bundle returnBundle = new Bundle();
                returnBundle.putString("resultStatus", "fail");
                returnBundle.putString("resultInfo", hint);

                ResponseParam responseParam = new ResponseParam();
                String umsResponse;
                // When the server supplies a sub error code, it is passed through with the hint as
                // a REMOTE business error. Otherwise the failure is reported as an APP network
                // error.
                if (MposUtils.hasText(umsSubApiErrorCode)) {
                    // 业务错误
                    responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
                    umsResponse = BundleStatusHelper.buildResponseJson(
                            Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam, null,
                            Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                            umsSubApiErrorCode, hint);
                } else {
                    // 网络错误
                    responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                    umsResponse = BundleStatusHelper.buildResponseJson(
                            Const.Transaction.UMS_DEVICE_QUERY_PRINT, responseParam, null,
                            Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
                            Const.SUB.FAIL_NETWORK_N.getCode(), hint);
                }
                returnBundle.putString("ums_response", umsResponse);
                returnPayResult(returnBundle);
            }
        });

	}

	@Override
	protected String getHeadTitle() {
		return "";
	}
}
