/*
 * Maps a cancel-payment PayResponse onto responseParam.data and extra with the same steps as
 * MerchantAuqireResponse. It gathers the nested detail's remarks into an id-to-value map, folds
 * the dealDate and dealTime remarks into responseObj.dealDate, then copies the fields. Only acqNo
 * falls back to the remark map; cardOrgCode and issBankName are taken from the top level alone.
 * Each value passes through MposUtils.emptyIfBlank before storing.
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

public class PayCancelResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        // A null response returns responseParam untouched.
        if (responseObj == null) {
            return responseParam;
        }
        Map<String, String> map = new HashMap<>();
        // The map is filled only when the nested detail and its remark list exist and the list is
        // non-empty. With no remarks, the acqNo fallback yields null.
        if (responseObj.QuerySalesSlipDetailResponse != null && responseObj.QuerySalesSlipDetailResponse.remarks != null && responseObj.QuerySalesSlipDetailResponse.remarks.size() > 0) {
            for (SignRemarkInfo signRemarkInfo : responseObj.QuerySalesSlipDetailResponse.remarks) {
                // This mutates responseObj.dealDate in place. With dealDate=D followed by
                // dealTime=T it becomes "D T". If dealTime comes first, a later dealDate remark
                // overwrites the joined string.
                if ("dealDate".equals(signRemarkInfo.id)) {
                    responseObj.dealDate = signRemarkInfo.value;
                }
                if ("dealTime".equals(signRemarkInfo.id)) {
                    responseObj.dealDate = responseObj.dealDate + " " + signRemarkInfo.value;
                }
                // For duplicate ids, the last remark's value is kept.
                map.put(signRemarkInfo.id, signRemarkInfo.value);
            }
        }
        // acqNo prefers the top-level value and falls back to the remark map only when
        // MposUtils.hasText rejects it.
        String acqNo = responseObj.acqNo;
        if (!MposUtils.hasText(acqNo)) {
            acqNo = map.get("acqNo");
        }
        responseParam.data.acqNo = MposUtils.emptyIfBlank(acqNo);
        responseParam.data.billsMID = MposUtils.emptyIfBlank(responseObj.billsMID);
        responseParam.data.billsMercName = MposUtils.emptyIfBlank(responseObj.billsMercName);
        responseParam.data.billsMercBranchName = MposUtils.emptyIfBlank(responseObj.billsMercBranchName);
        responseParam.data.billsTID = MposUtils.emptyIfBlank(responseObj.billsTID);
        // deviceId is written only when billsMID has text, so otherwise it keeps its prior value.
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
        // There is no remark fallback here, so a remark carrying cardOrgCode or issBankName is
        // ignored.
        responseParam.data.cardOrgCode = MposUtils.emptyIfBlank(responseObj.cardOrgCode);
        responseParam.data.issBankName = MposUtils.emptyIfBlank(responseObj.issBankName);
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
        // This uses the dealDate possibly rebuilt from the remarks above.
        responseParam.data.dealDate = MposUtils.emptyIfBlank(responseObj.dealDate);
        responseParam.data.phoneNumber = MposUtils.emptyIfBlank(MposUtils.hasText(responseObj.phoneNumber) ? MposUtils.maskPhone(responseObj.phoneNumber) : null);

        // This requires responseParam.extra to be allocated before the call.
        responseParam.extra.paySerialNum = MposUtils.emptyIfBlank(responseObj.paySerialNum);
        return responseParam;
    }
}
