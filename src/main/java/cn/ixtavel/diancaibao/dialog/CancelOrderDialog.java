/*
 * Presents a list of order-cancellation reasons and, on confirm, starts the cancel request for the
 * given order. Views, adapter and click handlers are all set up in the constructor; onCreate only
 * deals with the soft keyboard. Selection state lives in the adapter. Item clicks rewrite its
 * checked array so only the clicked row is marked. The confirm handler reads the choice back with
 * getSelectedReason, then calls OrderApi.cancelOrder with the caller's callback.
 */
package cn.ixtavel.diancaibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.adapter.CancelReasonAdapter;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.DisableDiscountCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.ScreenUtils;

import java.util.List;

public class CancelOrderDialog extends Dialog {

    private TextView sureView;
    private TextView cancelView;
    private TextView titleView;
    private ListView reasonList;
    private CancelReasonAdapter adapter;

    private String reason;
    private boolean[] checked;
    private List<String> reasons;
    /**
     * Assigned only in onCreate when there is exactly one reason; with any other count it stays
     * null and the keyboard-hiding calls below are skipped.
     */
    private InputMethodManager inputMethodManager;
    private Dialog loadingDialog;

    private DisableDiscountCallback callback;

    /**
     * cancelManual and callback are passed unchanged to OrderApi.cancelOrder; loadingDialog may be
     * null.
     */
    public CancelOrderDialog(final Activity context, final OrderInfo orderInfo, DisableDiscountCallback callback, final boolean cancelManual, List<String> queryReasons, final Dialog loadingDialog) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_order);
        setCanceledOnTouchOutside(false);
        sureView = (TextView) findViewById(R.id.tv_sure);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.dialog_title);
        reasonList = ((ListView) findViewById(R.id.listview_cancel_reason));
        this.loadingDialog =  loadingDialog;

        reasons = queryReasons;
        adapter = new CancelReasonAdapter(reasons, context);
        // Runs after the list is laid out, so getHeight gives its real size. A list taller than
        // 300dp is capped at 300dp and scrolls. The cast requires the list's parent to be a
        // LinearLayout.
        reasonList.post(new Runnable() {
            @Override
            public void run() {
                if (reasonList.getHeight() > ScreenUtils.dpToPx(context, 300)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reasonList.getLayoutParams();
                    layoutParams.height = ScreenUtils.dpToPx(context, 300);
                    reasonList.setLayoutParams(layoutParams);
                }
            }
        });
        reasonList.setAdapter(adapter);


        titleView.setText("取消订单");
        sureView.setText("立即取消");
        cancelView.setText("考虑一下");

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                CancelOrderDialog.this.dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = adapter.getSelectedReason();
                // An empty selection keeps the dialog open with a prompt for another reason, and
                // nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(context, "请输入其他原因", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The loading dialog is shown before the request and is not dismissed anywhere
                    // in this class.
                    if(loadingDialog != null){
                        if(!loadingDialog.isShowing()){
                            loadingDialog.show();
                        }
                    }
                    OrderApi.cancelOrder(orderInfo, null, CancelOrderDialog.this.callback, cancelManual, reason);
                }

                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Dismisses right after starting the request, without waiting for its result.
                CancelOrderDialog.this.dismiss();
            }
        });

        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edits the adapter's array in place over the first reasons.size() entries, then
                // hands it back so the list refreshes. Example: with three reasons, tapping
                // position 2 gives [false, false, true].
                checked = adapter.getChecked();
                for (int i = 0; i < reasons.size(); i++) {
                    if (i == position) {
                        checked[i] = true;
                    } else {
                        checked[i] = false;
                    }
                }

                adapter.setChecked(checked);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a single-reason list gets the keyboard toggled on creation.
        if (reasons.size() == 1) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

}
