/*
 * Bridges the app to the UMS mPOS library. init hands a context to the UmsPayManager singleton.
 * buildPayBundle turns a PrePayInfo into the JSON request string that library reads from a Bundle.
 * pay passes that Bundle to UmsPayManager and relays the result Bundle to the caller's
 * UmsPayCallback. The request has a fixed business_id, a data object of order fields, an
 * extend_params object and the signature from PrePayInfo.
 */
package cn.ixtavel.diancaibao.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.bean.PrePayInfo;

import com.chinaums.mpos.aar.IUmsPayListener;
import com.chinaums.mpos.aar.UmsPayManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UmsPayUtils {
    public static void init(Context context) {
        UmsPayManager.getInstance().init(context);
    }

    /**
     * The result Bundle from the library is passed to callback unchanged. callback is invoked
     * without a null check, so it must not be null.
     */
    public static void pay(Context context, Bundle bundle, final UmsPayCallback callback) {
        UmsPayManager.getInstance().umspay(context, bundle, new IUmsPayListener() {
            @Override
            public void onReturnResult(Bundle bundle) {
                callback.onResult(bundle);
            }
        });
    }

    public static Bundle buildPayBundle(PrePayInfo prePayInfo) {
        if (prePayInfo == null) {
            return null;
        }
        // If any put throws JSONException, the exception is printed and this Bundle is returned
        // without the ums_request entry.
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject();
            json.put("business_id", "ums.trade.pay.wo8y2lsu");//商户在银商的内部编号
            // data begin 支付订单信息
            JSONObject data = new JSONObject();
            data.put("billsMID", prePayInfo.getBillsMID());//商户号
            data.put("billsTID", prePayInfo.getBillsTID());//终端号
            data.put("merOrderId", prePayInfo.getMerOrderId());//商户订单号
            // Merchant id, terminal id, order id and amount are always written. Each optional
            // field below is added only when it is non-empty, so blank values are left out of the
            // request rather than sent as "".
            if (!TextUtils.isEmpty(prePayInfo.getMerOrderDesc())) {
                data.put("merOrderDesc", prePayInfo.getMerOrderDesc());//订单描述
            }
            data.put("amount", prePayInfo.getAmount());//金额
            if (!TextUtils.isEmpty(prePayInfo.getOperator())) {
                data.put("operator", prePayInfo.getOperator());//操作员
            }
            if (!TextUtils.isEmpty(prePayInfo.getConsumerPhone())) {
                data.put("consumerPhone", prePayInfo.getConsumerPhone());//消费者手机号
            }
            if (!TextUtils.isEmpty(prePayInfo.getConsumerEmail())) {
                data.put("consumerEmail", prePayInfo.getConsumerEmail());//消费者邮箱
            }
            if (!TextUtils.isEmpty(prePayInfo.getPayType())) {
                data.put("payType", prePayInfo.getPayType());//指定支付方式
            }
            if (!TextUtils.isEmpty(prePayInfo.getSerialNum())) {
                data.put("serialNum", prePayInfo.getSerialNum());//交易流水号
            }
            if (!TextUtils.isEmpty(prePayInfo.getOrgCode())) {
                data.put("orgCode", prePayInfo.getOrgCode());//机构号
            }
            if (!TextUtils.isEmpty(prePayInfo.getCouponType())) {
                data.put("couponType", prePayInfo.getCouponType());//优惠券类型
            }
            if (!TextUtils.isEmpty(prePayInfo.getCouponNo())) {
                data.put("couponNo", prePayInfo.getCouponNo());//优惠券编号
            }
            if (!TextUtils.isEmpty(prePayInfo.getIsShowOrderInfo())) {
                data.put("isShowOrderInfo", prePayInfo.getIsShowOrderInfo());//是否显示订单详情
            }
            if (!TextUtils.isEmpty(prePayInfo.getIsShowEVoucherPage())) {
                data.put("isShowEVoucherPage", prePayInfo.getIsShowEVoucherPage());
            }
            if (!TextUtils.isEmpty(prePayInfo.getSaleSlipFavorite())) {
                data.put("saleSlipFavorite", prePayInfo.getSaleSlipFavorite());
            }
            if (!TextUtils.isEmpty(prePayInfo.getUnsupportedCardType())) {
                data.put("unsupportedCardType", prePayInfo.getUnsupportedCardType());//不支持的卡类型
            }
            if (!TextUtils.isEmpty(prePayInfo.getMemo())) {
                data.put("memo", prePayInfo.getMemo());//备注
            }
            json.put("data", data);
            // data end

            // extend_params begin
            JSONObject extendParams = new JSONObject();
            if (!TextUtils.isEmpty(prePayInfo.getExtension())) {
                extendParams.put("extension", prePayInfo.getExtension());//扩展参数
            }
            // extend_params is always present and is an empty object when no extension is set.
            json.put("extend_params", extendParams);
            // extend_params end

            json.put("sign", prePayInfo.getSign());
            // The library reads the whole request as one JSON string under the "ums_request" key.
            bundle.putString("ums_request", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null prePayInfo returns null earlier; otherwise a Bundle is always returned.
        return bundle;
    }

    public interface UmsPayCallback {
        void onResult(Bundle bundle);
    }
}
