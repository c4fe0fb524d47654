/*
 * Shows an order's amounts and lets staff collect the unpaid balance, either by opening a payment
 * QR code screen or by running a terminal payment through UmsPayUtils. onCreate takes the order
 * from the Intent and reloads its detail from OrderApi; that result replaces orderInfo, is
 * displayed, and the AppConfig merchant settings then decide which collect buttons appear. A
 * terminal payment runs as a chain of callbacks: fetch prepay data and a paymentId, pay on the
 * terminal, fetch query parameters for that paymentId, ask the terminal for the trade status, save
 * the payment, then open the completion screen. orderInfo, paymentId and loadingDialog are shared
 * across these steps, so each step relies on the earlier ones having set them.
 */
package cn.ixtavel.diancaibao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetOrderDetailResult;
import cn.ixtavel.diancaibao.bean.GetPayMessageResponse;
import cn.ixtavel.diancaibao.bean.GetQueryMessageResponse;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.OrderPayment;
import cn.ixtavel.diancaibao.bean.QrUrlResult;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.ObjectCallback;
import cn.ixtavel.diancaibao.callback.OrderDetailResultCallback;
import cn.ixtavel.diancaibao.http.OrderApi;
import cn.ixtavel.diancaibao.msg.GetPayMsg;
import cn.ixtavel.diancaibao.msg.GetPayRespMsg;
import cn.ixtavel.diancaibao.msg.GetQueryMsg;
import cn.ixtavel.diancaibao.msg.SavePaymentMsg;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;
import cn.ixtavel.diancaibao.util.PrintLog;
import cn.ixtavel.diancaibao.util.UmsPayUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单收款界面，支持扫码收款与二维码收款
 */
public class PaymentOrderActivity extends BaseActivity {
    /**
     * The views below are assigned by ButterKnife.bind in onCreate through
     * PaymentOrderActivity_ViewBinding. They are null before that call and after that binding's
     * unbind.
     */
    @BindView(R.id.payment_amount)
    TextView paymentAmount; //应收款
    @BindView(R.id.desk_no)
    TextView deskNo;    //桌位号
    @BindView(R.id.order_id)
    TextView orderId;   //订单号
    @BindView(R.id.total_amount)
    TextView totalAmount;   //总额
    @BindView(R.id.pay_customer)
    TextView payCustomer;   //已付款

