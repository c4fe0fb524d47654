/*
 * Copies a refund PayResponse into responseParam.data the same way as PosMPayResponse, with each
 * value passed through MposUtils.emptyIfBlank and no remark fallback. It differs in leaving
 * responseParam.extra untouched, so no paySerialNum is set and this method does not need extra to
 * be allocated. A null response returns responseParam unchanged.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class PosPayRefoundResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        // The early return keeps the caller's responseParam as the result when there is no
        // response to copy.
        if (responseObj == null) {
            return responseParam;
        }
        responseParam.data.billsMID = MposUtils.emptyIfBlank(responseObj.billsMID);
        responseParam.data.billsMercName = MposUtils.emptyIfBlank(responseObj.billsMercName);
        responseParam.data.billsMercBranchName = MposUtils.emptyIfBlank(responseObj.billsMercBranchName);
        responseParam.data.billsTID = MposUtils.emptyIfBlank(responseObj.billsTID);
        // deviceId is filled from AppSettings only when billsMID has text. Otherwise data.deviceId
        // keeps its previous value.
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
        responseParam.data.acqNo = MposUtils.emptyIfBlank(responseObj.acqNo);
        responseParam.data.issNo = MposUtils.emptyIfBlank(responseObj.issNo);
        // The account goes through maskPan before the blank check, so the stored value is never
        // the raw pAccount string itself.
        responseParam.data.pAccount = MposUtils.emptyIfBlank(MposUtils.maskPan(responseObj.pAccount));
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
        responseParam.data.dealDate = MposUtils.emptyIfBlank(responseObj.dealDate);
        // maskPhone is applied only when the phone number has text. A missing number reaches
        // emptyIfBlank as null.
        responseParam.data.phoneNumber = MposUtils.emptyIfBlank(MposUtils.hasText(responseObj.phoneNumber) ? MposUtils.maskPhone(responseObj.phoneNumber) : null);
        return responseParam;
    }
}
