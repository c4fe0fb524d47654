/*
 * Edits an order's remark: a read-only customer remark, an editable note, and up to three serving
 * labels fetched with OrderApi.queryRemarks and shown as check boxes that act as a single choice.
 * The int extra "from" picks the save path. In mode 0 the order data comes from intent extras and
 * saving calls OrderApi.setOrderRemark. In mode 1 the note and the chosen label go back to the
 * caller through setResult. onCreate reads "from" and "isShowServingID" before it builds views and
 * loads data, because both steps branch on them.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.RemarkInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.SuccessCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Where a label is preselected, the intent's "lastInfo" extra wins over "servingInfo". The three
 * label boxes get their text and tag only from the query result.
 */
public class ReMarkActivity extends BaseActivity {
    private LinearLayout ll_customer_remarks;
    private LinearLayout customer_note_lay;
    private LinearLayout ll_label_total;
    private TextView tv_customer_remarks;
    private CheckBox cb_1;
    private CheckBox cb_2;
    private CheckBox cb_3;
    private EditText tv_add_remarks;
    /**
     * Set only in mode 0. saveRemark refuses to send when it is empty.
     */
    private String orderId;
    private String customer_remark;
    /**
     * Shared by all three check boxes so that clicking one unchecks the other two.
     */
    private View.OnClickListener rbclick;
    private String note;
    private String servingInfo;
    /**
     * Starts as "" but in mode 0 is replaced by the "servingId" extra, which may be null. Every
     * save recomputes it from the checked box.
     */
    private String servingId = "";
    /**
     * Matters only in mode 1: it decides whether labels are queried and whether
     * ll_customer_remarks is shown.
     */
    private boolean isShowServingID;
    private Dialog loadingDialog;
    /**
     * Filled only on a mode-1 save with the text of the first checked box. If no box is checked it
     * stays null, and that null is returned as "servingInfo".
     */
    private String checkBoxData;
    private int from = 0;// 0--保存时调用接口，1--保存时将结果返回上一页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_mark);
        setTitle("备注");
        isShowServingID = getIntent().getBooleanExtra("isShowServingID", false);
        loadingDialog = DialogUtils.createLoadingDialog(this, "正在获取备注信息...", false);
        // Both extras are read before initViews and initData, because initViews branches on "from"
        // and initData on both.
        from = getIntent().getIntExtra("from", 0);
        // initViews must run first; initData writes into the views it looks up.
        initViews();
        initData();
    }

    private void initData() {
        if (from == 0) {
            orderId = getIntent().getStringExtra("orderId");
            // An empty order id only shows a toast here. The page stays open, and saveRemark
            // blocks the save later.
            if (TextUtils.isEmpty(orderId)) {
                DialogUtils.showToast("当前订单号已失效!");
            }
            customer_remark = getIntent().getStringExtra("customer_remark");
            // With no customer remark, its whole row is hidden instead of showing an empty text.
            if (TextUtils.isEmpty(customer_remark)) {
                ll_customer_remarks.setVisibility(View.GONE);
            } else {
                tv_customer_remarks.setText(customer_remark);
            }
            note = getIntent().getStringExtra("note");
            if (!TextUtils.isEmpty(note)) {
                tv_add_remarks.setText(note);
            }
            servingInfo = getIntent().getStringExtra("servingInfo");
            servingId = getIntent().getStringExtra("servingId");

        }
        // && binds tighter than ||, so labels load in mode 0 always, and in mode 1 only when
        // isShowServingID is true.
        if (from == 0 || isShowServingID && from == 1) {
            AppConfig appConfig = new AppConfig();
            // For this trade type no labels are fetched: the label area is hidden and only the
            // free-text note is offered.
            if (appConfig.isSpecialTrade()) {
//                特殊商家
                ll_label_total.setVisibility(View.GONE);
                tv_add_remarks.setHint("请填写备注");
            } else {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                OrderApi.queryRemarks(this, new DataCallback() {
                    @Override
                    public void onValue(Object o) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // A null result hides the label area. A list shows at most its first three
                        // entries; any further entries are ignored.
                        if (o != null) {
                            List<RemarkInfo.RemarkLabelInfo> data = (List<RemarkInfo.RemarkLabelInfo>) o;
                            // A box appears only if its index exists and its servingInfo is
                            // non-empty. For a two-item list whose second item has empty text,
                            // only cb_1 is shown. The tag keeps the label object so
                            // getCheckedServingId can read its id later.
                            if (data.size() >= 1 && !TextUtils.isEmpty(data.get(0).getServingInfo())) {
                                cb_1.setText(data.get(0).getServingInfo());
                                cb_1.setTag(data.get(0));
                                cb_1.setVisibility(View.VISIBLE);
                                ll_label_total.setVisibility(View.VISIBLE);
                            }
                            if (data.size() >= 2 && !TextUtils.isEmpty(data.get(1).getServingInfo())) {
                                cb_2.setText(data.get(1).getServingInfo());
                                cb_2.setTag(data.get(1));
                                cb_2.setVisibility(View.VISIBLE);
                                ll_label_total.setVisibility(View.VISIBLE);
                            }
                            if (data.size() >= 3 && !TextUtils.isEmpty(data.get(2).getServingInfo())) {
                                cb_3.setText(data.get(2).getServingInfo());
                                cb_3.setTag(data.get(2));
                                cb_3.setVisibility(View.VISIBLE);
                                ll_label_total.setVisibility(View.VISIBLE);
                            }
                            // The saved choice is matched against the box texts in order, and only
                            // the first match is checked. A value matching no box leaves every box
                            // unchecked.
                            if (getIntent().hasExtra("lastInfo")) {
                                String lastInfo = getIntent().getStringExtra("lastInfo");
                                if (!TextUtils.isEmpty(lastInfo)) {
                                    if (lastInfo.equals(cb_1.getText().toString())) {
                                        cb_1.setChecked(true);
                                    } else if (lastInfo.equals(cb_2.getText().toString())) {
                                        cb_2.setChecked(true);
                                    } else if (lastInfo.equals(cb_3.getText().toString())) {
                                        cb_3.setChecked(true);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(servingInfo)) {
                                    if (servingInfo.equals(cb_1.getText().toString())) {
                                        cb_1.setChecked(true);
                                    } else if (servingInfo.equals(cb_2.getText().toString())) {
                                        cb_2.setChecked(true);
                                    } else if (servingInfo.equals(cb_3.getText().toString())) {
                                        cb_3.setChecked(true);
                                    }
                                }
                            }
                        } else {
                            ll_label_total.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * ensureText is inherited from BaseActivity and becomes the save button. Its handler uses the
     * "from" mode read in onCreate.
     */
    private void initViews() {
        ll_customer_remarks = (LinearLayout) findViewById(R.id.ll_customer_remarks);
        tv_customer_remarks = (TextView) findViewById(R.id.tv_customer_remarks);
        ll_label_total = (LinearLayout) findViewById(R.id.ll_label_total);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        cb_2 = (CheckBox) findViewById(R.id.cb_2);
        cb_3 = (CheckBox) findViewById(R.id.cb_3);
        tv_add_remarks = (EditText) findViewById(R.id.tv_add_remarks);
        customer_note_lay = (LinearLayout) findViewById(R.id.customer_note_lay);// 顾客备注
        ensureText.setVisibility(View.VISIBLE);
        ensureText.setText("保存");
        // Mode 1 hides the customer-note section and prefills the note from "lastEdit". The
        // remarks row is shown only when serving labels are wanted.
        if (from == 1) {
            customer_note_lay.setVisibility(View.GONE);// 隐藏顾客备注
            if (isShowServingID) {
                ll_customer_remarks.setVisibility(View.VISIBLE);
            } else {
                ll_customer_remarks.setVisibility(View.GONE);
            }
            tv_add_remarks.setText(getIntent().getStringExtra("lastEdit"));
        }
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 returns result code 5 with "note", "servingId" and "servingInfo". For
                // example, if cb_2 is checked and tagged with a label whose id is "7", servingId
                // is "" + "7" + "" = "7".
                if (from == 1) {
                    Intent i = new Intent();
                    note = tv_add_remarks.getText().toString();
                    i.putExtra("note", note);
                    servingId = getCheckedServingId(cb_1) + getCheckedServingId(cb_2) + getCheckedServingId(cb_3);
                    if (cb_1.isChecked()) {
                        checkBoxData = cb_1.getText().toString();
                    } else if (cb_2.isChecked()) {
                        checkBoxData = cb_2.getText().toString();
                    } else if (cb_3.isChecked()) {
                        checkBoxData = cb_3.getText().toString();
                    }
                    i.putExtra("servingId", servingId);
                    i.putExtra("servingInfo", checkBoxData);
                    setResult(5, i);
                    finish();
                } else {
                    saveRemark();
                }
            }
        });
        // Clicking a box toggles it before this listener runs, so clicking the checked box leaves
        // none selected. That gives servingId "" on save.
        rbclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cb_1:
                        cb_2.setChecked(false);
                        cb_3.setChecked(false);
                        break;
                    case R.id.cb_2:
                        cb_1.setChecked(false);
                        cb_3.setChecked(false);
                        break;
                    case R.id.cb_3:
                        cb_1.setChecked(false);
                        cb_2.setChecked(false);
                        break;
                }
            }
        };
        cb_1.setOnClickListener(rbclick);
        cb_2.setOnClickListener(rbclick);
        cb_3.setOnClickListener(rbclick);
    }

    /**
     * On success it shows a toast, posts the order-list update event and closes. On failure it
     * shows a toast and stays open so the user can retry.
     */
    private void saveRemark() {
        if (TextUtils.isEmpty(orderId)) {
            DialogUtils.showToast("当前订单号已失效,保存失败！");
            return;
        }
        // Concatenating all three works because at most one box is checked. The prefill checks
        // only one, and rbclick unchecks the rest.
        servingId = getCheckedServingId(cb_1) + getCheckedServingId(cb_2) + getCheckedServingId(cb_3);
        note = tv_add_remarks.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("note", note);
        params.put("servingId", servingId);
        OrderApi.setOrderRemark(params, new SuccessCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    DialogUtils.showToast("保存备注信息成功！");
                    EventBus.getDefault().post(new CommonEvent("com.channelsoft.android.dcb.update_order_list"));
                    finish();
                } else {
                    DialogUtils.showToast("保存备注信息失败！");
                }
            }
        });
    }

    /**
     * Returns "" for an unchecked box or for a box with no tag, which is a box the query never
     * filled.
     */
    private String getCheckedServingId(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            RemarkInfo.RemarkLabelInfo label = (RemarkInfo.RemarkLabelInfo) checkBox.getTag();
            if (label != null) {
                return label.getId();
            }
        }
        return "";
    }

    /**
     * The query callback checks loadingDialog for null before dismissing it. Clearing the field
     * here makes a late response skip the dismiss after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
