/*
 * Maps a PayResponse onto responseParam.data and extra, filling gaps from the remark list of the
 * nested sales slip detail. First it walks those remarks, building an id-to-value map and joining
 * the dealDate and dealTime remarks into responseObj.dealDate. Then acqNo, cardOrgCode and
 * issBankName fall back to that map when the top-level value lacks text. Every other field is
 * taken straight from responseObj and passed through MposUtils.emptyIfBlank. The caller must
 * allocate both responseParam.data and responseParam.extra.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

import java.util.HashMap;
import java.util.Map;

public class MerchantAuqireResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {

        // With no response, the incoming responseParam is returned as it is.
        if (responseObj == null) {
            return responseParam;
        }
        Map<String, String> map = new HashMap<>();
        // Remarks are read only when the detail object and its list both exist and the list is
        // non-empty. Otherwise the map stays empty and every map lookup below returns null.
        if (responseObj.QuerySalesSlipDetailResponse != null && responseObj.QuerySalesSlipDetailResponse.remarks != null && responseObj.QuerySalesSlipDetailResponse.remarks.size() > 0) {
            for (SignRemarkInfo signRemarkInfo : responseObj.QuerySalesSlipDetailResponse.remarks) {
                // This loop writes into responseObj.dealDate, so the caller's response object is
                // changed. Order matters: with remarks dealDate=D then dealTime=T the result is "D
                // T". If dealTime comes first, it is appended to whatever dealDate held, and the
                // later dealDate remark then replaces the joined value.
                if ("dealDate".equals(signRemarkInfo.id)) {
                    responseObj.dealDate = signRemarkInfo.value;
                }
                if ("dealTime".equals(signRemarkInfo.id)) {
                    responseObj.dealDate = responseObj.dealDate + " " + signRemarkInfo.value;
                }
                // A repeated id keeps the last value, since HashMap.put replaces the earlier
                // entry.
                map.put(signRemarkInfo.id, signRemarkInfo.value);
            }
        }
        // The top-level acqNo wins. The remark value is used only when MposUtils.hasText reports
        // false for it; cardOrgCode and issBankName below follow the same rule.
        String acqNo = responseObj.acqNo;
        if (!MposUtils.hasText(acqNo)) {
            acqNo = map.get("acqNo");
        }
        responseParam.data.acqNo = MposUtils.emptyIfBlank(acqNo);
        responseParam.data.billsMID = MposUtils.emptyIfBlank(responseObj.billsMID);
        responseParam.data.billsMercName = MposUtils.emptyIfBlank(responseObj.billsMercName);
        responseParam.data.billsMercBranchName = MposUtils.emptyIfBlank(responseObj.billsMercBranchName);
        responseParam.data.billsTID = MposUtils.emptyIfBlank(responseObj.billsTID);
        // deviceId comes from AppSettings and is set only when billsMID has text. Otherwise
        // data.deviceId keeps whatever value it already held.
        if (MposUtils.hasText(responseObj.billsMID)) {
            responseParam.data.deviceId = MposUtils.emptyIfBlank(AppSettings.getDeviceId());
        }
        responseParam.data.orderId = MposUtils.emptyIfBlank(responseObj.orderId);
        responseParam.data.merOrderId = MposUtils.emptyIfBlank(responseObj.merOrderId);
        responseParam.data.amount = MposUtils.emptyIfBlank(responseObj.amount);
        responseParam.data.currencyCode = MposUtils.emptyIfBlank(responseObj.currencyCode);
        responseParam.data.operator = MposUtils.emptyIfBlank(responseObj.operator);
        responseParam.data.cardType = MposUtils.emptyIfBlank(responseObj.cardType);
        responseParam.data.orgId = MposUtils.emptyIfBlank(responseObj.orgId);
        responseParam.data.authNo = MposUtils.emptyIfBlank(responseObj.authNo);
        responseParam.data.issNo = MposUtils.emptyIfBlank(responseObj.issNo);
        responseParam.data.pAccount = MposUtils.emptyIfBlank(MposUtils.maskPan(responseObj.pAccount));
        String cardOrgCode = responseObj.cardOrgCode;
        if (!MposUtils.hasText(cardOrgCode)) {
            cardOrgCode = map.get("cardOrgCode");
        }
        responseParam.data.cardOrgCode = MposUtils.emptyIfBlank(cardOrgCode);
        String issBankName = responseObj.issBankName;
        if (!MposUtils.hasText(issBankName)) {
            issBankName = map.get("issBankName");
        }
        responseParam.data.issBankName = MposUtils.emptyIfBlank(issBankName);
        responseParam.data.processCode = MposUtils.emptyIfBlank(responseObj.processCode);
        responseParam.data.voucherNo = MposUtils.emptyIfBlank(responseObj.voucherNo);
        responseParam.data.voucherDate = MposUtils.emptyIfBlank(responseObj.voucherDate);
        responseParam.data.voucherTime = MposUtils.emptyIfBlank(responseObj.voucherTime);
        responseParam.data.liqDate = MposUtils.emptyIfBlank(responseObj.liqDate);
        responseParam.data.serviceCode = MposUtils.emptyIfBlank(responseObj.serviceCode);
        responseParam.data.refId = MposUtils.emptyIfBlank(responseObj.refId);
        responseParam.data.merchantId = MposUtils.emptyIfBlank(responseObj.merchantId);
        responseParam.data.termId = MposUtils.emptyIfBlank(responseObj.termId);
        responseParam.data.batchNo = MposUtils.emptyIfBlank(responseObj.batchNo);
        // This is the dealDate possibly rebuilt from the remarks in the loop above, not
        // necessarily the top-level value received.
        responseParam.data.dealDate = MposUtils.emptyIfBlank(responseObj.dealDate);
        // maskPhone is called only when the number has text. Otherwise null is handed to
        // emptyIfBlank.
        responseParam.data.phoneNumber = MposUtils.emptyIfBlank(MposUtils.hasText(responseObj.phoneNumber) ? MposUtils.maskPhone(responseObj.phoneNumber) : null);

        // paySerialNum goes to extra, not data, so this line needs responseParam.extra to be
        // non-null.
        responseParam.extra.paySerialNum = MposUtils.emptyIfBlank(responseObj.paySerialNum);

        return responseParam;
    }
}
