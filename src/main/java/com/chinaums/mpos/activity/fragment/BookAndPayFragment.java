/*
 * Does the order-placing step of a book-then-pay flow. fillBookOrderRequest adds the amount, the
 * optional hg fields, the prepaid message type and org code, and an extension string. After a
 * successful order, a POSMPAY payment starts mobile pay, through the QR capture activity or the
 * host activity's mobilePay. Any other payment opens the order confirmation, authentication or
 * card swipe page, with a TransactionInfo attached to the arguments bundle. Failures and timeouts
 * go through returnErrorResult, which builds a ums_response JSON and a status bundle and returns
 * them with returnPayResult.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.R;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyBookOrderAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.SessionManager;
import com.google.zxing.client.activity.LandscapeMipcaActivityCapture;
import com.google.zxing.client.activity.MipcaActivityCapture;

public class BookAndPayFragment extends AbstractBookAnOrderFragment {
    @Override
    protected void fillBookOrderRequest(ThirdPartyBookOrderAction.Request req, Bundle arguments) {
        // The amount stays a string here; later it is parsed with Integer.parseInt for mobile pay
        // and Long.parseLong for card pages, so a missing or non-numeric amount throws at that
        // point.
        req.amount = arguments.getString("amount");
        // Empty or missing hg values leave the request fields untouched instead of sending empty
        // strings.
        if (!TextUtils.isEmpty(arguments.getString("hg1"))) {
            req.hg1 = arguments.getString("hg1");
        }
        if (!TextUtils.isEmpty(arguments.getString("hg2"))) {
            req.hg2 = arguments.getString("hg2");
        }
        if (!TextUtils.isEmpty(arguments.getString("hg3"))) {
            req.hg3 = arguments.getString("hg3");
        }
        // The check ignores case, so "prepaidcard" also matches; prepaid orders send their own
        // message type and carry orgCode.
        if ("PREPAIDCARD".equalsIgnoreCase(arguments.getString("payType"))) {
            req.msgType = "10021365";
            req.orgCode = arguments.getString("orgCode");
        }

        // MposUtils builds the extension text from the whole arguments bundle.
        req.extension = MposUtils.extensionToString(arguments);
    }

    @Override
    protected void handleBookOrderResponse(ThirdPartyBookOrderAction.Response response, Bundle arguments) {
        arguments.putString("orderId", response.orderId);
        arguments.putString("orderTime", response.orderTime);

        // The "" default keeps a missing payType from matching, so such orders take the card path.
        if ("POSMPAY".equalsIgnoreCase(arguments.getString("payType", ""))) {
            String appPluginId = arguments.getString("serialNum", "");
            // An empty or missing serialNum starts the QR capture flow; otherwise serialNum is
            // passed to mobilePay as the plugin id, with 4 as its last argument.
            if ("".equals(appPluginId)) {
                Intent intent = new Intent();
                MposLogger.error("Env.isPadVersion = " + AppConfig.debug);
                // The logged label says pad version, but the value tested is AppConfig.debug: when
                // true the landscape capture activity is used, otherwise MipcaActivityCapture.
                if (AppConfig.debug) {
                    intent.setClass(activity, LandscapeMipcaActivityCapture.class);
                } else {
                    intent.setClass(activity, MipcaActivityCapture.class);
                }
                intent.putExtra("TransactionInfo", buildMobilePayInfo());
                UmsMposActivity aActivity = (UmsMposActivity) activity;
                // The capture result comes back to the host activity with request code 4096.
                activity.startActivityForResult(intent, 4096);
            } else {
                ((UmsMposActivity) activity).mobilePay(appPluginId, buildMobilePayInfo(), 4);
            }

        } else {
            // 取出商户信息判断是否需要认证
            MerchantInfo merchantInfo = SessionManager.getMerchantInfo();
            // needAuth becomes true when any verify element other than acctNo has isVaild "1"; an
            // acctNo element with "1" is only recorded in verifyElementsMap. Example: [acctNo:"1",
            // idCard:"0"] adds acctNo to the map and leaves needAuth false, so the swipe page
            // opens.
            boolean needAuth = false;
            // A null list means no element can require authentication.
            if (merchantInfo.verifyElementsList != null) {
                for (VerifyElements vElements : merchantInfo.verifyElementsList) {
                    if ("1".equals(vElements.isVaild) && "acctNo".equals(vElements.name)) {
                        merchantInfo.verifyElementsMap.put(vElements.name, vElements.isVaild);
                    }
                    if ("1".equals(vElements.isVaild) && !"acctNo".equals(vElements.name)) {
                        needAuth = true;
                    }
                }
            }
            // When isShowOrderInfo is true, the confirmation page opens and authentication is not
            // checked here.
            if (arguments.getBoolean("isShowOrderInfo", false)) {
                openPage( "page_order_confirm", attachTransactionInfo( arguments ), PageSwitcherConst.AnimType.NONE );
            } else {
                // Authentication is shown only when it is needed and the payment is not prepaid;
                // every other case goes straight to the card swipe page.
                if (needAuth && !"POSMPAY".equalsIgnoreCase(arguments.getString("payType", ""))
                        && !"PREPAIDCARD".equalsIgnoreCase(arguments.getString("payType"))) {
                    openPage("page_authentication", attachTransactionInfo(arguments), PageSwitcherConst.AnimType.NONE);
                } else {
                    openPage("page_swipe_card", attachTransactionInfo(arguments), PageSwitcherConst.AnimType.NONE);
                }
            }
        }
    }

    @Override
    protected void handleBookOrderFailure(BaseResponse response, String code, String msg, Bundle arguments) {
        // A non-empty code means the server gave a business error, reported as
        // REMOTE/BUSNESS_ERROR with the server's code. An empty code is reported as an app network
        // error with FAIL_NETWORK_N, keeping the message.
        if (MposUtils.hasText(code)) {
            returnErrorResult(Const.SUB_CODE_PLATFORM.REMOTE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), code, msg);
        } else {
            returnErrorResult(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), msg);
        }
    }

    @Override
    protected void handleBookOrderTimeout(Bundle arguments) {
        // A timeout is reported the same way as a network failure, with the localized
        // connect-timeout text as the message.
        returnErrorResult(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
    }

    /**
     * Reports results as transaction type 2. After the ums_response JSON is written, the main code
     * picks the status: NETWORK_ERROR adds the timeout status, BUSNESS_ERROR adds the fail status,
     * and any other code leaves only the JSON.
     */
    private void returnErrorResult(String subPlatform, String mainCode, String mainMsg, String subCode, String subMsg) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.transactionType = 2;
        transactionInfo.resultDesc = subMsg;
        Bundle bundleRet = new Bundle();
        ResponseParam rp = new ResponseParam();
        rp.sub_code_platform = subPlatform;
        // 处理返回结果
        bundleRet.putString("ums_response", BundleStatusHelper.buildResponseJson(
                Const.Transaction.parseTransaction(transactionInfo.transactionType), rp, null, mainCode, mainMsg, subCode, subMsg));
        Const.MAIN main = Const.MAIN.parseMAIN(mainCode);
        switch (main) {
            case NETWORK_ERROR:
                bundleRet = BundleStatusHelper.setTimeoutStatus(bundleRet, transactionInfo.transactionType, transactionInfo.resultDesc);
                break;
            case BUSNESS_ERROR:
                bundleRet = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundleRet);
                break;
            default:
                break;
        }
        returnPayResult( bundleRet );
    }

    /**
     * POSM_PAY - 构建移动收款info
     *
     * @return obj
     */
    private TransactionInfo buildMobilePayInfo() {
        // Mobile pay uses transaction type 13. The amount must fit in an int, e.g. "100" gives
        // 100. consumerPhone defaults to "" while consumerEmail may stay null.
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.title = getResources().getString( R.string.umsmpospi_mobile_aquire );
        transactionInfo.transactionType = 13;
        transactionInfo.memo = arguments.getString( "memo" );
        transactionInfo.saleSlipFavorite = arguments.getString( "saleSlipFavorite" );
        // The e-voucher page is shown unless the caller explicitly passed false.
        transactionInfo.isShowEVoucherPage = arguments.getBoolean( "isShowEVoucherPage", true );
        transactionInfo.merOrderId = arguments.getString( "merOrderId" );
        transactionInfo.signMobileNo = arguments.getString( "consumerPhone", "" );
        transactionInfo.signEmailNo = arguments.getString( "consumerEmail" );
        transactionInfo.amount = Integer.parseInt( arguments.getString( "amount" ) );
        return transactionInfo;
    }

    private Bundle attachTransactionInfo( Bundle bundle ) {
        // Card payments started from here accept IC cards and are marked as not supporting
        // reversal.
        TransactionInfo transInfo = new TransactionInfo();
        transInfo.supportICCard = true;
        transInfo.supportReversal = false;
        transInfo.unsupportedCardType = bundle.getString( "unsupportedCardType", "" );
        transInfo.orderId = bundle.getString( "orderId" );

        // Prepaid card is type 11 with its org code. FOREIGNCARD sets only its message type and
        // title, so transactionType keeps TransactionInfo's default. Everything else is a merchant
        // payment of type 2.
        if ("PREPAIDCARD".equalsIgnoreCase( arguments.getString( "payType" ) )) {
            transInfo.msgType = "20021365";
            transInfo.orgCode = bundle.getString( "orgCode" );
            transInfo.title = MyApplication.getAppString( R.string.umsmpospi_prepaycard_aquire );
            transInfo.transactionType = 11;
        } else if ("FOREIGNCARD".equalsIgnoreCase( bundle.getString( "payType" ) )) {
            transInfo.msgType = "21000540";
            transInfo.title = MyApplication.getAppString( R.string.umsmpospi_foreigncard_aquire );
        } else {
            transInfo.msgType = "21000540";
            transInfo.title = MyApplication.getAppString( R.string.umsmpospi_mechant_aquire );
            transInfo.transactionType = 2;
        }
        transInfo.siginTitle = MyApplication.getAppString( R.string.umsmpospi_electric_pay );
        transInfo.saleSlipFavorite = bundle.getString( "saleSlipFavorite" );
        transInfo.isShowEVoucherPage = bundle.getBoolean( "isShowEVoucherPage", true );
        transInfo.merOrderId = bundle.getString( "merOrderId" );
        transInfo.hint = MyApplication.getAppString( R.string.umsmpospi_pay_with_ic_hint );
        transInfo.memo = bundle.getString( "memo" );
        // amount must parse as a long or this throws.
        transInfo.amount = Long.parseLong( arguments.getString( "amount" ) );
        // orderState holds the orderTime string saved from the order response.
        transInfo.orderState = arguments.getString( "orderTime" );

        transInfo.signMobileNo = arguments.getString( "consumerPhone" );
        transInfo.signEmailNo = arguments.getString( "consumerEmail" );
        // The same bundle is changed and returned, so the next page gets all original arguments
        // plus the TransactionInfo.
        bundle.putParcelable( "TransactionInfo", transInfo );
        return bundle;
    }
}
