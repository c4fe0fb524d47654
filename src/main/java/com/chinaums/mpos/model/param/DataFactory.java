/*
 * Maps each Const.Transaction value to a new, empty response object implementing IResponse, the
 * type whose setResponseParam fills a ResponseParam from returned data. Callers pick the handler
 * by transaction type instead of naming classes. No instance is cached or shared; every call
 * builds a new one.
 */
package com.chinaums.mpos.model.param;

import com.chinaums.mpos.Const;
import com.chinaums.mpos.model.param.response.CheckVersionUpdateResponse;
import com.chinaums.mpos.model.param.response.EnvCheckResponse;
import com.chinaums.mpos.model.param.response.ForeignCardAquireResponse;
import com.chinaums.mpos.model.param.response.GetCardNumResponse;
import com.chinaums.mpos.model.param.response.GetDeviceIdResponse;
import com.chinaums.mpos.model.param.response.MerchantAuqireResponse;
import com.chinaums.mpos.model.param.response.PayCancelResponse;
import com.chinaums.mpos.model.param.response.PosMPayResponse;
import com.chinaums.mpos.model.param.response.PosPayRefoundResponse;
import com.chinaums.mpos.model.param.response.PreAuthCancelResponse;
import com.chinaums.mpos.model.param.response.PreAuthComplete;
import com.chinaums.mpos.model.param.response.PreAuthCompleteCResponse;
import com.chinaums.mpos.model.param.response.PreAuthResponse;
import com.chinaums.mpos.model.param.response.PrintResponse;
import com.chinaums.mpos.model.param.response.QueryBalanceResponse;
import com.chinaums.mpos.model.param.response.QueryOrderResponse;
import com.chinaums.mpos.model.param.response.QueryPrintResponse;
import com.chinaums.mpos.model.param.response.RefoundResponse;
import com.chinaums.mpos.model.param.response.ResupplyResponse;
import com.chinaums.mpos.model.param.response.SetDeviceResponse;
import com.chinaums.mpos.model.param.response.WithdrawResponse;

public class DataFactory {
    /**
     * Returns the raw IResponse type, so the T of setResponseParam is not checked at the caller. A
     * null type makes the enum switch throw NullPointerException before any case runs.
     */
    public static IResponse create(Const.Transaction type) {
        IResponse response;
        switch (type) {
            case UMS_TRADE_PAY:
                response = new MerchantAuqireResponse();
                break;
            // PosMPayResponse is also chosen for UNKNOWN below, so these two values get the same
            // response class.
            case UMS_TRADE_POS:
                response = new PosMPayResponse();
                break;
            case UMS_DEVICE_CONNECT:
                response = new SetDeviceResponse();
                break;
            case UMS_TRADE_PAY_CANCEL:
                response = new PayCancelResponse();
                break;
            case UMS_TRADE_RESUPPLY_VOUCHER:
                response = new ResupplyResponse();
                break;
            case UMS_TRADE_REFUND:
                response = new RefoundResponse();
                break;
            case UMS_DEVICE_PRINT:
                response = new PrintResponse();
                break;
            case UMS_TRADE_QUERY_ORDER:
                response = new QueryOrderResponse();
                break;
            case UMS_DEVICE_QUERY_PRINT:
                response = new QueryPrintResponse();
                break;
            case UMS_TRADE_PREAUTH:
                response = new PreAuthResponse();
                break;
            case UMS_TRADE_PREAUTH_CANCEL:
                response = new PreAuthCancelResponse();
                break;
            // Unlike its neighbours, this class name has no Response suffix, yet it must implement
            // IResponse for this assignment to compile.
            case UMS_TRADE_PREAUTH_COMPLETE:
                response = new PreAuthComplete();
                break;
            case UMS_TRADE_PREAUTH_COMPLETE_CANCEL:
                response = new PreAuthCompleteCResponse();
                break;
            case UMS_DEVICE_GET_ID:
                response = new GetDeviceIdResponse();
                break;
            case UMS_TRADE_CARD_NUM_GET:
                response = new GetCardNumResponse();
                break;
            case UMS_TRADE_QUERY_BALANCE:
                response = new QueryBalanceResponse();
                break;
            case UMS_TRADE_WITHDRAW:
                response = new WithdrawResponse();
                break;
            case UMS_UTIL_CURRENT_ENV_CHECK:
                response = new EnvCheckResponse();
                break;
            case UMS_UTIL_VERSION_CHECK:
                response = new CheckVersionUpdateResponse();
                break;
            case UMS_TRADE_FOREIGN_CARD_ACQUIRE:
                response = new ForeignCardAquireResponse();
                break;
            // The POS refund uses its own class, separate from RefoundResponse, which serves
            // UMS_TRADE_REFUND.
            case UMS_TRADE_POS_REFUND:
                response = new PosPayRefoundResponse();
                break;
            // UNKNOWN is handled, not rejected: it yields a PosMPayResponse, so callers never get
            // null for it.
            case UNKNOWN:
                response = new PosMPayResponse();
                break;
            // Any enum value not listed above returns null, so callers must check the result
            // before calling setResponseParam.
            default:
                response = null;
        }

        return response;
    }
}
