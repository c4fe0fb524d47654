/*
 * Shows the transaction amount and, on confirm, passes amount/100 to EngineGuanzi.setMaxTimes and
 * starts EngineGuanzi. initView reads the TransactionInfo from the arguments, and the click
 * handler, the scan callback, the cancel path and getHeadTitle all share it. A non-empty scan
 * result is forwarded with the transaction to page_withdraw_money_list under moneyIds, while the
 * back key or back press returns a cancel result instead.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.wms.guanzi.EngineGuanzi;
import com.wms.guanzi.IMPRMBDetectFinishListener;

public class WithdrawOrderFragment extends BaseFragment {

    private TextView amountView;
    private Button confirmButton;
    private TransactionInfo transactionInfo;
    private LinearLayout buttonContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_znqk_amount, container, false);
        return view;
    }

    @Override
    public void initView(View rootView) {
        amountView = (TextView) rootView.findViewById(R.id.et_account);
        confirmButton = (Button) rootView.findViewById(R.id.bt_nextStep);
        // The arguments must hold a TransactionInfo here; the amount is shown as its raw number
        // through string concatenation.
        transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
        amountView.setText(transactionInfo.amount + "");
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.btnContainer);
        // Same ratios as the verify page: 6.83% of screen height in portrait and 9.23% in
        // landscape.
        ViewGroup.LayoutParams params = buttonContainer.getLayoutParams();
        if (AppSettings.getScreenHeight() < AppSettings.getScreenWidth()) {
            params.height = (int) (AppSettings.getScreenHeight() * 0.0923);
        } else {
            params.height = (int) (AppSettings.getScreenHeight() * 0.0683);
        }
        buttonContainer.setLayoutParams(params);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Division then int cast: an amount of 50000 gives 500, 150 gives 1, and anything
                // under 100 gives 0.
                startRmbDetect((int) (transactionInfo.amount / 100));
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void startRmbDetect(int needCount) {
        EngineGuanzi.setMaxTimes(needCount);
        EngineGuanzi.start(activity, new IMPRMBDetectFinishListener() {
            @Override
            public void onRMBDetectFinish(String imprAllRuns) {
                // The result is newline-separated; an empty string splits into one empty element,
                // which shows the rescan toast and keeps this page open.
                String[] a = imprAllRuns.split("\n");
                if (a != null && a.length == 1 && "".equals(a[0])) {
                    Toast.makeText(activity, "请重新扫描冠字号", Toast.LENGTH_LONG).show();
                    return;
                }
                // The raw result string, not the split array, is what gets forwarded as moneyIds.
                arguments.putParcelable("TransactionInfo", transactionInfo);
                arguments.putString("moneyIds", imprAllRuns);
                openPage("page_withdraw_money_list", arguments, PageSwitcherConst.AnimType.NONE);
            }
        });
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            refreshAppearance();
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public boolean handleBackPressed() {
        refreshAppearance();
        return true;
    }

    private void refreshAppearance() {
        // Builds the cancel bundle by hand with resultStatus cancel and the user-cancel text, and
        // uses the current transaction's type for the JSON, so transactionInfo must already be
        // set.
        Bundle bundle = new Bundle();
        bundle.putString("resultStatus", "cancel");
        bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_userCancel));
        ResponseParam responseParam = new ResponseParam();
        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
        bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard)));
        returnPayResult(bundle);
    }

    @Override
    protected String getHeadTitle() {
        // Falls back to an empty title while transactionInfo is still null.
        if (transactionInfo != null) {
            return transactionInfo.title;
        }
        return "";
    }
}
