/*
 * Shows the online-payment screen for one order: the amount, a QR code encoding the payment URL
 * and, when present, the return coupons laid out in rows. All inputs come from a QrUrlResult and
 * an amount placed in the launching Intent. applyIntent copies them into fields, posts QR
 * rendering through qrHandler, and hooks a layout listener that arranges the coupon text once
 * textview_show has a width. Tapping the cancel-coupon link asks RefundCouponApi to refuse the
 * coupons unless payStatus shows a payment in progress. A user_pay_success event carrying this
 * screen's paymentId opens ShowReceivedMealActivity and finishes this one.
 */
package cn.ixtavel.diancaibao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.bean.ReturnCouponMSG;
import cn.ixtavel.diancaibao.callback.BooleanCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.QrCodeUtils;
import cn.ixtavel.diancaibao.http.RefundCouponApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线收款界面
 */
public class PayeeOnlineQRcodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 付款URL
     */
    private String payUrl;


    private Intent intent;
    /**
     * Static, so it is shared by every instance and the most recently applied intent's value wins.
     * onEventMainThread compares incoming events against it.
     */
    private static String paymentId;
    /**
     * 取消返券按钮
     */
    @BindView(R.id.imageview_cancel_auto_returncoupons)
    TextView cancelReturnCounponsTextView;
    @BindView(R.id.about_info)
    TextView aboutInfo;
    @BindView(R.id.amount)
    TextView txtAmount;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.load_view)
    ImageView loadView;
    @BindView(R.id.change_money_textview)
    TextView txtChangeMoney;//找零
    //返券显示页面
    @BindView(R.id.layout_show_return_coupons)
    RelativeLayout layoutShowReturnCoupons;
    /**
     * 返券的List
     */
    private List<ReturnCouponMSG> returnCoupons;
    /**
     * 支付金额
     */
    private String amount;
    @BindView(R.id.test_length)
    TextView test_length;
    @BindView(R.id.llayout_show_coupons)
    LinearLayout llayout_show_coupons;
    @BindView(R.id.textview_show)
    TextView textview_show;
    /**
     * 这个ViewTreeObserver监听页面TextView的填充状态
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    @BindView(R.id.pay_way_lay)
    LinearLayout pay_way_lay;
    @BindView(R.id.first_pay_iv)
    ImageView first_pay_iv;
    @BindView(R.id.second_pay_iv)
    ImageView second_pay_iv;
    @BindView(R.id.third_pay_iv)
    ImageView third_pay_iv;
    @BindView(R.id.four_pay_iv)
    ImageView four_pay_iv;
    /**
     * Set in onCreate to the application context; being public and static, it is reachable without
     * an activity instance.
     */
    public static Context appContext;
    /**
     * True only between onResume and onPause; onStop clears it as well.
     */
    private static boolean isForeground;

    private ObjectCallback queryCallback;
    /**
     * 取消订单返券的Callback
     */
    private BooleanCallback cancelCallback;

    /**
     * 付款状态 1 未在支付 2 支付中
     */
    private int payStatus = 1;

    /**
     * 创建一个带二维码结果的Intent
     */
    public static Intent createIntentWithResult(Context context, String amount, QrUrlResult qrUrlResult) {
        // Builds on createIntent so the amount extra is set too. applyIntent reads qrUrlResult
        // without a null check, so a launch must carry it.
        Intent intent = createIntent(context, amount);
        intent.putExtra("qrUrlResult", qrUrlResult);

        return intent;
    }

    /**
     * 创建一个Intent
     */
    public static Intent createIntent(Context context, String amount) {
        Intent intent = new Intent(context, PayeeOnlineQRcodeActivity.class);
        intent.putExtra("amount", amount);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payee_online_qrcode);
        ButterKnife.bind(this);

        titleText.setText("在线收款");
        appContext = getApplicationContext();
        intent = getIntent();
        initCallbacks();
        // initCallbacks runs first so that cancelCallback exists before applyIntent attaches the
        // cancel link's click listener.
        applyIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered again each time the screen comes back, since onStop unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
        // Pairs with the register in onStart; while the screen is stopped it receives no
        // CommonEvent, so a pay-success event posted then is not seen here.
        EventBus.getDefault().unregister(this);
    }

    private void applyIntent(final Intent intent) {
        QrUrlResult qrUrlResult = intent.getParcelableExtra("qrUrlResult");
        payUrl = qrUrlResult.getUrl();
        // paymentId identifies this payment in pay-success events, while orderId, set below, is
        // what the cancel-coupon request sends.
        paymentId = qrUrlResult.getPaymentId();

        returnCoupons = qrUrlResult.getReturnCouponMSGs();
        amount = intent.getStringExtra("amount");
        orderId = qrUrlResult.getOrderId();

        // The loading dialog is created here but shown only when the cancel link is tapped;
        // cancelCallback dismisses it.
        progressDialog = DialogUtils.createLoadingDialog(this, "请稍候...", true);

        //设置支付金额
        txtAmount.setText(amount);

        // The runnable is queued on qrHandler's looper, so QR generation runs after onCreate
        // returns. It then sends what 0 with the 500 by 500 bitmap, which handleMessage puts into
        // qrCodeIv.
        qrHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QrCodeUtils.createQrBitmap(payUrl, 500, 500);
                Message msg = qrHandler.obtainMessage();
                msg.what = 0;
                msg.obj = bitmap;
                qrHandler.sendMessage(msg);
            }
        });

        txtChangeMoney.setVisibility(View.GONE);

        // A null or empty coupon list hides the whole coupon area, and the layout listener below
        // then never arranges any text.
        if (returnCoupons == null || returnCoupons.isEmpty()) {
            LogUtils.error("hhh", "返券为null或者空");
            layoutShowReturnCoupons.setVisibility(View.GONE);
        } else {
            layoutShowReturnCoupons.setVisibility(View.VISIBLE);
            llayout_show_coupons.setVisibility(View.VISIBLE);
        }

        //添加下划线
        cancelReturnCounponsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //添加抗锯齿
        cancelReturnCounponsTextView.getPaint().setAntiAlias(true);
        cancelReturnCounponsTextView.setOnClickListener(this);

        //ViewTreeObserver的作用是监听页面的填充状态
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (returnCoupons != null && !returnCoupons.isEmpty()) {
                    layoutCouponText(returnCoupons);
                }
            }
        };
        // getWidth is 0 until the view has been laid out, so the arrangement waits for a global
        // layout pass; layoutCouponText removes this listener on its first run.
        textview_show.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    private void initCallbacks() {
        cancelCallback = new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The coupon area is hidden whether or not the refusal succeeded, since the
                // success flag is never checked.
                layoutShowReturnCoupons.setVisibility(View.GONE);
            }
        };
        queryCallback = new ObjectCallback() {
            @Override
            public void onValue(Object value) {
                // payStatus is reset to 1 before parsing. A null value, bad JSON or an inThePay
                // other than 1 or 0 therefore leaves the cancel link usable.
                payStatus = 1;
                LogUtils.error("PayQR查询", "返回结果");
                if (value != null) {
                    String result = (String) value;
                    try {
                        //"inThePay" -> "1" 正在支付
                        //"inThePay" -> "0" 没有在支付
                        JSONObject jsonObject = new JSONObject(result);
                        String userPay = jsonObject.optString("inThePay");
                        if ("1".equals(userPay)) {
                            aboutInfo.setText("支付中...");
                            // Setting 2 makes onClick ignore taps on the cancel link. The grey
                            // colour is only visual and is not reset when inThePay later returns
                            // 0.
                            payStatus = 2;
                            //如果正在支付，将取消返券按钮改成灰色
                            cancelReturnCounponsTextView.setTextColor(Color.parseColor("#969696"));
                            //添加下划线
                            cancelReturnCounponsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            //添加抗锯齿
                            cancelReturnCounponsTextView.getPaint().setAntiAlias(true);
                        } else if ("0".equals(userPay)) {
                            payStatus = 1;
                            aboutInfo.setText("请顾客扫码支付");
                            //添加下划线
                            cancelReturnCounponsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            //添加抗锯齿
                            cancelReturnCounponsTextView.getPaint().setAntiAlias(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_cancel_auto_returncoupons:
                // While a payment is in progress, no refusal is sent and no dialog is shown.
                if (payStatus == 2) {
                    return;
                }

                if (null != progressDialog && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Sends the orderId taken from QrUrlResult; the dialog shown above stays up until
                // cancelCallback runs.
                RefundCouponApi.refuseReturnCoupon(orderId, cancelCallback);
                break;
        }
    }

    private String orderId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CommonEvent event) {
        if (event.getMsg().equals("user_pay_success")
                && TextUtils.equals(paymentId, event.getData())) {
            startActivity(ShowReceivedMealActivity.newIntent(paymentId));
           LogUtils.error("PayeeQROnline", "Start");
            finish();
        }
    }

    /**
     * 这个方法用来排版，能让返券能以两个做排序
     *
     * @param list 返券的list
     */
    private void layoutCouponText(List<ReturnCouponMSG> list) {
        //得到TextView的宽度
        int width = textview_show.getWidth();
        //这个list是按顺序排版后的的返券显示
        List<String> arrangedList = new ArrayList<String>();
        //组合一个String在另一个list中存储
        StringBuffer stringBuffer = new StringBuffer();
        //表示TextView中的纵列数
        int column = 0;
        //对返券的content进行循环
        for (int i = 0; i < list.size(); i++) {
            //返券的content
            String content = "[" + list.get(i).getContent() + "]x" + list.get(i).getNum();
            //如果是第一项的话,那么添加content
            String newContent = i == 0 ? content : stringBuffer.toString() + "  " + content;
            //内容的宽度
            float sss = test_length.getPaint().measureText(newContent);
            //如果某行的content长度大于TextView的宽度
            if (sss > width) {
                //如果StringBuffer的长度为0表示一个content就已经大于了TextView的宽度，这时要加一个换行
                if (stringBuffer.length() == 0) {
                    // A single item wider than the view gets a row of its own. When i > 0, the
                    // empty buffer still gives newContent a leading two-space gap, so that row
                    // starts with those spaces.
                    arrangedList.add(newContent + '\n');
                } else {
                    //否则先把之前的StringBuffer作为一行添加，再把当前的content放入StringBuffer
                    arrangedList.add(stringBuffer.toString() + '\n');
                    //清空StringBuffer
                    stringBuffer.delete(0, stringBuffer.length());
                    //添加新的content
                    stringBuffer.append(content);
                }
                //新行，需要将column重置
                column = 0;
            } else if (sss == width) {
                //如果正好等于宽度就用一个空格连接并换行
                arrangedList.add(stringBuffer.toString() + ' ' + content + '\n');
                //添加完成要将StringBuffer清空
                stringBuffer.delete(0, stringBuffer.length());
                column = 0;
            }else {//该行的长度还没有大于宽度
                //列长度+1
                column++;
                //如果StringBuffer的长度为0表示栈中的content为空，这时直接添加content
                if (stringBuffer.length() == 0) {
                    // Trace with three short items A, B and C where any pair fits. A goes into the
                    // buffer with column 1. B makes column 2 and flushes 'A  B' with a newline. C,
                    // measured as two spaces plus C against the now empty buffer, starts a fresh
                    // buffer that the last-item check emits, giving 'A  B', newline, 'C'.
                    stringBuffer.append(content);
                } else {
                    //否则添加两个空格和content
                    stringBuffer.append("  " + content);
                }
                //列数为2，这时要添加换行
                if (column == 2) {
                    //同样添加完成后要将StringBuffer清空
                    arrangedList.add(stringBuffer.toString() + '\n');
                    stringBuffer.delete(0, stringBuffer.length());
                    //新行,要将column重置
                    column = 0;

                }
            }
            //如果是最后一项，这时直接添加StringBuffer里面的字符串
            if (i == list.size() - 1) {

                // Without this check, a final row of one item, or an item carried over after an
                // overflow, would never reach arrangedList.
                if (stringBuffer.length() > 0) {
                    arrangedList.add(stringBuffer.toString());
                }
            }
        }
        //删除StringBuffer的内容
        stringBuffer.delete(0, stringBuffer.length());
        //注销ViewTreeObserver
        textview_show.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        //将arrangedList里面的内容拿出，添加到StringBuffer中
        for (String e : arrangedList) {
            stringBuffer.append(e);
        }
        // Resetting to WRAP_CONTENT lets the view size itself to the arranged text now that the
        // width has been measured.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置TextView的布局参数
        textview_show.setLayoutParams(linearLayoutParams);
        //删除最后一项的\n
        if(stringBuffer.substring(stringBuffer.length() - 1,stringBuffer.length()).equals("\n")){
            // Rows flushed with a newline, such as a full pair at the end, would otherwise leave a
            // blank line under the coupons.
            stringBuffer.delete(stringBuffer.length() - 1,stringBuffer.length());
        }
        //显示返券的排版内容
        textview_show.setText(stringBuffer);
    }



    //显示收款二维码
    private Handler qrHandler = new Handler(){
      @Override
      public void handleMessage(Message msg){
          super.handleMessage(msg);
          switch (msg.what){
              case 0:
                  loadView.setVisibility(View.GONE);
                  qrCodeIv.setVisibility(View.VISIBLE);
                  qrCodeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                  qrCodeIv.setBackgroundColor(Color.WHITE);
                  qrCodeIv.setImageBitmap((Bitmap) msg.obj);
                  break;
              case  1:
                  qrCodeIv.setVisibility(View.GONE);
                  break;
          }
      }
    };
}
