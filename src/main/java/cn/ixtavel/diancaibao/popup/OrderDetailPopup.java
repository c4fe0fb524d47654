/*
 * Drop-down menu for an order offering up to three actions: cancel dishes, coupons, and cancel or
 * unsubscribe with a reason. initViews inflates the three rows once; bindOrder then sets which
 * rows are visible from the order's source, status, type and payment flags, and isContentHidden
 * tells the caller whether any row is left to show. A click either starts an activity with the
 * order as a parcelable extra or fetches cancellation reasons and opens a CancelOrderDialog, and
 * the popup hides after any click. With neither a callback nor a parent dialog the popup is
 * read-only and bindOrder hides every row.
 */
package cn.ixtavel.diancaibao.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.activity.CancelOrderDishActivity;
import cn.ixtavel.diancaibao.activity.ChosenCouponsDoneActivity;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.callback.DisableDiscountCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.dialog.CancelOrderDialog;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDetailPopup extends PopupWindow implements OnClickListener{

    private Activity activity;
    private DisableDiscountCallback orderCallback;
    private Dialog parentDialog;
    private OrderInfo orderInfo;
    private View contentView;
    private TextView refundDishText;
    private Dialog loadingDialog;
    private AppConfig settings;
    /**
     * Set in bindOrder only for status 3 orders, from isLeaveTimePassed; when true the cancel-dish
     * row is hidden.
     */
    private boolean refundable = false;

    private LinearLayout cancelDishLayout;;
    private LinearLayout couponsLayout;
    private LinearLayout refundReasonLayout;
    private CancelOrderDialog refundDialog;

    /**
     * Takeout orders never show the refund-reason row.
     */
    boolean isTakeout;
    /**
     * Lets paid orders still show the cancel-dish row.
     */
    boolean canPayRefund;
    /**
     * Self-service orders show neither the refund-reason row nor the cancel-dish row.
     */
    private boolean isSelfService;
    /**
     * True when constructed with a null callback and a null parent dialog; then bindOrder hides
     * all three rows.
     */
    private boolean readOnly;
    private AppConfig prefs;


    public OrderDetailPopup(Activity activity, OrderInfo orderInfo , DisableDiscountCallback callback, Dialog refundOrPayRefundDlg, boolean isSelfService,
                            boolean isTakeout, boolean canPayRefund){
        this.activity = activity;
        this.isSelfService = isSelfService;
        this.orderInfo = orderInfo;
        this.isTakeout = isTakeout;
        this.canPayRefund = canPayRefund;
        this.orderCallback = callback;
        this.prefs = new AppConfig();

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the popup.
        setBackgroundDrawable(new PaintDrawable(0));

        // initViews reads orderCallback and parentDialog to decide readOnly, so both are assigned
        // before it.
        this.parentDialog = refundOrPayRefundDlg;
        initViews();
    }

    /**
     * True when all three rows are hidden, so the caller can skip showing an empty menu; before
     * bindOrder runs, the rows keep their layout's visibility.
     */
    public boolean isContentHidden() {
        return cancelDishLayout.getVisibility() == View.GONE &&
                couponsLayout.getVisibility() == View.GONE &&
                refundReasonLayout.getVisibility() == View.GONE;
    }

    public void bindOrder(OrderInfo orderInfo){
        this.orderInfo = orderInfo;
        if(!readOnly){
            // Orders from sources "100" and "101" never show the refund-reason row, and the same
            // sources are excluded from the cancel-dish row below.
            if("100".equals(orderInfo.getOrderSource()) || "101".equals(orderInfo.getOrderSource())){
                refundReasonLayout.setVisibility(View.GONE);
            }else {
                // Otherwise the row appears only for status 2 orders that are neither self-service
                // nor takeout.
                if(orderInfo.getOrderStatus()==2 && !isSelfService && !isTakeout){
                    refundReasonLayout.setVisibility(View.VISIBLE);
                }else{
                    refundReasonLayout.setVisibility(View.GONE);
                }
            }
            if(orderInfo.getOrderStatus() == 3){
                refundable = isLeaveTimePassed(orderInfo);
            }
            // Coupons need table-number distinction enabled, status 2 and an order type other than
            // "1".
            if(prefs.isDistinguishTableNum() && orderInfo.getOrderStatus() == 2 && !"1".equals(orderInfo.getOrderType())){
                couponsLayout.setVisibility(View.VISIBLE);
            }else{
                couponsLayout.setVisibility(View.GONE);
            }
            // The cancel-dish row needs an allowed source, at least one dish, no self-service, a
            // status other than 1 and either an unpaid order (isPay 0) or canPayRefund; even then
            // it is hidden when refundable is true.
            if(!"100".equals(orderInfo.getOrderSource()) && !"101".equals(orderInfo.getOrderSource())
                    && OrderHelper.hasAnyDish(orderInfo)
                    && !isSelfService
                    && orderInfo.getOrderStatus()!=1
                    && (orderInfo.getIsPay() == 0 || canPayRefund)
            ){
                if (refundable) {
                    cancelDishLayout.setVisibility(View.GONE);
                } else {
                    cancelDishLayout.setVisibility(View.VISIBLE);
                }
                // Order type "1" labels the row as a goods return, every other type as a dish
                // return.
                if ("1".equals(orderInfo.getOrderType())) {
                    refundDishText.setText("退货");
                } else {
                    refundDishText.setText("退菜");
                }
            }else{
                cancelDishLayout.setVisibility(View.GONE);
            }
        }else {
            cancelDishLayout.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.GONE);
            refundReasonLayout.setVisibility(View.GONE);
        }
        // The loading dialog exists only after bindOrder, so a reason-row click before any bind
        // skips the spinner.
        loadingDialog = DialogUtils.createLoadingDialog(activity,"正在获取原因，请稍候...",false);


    }


    private void initViews() {
        // Read-only mode depends only on these two constructor arguments, so it is settled at
        // construction.
        if(orderCallback==null && parentDialog==null){
            readOnly = true;
        }
        settings = new AppConfig();
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.popup_order_detail, null);

        refundDishText = (TextView) contentView.findViewById(R.id.refund_dish_tv);
        cancelDishLayout = (LinearLayout)contentView.findViewById(R.id.lay_1);
        couponsLayout = (LinearLayout)contentView.findViewById(R.id.lay_2);
        refundReasonLayout = (LinearLayout)contentView.findViewById(R.id.lay_3);

        cancelDishLayout.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
        refundReasonLayout.setOnClickListener(this);

        setContentView(contentView);
    }

    /**
     * Drops the popup below the anchor only if hidden; calling again while shown does nothing.
     */
    public void showBelowAnchor(View anchorView){
        if (!isShowing()) {
            showAsDropDown(anchorView);
        }
    }

    public void hide(){
        if(isShowing()){
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.lay_1://退菜
                intent.setClass(activity, CancelOrderDishActivity.class);
                bundle.putParcelable("orderInfo", orderInfo);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.lay_2://优惠劵
                intent.setClass(activity, ChosenCouponsDoneActivity.class);
                bundle.putParcelable("orderInfo", orderInfo);
                intent.putExtra("from", "OrderDetailActivity");
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.lay_3://取消或退订
                // The spinner shows while queryReasonByType fetches reasons for type "100" and is
                // dismissed in the callback on both outcomes.
                if (loadingDialog!=null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                OrderApi.queryReasonByType("100", new ObjectCallback() {

                    @Override
                    public void onValue(Object value) {
                        if (loadingDialog!=null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (value != null) {
                            List<String> list = (List<String>)value;
                            // The returned reasons get an extra "other reason" entry appended
                            // before they reach the dialog.
                            list.add("其他原因");
                            // Money is still refundable when paid minus refunded is positive: paid
                            // 50 and refunded 50 gives false, paid 50 and refunded 20 gives true.
                            boolean canRefundAmount = orderInfo.getPayAmount() - orderInfo.getRefundAmount() > 0;
                            refundDialog = new CancelOrderDialog(activity, orderInfo, orderCallback, canRefundAmount, list,
                                    parentDialog);
                            refundDialog.show();
                        } else {
                            // A null result shows a cancellation-failed toast instead of the
                            // dialog.
                            Toast.makeText(activity, "取消失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
        // Runs for every clicked row, so the popup closes right away; the reason callback still
        // uses activity and orderInfo when it fires later.
        hide();
    }


    /**
     * Decides whether the business day containing the order's leave time has closed. The close
     * time is read as HH:mm from characters 0–2 and 3–5, and the leave time must follow yyyy-MM-dd
     * HH:mm:ss. The limit is the leave date at the close time; if the guest left after it, the
     * limit moves one day later. With close 02:00 and leave 23:10, the same-day 02:00 is earlier,
     * so the limit becomes 02:00 the next day and the result is true only once now passes it.
     */
    public boolean isLeaveTimePassed(OrderInfo order) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            AppConfig prefs = new AppConfig();
            int hour = Integer.valueOf(prefs.getBusinessCloseTime().substring(0, 2));
            int mintue = Integer.valueOf(prefs.getBusinessCloseTime().substring(3, 5));

            long limit, now;
            Date date = formatter.parse(order.getLeaveShopTime());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, mintue);
            limit = c.getTimeInMillis();
            long time = date.getTime();
            now = System.currentTimeMillis();
            if (time > limit) {
                limit += 24 * 60 * 60 * 1000;
            }
            if (now > limit) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

}
