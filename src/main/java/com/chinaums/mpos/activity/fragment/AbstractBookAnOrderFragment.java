/*
 * Places an order with the server as soon as its activity is created, then hands the outcome to
 * subclass hooks. refreshAppearance builds a ThirdPartyBookOrderAction.Request from the fragment's
 * arguments bundle, lets fillBookOrderRequest add fields, stores the merchant order id in
 * AppSettings, shows a loading dialog and sends the request. The success, error and timeout
 * callbacks each dismiss the loading dialog and then call the matching abstract handler with the
 * same arguments bundle. On success, orderId and orderTime are written into that bundle before the
 * handler runs.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.R;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.EmailRule;
import com.chinaums.mpos.NotEmptyRule;
import com.chinaums.mpos.PhoneNumberValidator;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.util.MySlf4jLog;

public abstract class AbstractBookAnOrderFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A generic layout is used, and initView is empty, so the page only shows the loading
        // dialog while the order is placed.
        return inflater.inflate(R.layout.umsmpospi_fragment_default, container, false);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        // The order request is sent from this lifecycle point, so each onActivityCreated call
        // sends a new request.
        refreshAppearance();
    }

    @Override
    public boolean handleKeyEvent( final int keyCode, final KeyEvent event ) {
        // The back key is always consumed, so it never leaves this page; every other key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不放过默认处理
            return true;
        }

        return super.handleKeyEvent( keyCode, event );
    }

    private void refreshAppearance() {
        MySlf4jLog.debug( LOG, "##下单->下单：开始。" );

        final ThirdPartyBookOrderAction.Request request = new ThirdPartyBookOrderAction.Request();
        request.merOrderId = arguments.getString( "merOrderId" );
        request.merOrderDesc = arguments.getString( "merOrderDesc" );
        request.billsMID = arguments.getString( "billsMID" );
        request.billsTID = arguments.getString( "billsTID" );
        request.operator = arguments.getString( "operator" );
         // A value is copied only if both its format rule and NotEmptyRule accept it; an invalid
         // or missing phone or email is left unset on the request rather than failing the order.
         RuleChain<String> checker = new RuleChain<String>( "consumerPhone" ).addRule( new PhoneNumberValidator() ).addRule( new NotEmptyRule() );
        RuleChain<String> emailChecker = new RuleChain<String>( "consumerPhone" ).addRule( new EmailRule() ).addRule( new NotEmptyRule() );

        if (checker.validate( arguments.getString( "consumerPhone" ) )) {
            MySlf4jLog.error( LOG, arguments.getString( "consumerPhone" ) );
             request.phoneNumber = arguments.getString( "consumerPhone" );
        }
        if (emailChecker.validate( arguments.getString( "consumerEmail" ) )) {
            MySlf4jLog.error( LOG, arguments.getString( "consumerEmail" ) );
            request.email = arguments.getString( "consumerEmail" );
        }
         request.remark = arguments.getString("memo");
        request.couponNo = arguments.getString( "couponNo" );
        request.couponType = arguments.getString( "couponType" );

        // The merchant order id is stored before the request is sent, so it is recorded even if
        // the call later fails or times out.
        AppSettings.setMerOrderId( request.merOrderId );

        // The subclass fills its fields after the common ones, so it can overwrite any field set
        // above.
        fillBookOrderRequest( request, arguments );

        showLoadingFromPage( MyApplication.getAppString( R.string.umsmpospi_connectInternet ), false, "page_book_order" );
        // This start time is passed to MposUtils.elapsedText so each outcome's log shows how long
        // the call took.
        final long iResponseTime = System.currentTimeMillis();
        requestServerFromPage( request, NetManager.TIMEOUT.NORMAL, ThirdPartyBookOrderAction.Response.class, false, new AbstractResponseCallback() {

            @Override
            public void onSuccess(final Context context, final BaseResponse response ) {
                // The cast holds because ThirdPartyBookOrderAction.Response.class is passed to
                // requestServerFromPage as the response type.
                final ThirdPartyBookOrderAction.Response orderResponse = (ThirdPartyBookOrderAction.Response)response;
                // Stored before handleBookOrderResponse runs, so the subclass and any pages it
                // opens can read orderId and orderTime from arguments.
                arguments.putString( "orderId", orderResponse.orderId );
                arguments.putString( "orderTime", orderResponse.orderTime );
                MySlf4jLog.debug( LOG, "##下单->下单：成功。 orderId=" + orderResponse.orderId + " orderTime=" + orderResponse.orderTime + MposUtils.elapsedText( iResponseTime ) );

                DialogUtil.dismissLoading();

                handleBookOrderResponse( orderResponse, arguments );
            }

            @Override
            public void onError( final Context context, final String code, final String msg, final BaseResponse response ) {
                MySlf4jLog.debug( LOG, "##下单->下单：失败。 errorCode=" + code + " errorMsg=" + msg + MposUtils.elapsedText( iResponseTime ) );

                DialogUtil.dismissLoading();

                handleBookOrderFailure(response, code, msg, arguments);
            }

            @Override
            public void onTimeout( final Context context ) {
                // The loading dialog is dismissed on every outcome before the subclass handler
                // runs.
                DialogUtil.dismissLoading();

                MySlf4jLog.debug( LOG, "##下单->下单：超时。" + MposUtils.elapsedText( iResponseTime ) );
                handleBookOrderTimeout(arguments);
            }
        } );
    }

    @Override
    protected void initView( final View view ) {

    }

    /**
     * 填充下单请求参数
     * @param req
     * @param arguments
     */
    protected abstract void fillBookOrderRequest(ThirdPartyBookOrderAction.Request req, Bundle arguments);

    /**
     * 处理下单返回
     * @param response
     * @param arguments
     */
    protected abstract void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle arguments);

    /**
     * 处理下单失败
     * @param response
     * @param code
     * @param msg
     * @param arguments
     */
    protected abstract void handleBookOrderFailure(BaseResponse response, String code, String msg, Bundle arguments);

    /**
     * 处理下单超时
     * @param arguments
     */
    protected abstract void handleBookOrderTimeout(Bundle arguments);

    @Override
    protected String getHeadTitle() {
        return "";
    }
}