    /**
     * Its label text is also the dispatch key in onViewClicked. It must therefore be exactly one
     * of the two labels that updatePayeeButton sets.
     */
    @BindView(R.id.txt_payee_btn)
    TextView txtPayeeBtn;
    /**
     * Tile that also starts the QR flow. It is made visible only when the merchant type is "20"
     * and both scan settings are "1".
     */
    @BindView(R.id.rl_qr_pay)
    RelativeLayout rlQrPay;
    @BindView(R.id.ll_order_id)
    LinearLayout llOrderId;
    @BindView(R.id.ll_total_amount)
    LinearLayout llTotalAmount;
    @BindView(R.id.ll_pay_customer)
    LinearLayout llPayCustomer;
    @BindView(R.id.ll_desk)
    LinearLayout llDesk;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.ll_txt_payee_btn)
    LinearLayout llTxtPayeeBtn;

    /**
     * Starts as the Intent's parcel and is replaced by the server's detail once that loads. The QR
     * flow charges this object's unpaid amount.
     */
    private OrderInfo orderInfo;
    /**
     * Replaced by the bundle that UmsPayUtils builds from the server's prepay info, just before
     * the terminal payment starts.
     */
    private Bundle prepayBundle = new Bundle();
    /**
     * Set from the prepay response in startUmsPay. queryPayResult reads it to query the trade, and
     * launchUmsPay passes it to the completion screen; it is null until a prepay response arrives.
     */
    private String paymentId;
    /**
     * A new AppConfig is created on each updatePayeeButton call and read there.
     */
    private AppConfig settings;
    /**
     * Spinner shared by both payment flows. Each flow shows it only if it is not already showing,
     * and each network callback dismisses it.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_payment_order );
        ButterKnife.bind( this );
        titleText.setText( "订单收款" );
        // Created before any flow can start, so the payment methods can call isShowing on it
        // without a null check.
        loadingDialog = DialogUtils.createLoadingDialog( this, "正在加载...", true );

        // Without the orderInfo extra, loadOrderDetail does nothing. No amounts are shown and
        // updatePayeeButton is never reached, so the buttons keep their layout state.
        if ( getIntent().hasExtra( "orderInfo" ) ) {
            orderInfo = getIntent().getParcelableExtra( "orderInfo" );
        }
        loadOrderDetail();
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        if ( orderInfo != null ) {
            onMessage( "正在获取，请稍候..." );
            // Re-fetches by order id, so the amounts shown and charged come from the server rather
            // than from the parcel passed in.
            OrderApi.queryOrderDetail( orderInfo.getOrderId(), new OrderDetailResultCallback() {
                @Override
                public void onOrderDetailResult( boolean success, GetOrderDetailResult result ) {
                    if ( success ) {
                        // The detail result replaces the parcel object, so every later step reads
                        // the server's copy.
                        orderInfo = result.getOrderInfo();
                        // Both the unpaid and the total amounts are reduced by
                        // CommonUtils.sumZeroWeightSubPrice for this order. For example, an unpaid
                        // amount of 5000 with a sum of 800 becomes 4200, and that reduced figure
                        // is what is shown and what startQrPay charges.
                        orderInfo.setUnPayAmount(orderInfo.getUnPayAmount() - CommonUtils.sumZeroWeightSubPrice(orderInfo));
                        orderInfo.setSummaryPriceByFen(orderInfo.getSummaryPriceByFen() - CommonUtils.sumZeroWeightSubPrice(orderInfo));
                        showOrderInfo( orderInfo );
                    } else {
                        // On failure the previous orderInfo stays in place and nothing is redrawn,
                        // including the collect buttons.
                        DialogUtils.showToast( "获取失败" );
                    }
                    // Runs on both outcomes to close the progress that onMessage started.
                    onDone();
                }
            } );
        }
    }

    /**
     * 显示订单信息
     */
    private void showOrderInfo( OrderInfo orderInfo ) {
        if ( orderInfo != null ) {
            // Amounts pass through OrderHelper.formatPrice. The total and paid labels get a ￥
            // prefix, while the payable label does not.
            paymentAmount.setText( OrderHelper.formatPrice( orderInfo.getUnPayAmount() ) );
            deskNo.setText( OrderHelper.describeDeskArea(orderInfo.getDeskType(), orderInfo.getDeskNo()) );
            orderId.setText( orderInfo.getOrderNo() );
            totalAmount.setText( "￥" + OrderHelper.formatPrice( orderInfo.getSummaryPriceByFen() ) );
            payCustomer.setText( "￥" + OrderHelper.formatPrice( orderInfo.getPayAmount() ) );
        }
        // Called even for a null order, so the collect buttons are still configured.
        updatePayeeButton();
    }

    /**
     * 更新收款方式按钮
     */
    private void updatePayeeButton() {
        settings = new AppConfig();
        // Any merchant type other than "20", including an empty or unset one, offers only QR
        // collection through the button and hides the QR tile, whatever the scan settings are.
        if ( TextUtils.isEmpty( settings.getMerchantType() ) || !"20".equals( settings.getMerchantType() ) ) {
            llTxtPayeeBtn.setVisibility( View.VISIBLE );
            txtPayeeBtn.setText( "二维码收款" );
            rlQrPay.setVisibility( View.GONE );
            return;
        }

        // For type "20" the two flags choose the layout. Both "1" gives a scan button plus the QR
        // tile; BScanC "1" with CScanB "0" gives the scan button alone; the reverse gives the QR
        // button alone.
        if ( "1".equals( settings.getBScanC() ) && "1".equals( settings.getCScanB() ) ) {
            llTxtPayeeBtn.setVisibility( View.VISIBLE );
            txtPayeeBtn.setText( "扫码收款" );
            rlQrPay.setVisibility( View.VISIBLE );
        } else if ( "1".equals( settings.getBScanC() ) && "0".equals( settings.getCScanB() ) ) {
            llTxtPayeeBtn.setVisibility( View.VISIBLE );
            txtPayeeBtn.setText( "扫码收款" );
            rlQrPay.setVisibility( View.GONE );
        } else if ( "0".equals( settings.getBScanC() ) && "1".equals( settings.getCScanB() ) ) {
            llTxtPayeeBtn.setVisibility( View.VISIBLE );
            txtPayeeBtn.setText( "二维码收款" );
            rlQrPay.setVisibility( View.GONE );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Both views reach this method through the debouncing listeners set up in the binding class.
     */
    @OnClick( {R.id.txt_payee_btn, R.id.rl_qr_pay} )
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.txt_payee_btn:
                // The button's label, not its id, picks the flow. Changing a label in
                // updatePayeeButton without matching it here leaves the button doing nothing.
                String txt = txtPayeeBtn.getText().toString();
                switch ( txt ) {
                    case "扫码收款":
                        startUmsPay();
                        break;

                    case "二维码收款":
                        startQrPay();
                        break;
                }
                break;

            // The QR tile always starts the QR flow, whatever the button currently says.
            case R.id.rl_qr_pay:
                startQrPay();
                break;
        }
    }

    /**
     * 启动二维码在线支付
     */
    private void startQrPay() {
        // Shows the spinner only if it is not already up, so repeated taps do not stack it; the
        // callback dismisses it.
        if ( !loadingDialog.isShowing() ) {
            loadingDialog.show();
        }
        //生成在线支付二维码
        if ( orderInfo != null ) {
            // Requests a QR payment for the formatted unpaid amount. The same formatted amount is
            // passed to PayeeOnlineQRcodeActivity, so the QR screen shows what was requested.
            OrderApi.payByCsb( orderInfo.getOrderId(), OrderHelper.formatPrice( orderInfo.getUnPayAmount() ), new DataCallback() {
                @Override
                public void onValue( Object data ) {
                    if ( data != null ) {
                        QrUrlResult qrUrlResult = ( QrUrlResult ) data;
                        Intent intent = PayeeOnlineQRcodeActivity.createIntentWithResult( PaymentOrderActivity.this, OrderHelper.formatPrice( orderInfo.getUnPayAmount() ), qrUrlResult );
                        startActivity( intent );
                        // finish removes this screen from the back stack, so going back from the
                        // QR screen does not return here.
                        finish();
                    } else {
                        DialogUtils.showShortToast( "获取失败", PaymentOrderActivity.this );
                    }
                    // Dismissed after either outcome.
                    if ( loadingDialog != null ) {
                        loadingDialog.dismiss();
                    }
                }
            } );
        }
    }

    /**
     * 启动银商支付
     */
    private void startUmsPay() {
        if ( !loadingDialog.isShowing() ) {
            loadingDialog.show();
        }
        // Only orderId is set on the prepay request.
        GetPayMsg.GetPay getPay = null;
        if ( orderInfo != null ) {
            getPay = GetPayMsg.GetPay.newBuilder()
                    .setOrderId( orderInfo.getOrderId() )
                    .build();
        }
        OrderApi.queryPayMessage( getPay, new ObjectCallback() {
            @Override
            public void onValue( Object value ) {
                // Dismissed before the result is examined, so every outcome below runs without the
                // spinner.
                if ( loadingDialog != null ) {
                    loadingDialog.dismiss();
                }
                if ( value != null ) {
                    GetPayMessageResponse response = ( GetPayMessageResponse ) value;
                    // A response without prepay info, like a null value, falls through to the
                    // signature-failure toast at the end.
                    if ( response.getPrepayInfo() != null ) {
                        prepayBundle = UmsPayUtils.buildPayBundle( response.getPrepayInfo() );
                        // The paymentId and orderPayment from this response are kept for the
                        // result query and for saving the payment later.
                        paymentId = response.getPaymentId();
                        final OrderPayment orderPayment = response.getOrderPayment();
                        UmsPayUtils.pay( PaymentOrderActivity.this, prepayBundle, new UmsPayUtils.UmsPayCallback() {
                            @Override
                            public void onResult( Bundle data ) {
                                // The terminal reply arrives as JSON text under ums_response.
                                // optString turns missing fields into empty strings, so main_msg
                                // and sub_msg may show blank in the toast.
                                String terminalResult = data.getString( "ums_response" );
                                if ( !TextUtils.isEmpty( terminalResult ) ) {
                                    try {
                                        JSONObject jsonObject = new JSONObject( terminalResult );
                                        String bussiness_id = jsonObject.optString( "business_id" );
                                        String main_code = jsonObject.optString( "main_code" );
                                        String main_msg = jsonObject.optString( "main_msg" );
                                        String sub_code = jsonObject.optString( "sub_code" );
                                        String sub_code_platform = jsonObject.optString( "sub_code_platform" );
                                        String sub_msg = jsonObject.optString( "sub_msg" );
                                        // Only main_code MC_110001 goes on to verify the trade.
                                        // Any other code just shows the terminal's messages, and a
                                        // JSON parse failure only prints the stack trace without
                                        // telling the user.
                                        if ( main_code.equals( "MC_110001" ) ) {
                                            // 交易成功，查询支付结果
                                            queryPayResult( orderPayment );
                                        } else {
                                            DialogUtils.showToast( main_msg + ":" + sub_msg );
                                        }
                                    } catch ( JSONException e ) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    PrintLog.log( "支付失败--" + terminalResult + "--" + terminalResult );
                                    DialogUtils.showToast( "支付失败：未返回支付结果" );
                                }
                            }
                        } );
                        // Returning here skips the failure toast below once the terminal payment
                        // has been started.
                        return;
                    }
                }
                DialogUtils.showToast( "获取签名失败" );
            }
        } );
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult( final OrderPayment orderPayment ) {
        // Asks the server for the query parameters of the payment identified by the paymentId
        // stored in startUmsPay.
        GetQueryMsg.GetQuery query = GetQueryMsg.GetQuery.newBuilder()
                .setPaymentId( paymentId )
                .build();
        if ( !loadingDialog.isShowing() ) {
            loadingDialog.show();
        }
        OrderApi.queryMessage( query, new ObjectCallback() {
            @Override
            public void onValue( Object value ) {
                if ( loadingDialog != null ) {
                    loadingDialog.dismiss();
                }
                if ( value != null ) {
                    GetQueryMessageResponse queryMessageResponse = ( GetQueryMessageResponse ) value;
                    // The four identifiers from the server become the data object of a terminal
                    // query request with a fixed business_id. If a put throws, the stack trace is
                    // printed and the object built so far is still passed on.
                    if ( queryMessageResponse.getQueryParams() != null ) {
                        JSONObject o = new JSONObject();
                        try {
                            o.put( "business_id", "ums.trade.query.order.x4o1jmkb" );
                            JSONObject data = new JSONObject();
                            data.put( "billsMID", queryMessageResponse.getQueryParams().getBillsMID() );
                            data.put( "billsTID", queryMessageResponse.getQueryParams().getBillsTID() );
                            data.put( "orderId", queryMessageResponse.getQueryParams().getOrderId() );
                            data.put( "merOrderId", queryMessageResponse.getQueryParams().getMerOrderId() );
                            o.put( "data", data );
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                        launchUmsPay( orderPayment, o.toString() );   // 获取查询参数并查询，成功后再保存支付记录
                        return;
                    }
                }
                // Reached for a null response or one without query params.
                DialogUtils.showToast( "查询支付结果失败" );
            }
        } );
    }

    /**
     * 通过银商接口查询交易结果，支付成功后保存支付记录
     */
    private void launchUmsPay( final OrderPayment orderPayment, String jsonToString ) {
        // This bundle carries only the ums_request JSON, which asks the terminal side to query the
        // trade rather than build a prepay payment.
        Bundle bundle = new Bundle();
        bundle.putString( "ums_request", jsonToString );
        UmsPayUtils.pay( PaymentOrderActivity.this, bundle, new UmsPayUtils.UmsPayCallback() {
            @Override
            public void onResult( Bundle data ) {
                if ( data != null ) {
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject( ( String ) data.get( "ums_response" ) );
                        // Saving happens only when main_code is MC_110001 and data.payStatus is
                        // "1"; any other status ends silently. getString throws JSONException when
                        // a key is missing, and that is only printed.
                        if ( "MC_110001".equals( jsonObject.getString( "main_code" ) ) ) {
                            final JSONObject jsonObject1 = jsonObject.getJSONObject( "data" );
                            String payStatus = jsonObject1.getString( "payStatus" );
                            if ( "1".equals( payStatus ) ) {
                                //先保存支付记录，再跳转到收款完成界面
                                GetPayRespMsg.OrderPayment payment = orderPayment.toPB();
                                SavePaymentMsg.SavePayment savePayment = SavePaymentMsg.SavePayment.newBuilder()
                                        .setPayment( payment )
                                        .setMainCode( "MC_110001" )
                                        .setPayStatus( 1 )
                                        .setIssNo( jsonObject1.optString( "issNo" ) )
                                        .setOrderId( orderInfo.getOrderId() )
                                        .build();
                                // The completion screen opens in this callback without inspecting
                                // the returned value.
                                OrderApi.savePayment( savePayment, new ObjectCallback() {
                                    @Override
                                    public void onValue( Object value ) {
                                        //保存后前往收款完成界面
                                        Intent intent = new Intent( PaymentOrderActivity.this, UnionPayReceiveMealActivity.class );
                                        intent.putExtra( "from", "0" );
                                        intent.putExtra( "phoneNumber", jsonObject1.optString( "phoneNumber" ) );
                                        intent.putExtra( "merOrderId", jsonObject1.optString( "merOrderId" ) );
                                        intent.putExtra( "payTime", jsonObject1.optString( "dealDate" ) );
                                        intent.putExtra( "paymentId", paymentId );
                                        if ( orderInfo != null ) {
                                            intent.putExtra( "orderId", orderInfo.getOrderId() );
                                        }
                                        // The terminal's amount string is parsed as a double and
                                        // reformatted by OrderHelper.formatPrice for display.
                                        intent.putExtra( "payAmount", OrderHelper.formatPrice( Double.parseDouble( jsonObject1.optString( "amount" ) ) ) );
                                        PaymentOrderActivity.this.startActivity( intent );
                                        finish();
                                    }
                                } );
                                // These events and the success toast fire right after savePayment
                                // is sent, before its callback runs. Order-list and table
                                // listeners therefore refresh while the save is still pending.
                                EventBus.getDefault().post( new CommonEvent( "com.channelsoft.android.dcb.update_order_list" ) );
                                //通知餐台页面更新状态
                                EventBus.getDefault().post( new CommonEvent( "update_table" ) );
                                DialogUtils.showToast( "交易成功" );
                            }
                        }
                    } catch ( JSONException e ) {
                        e.printStackTrace();
                    }
                } else {
                    // A null result bundle is the only case that shows this failure toast.
                    DialogUtils.showToast( "支付失败" );
                }
            }
        } );
    }

}
