/*
 * Maps a pre-authorization cancel PayResponse into responseParam.data, filling five fields from a
 * remark list when the top-level value lacks text. The remarks come from responseObj.remarks
 * directly, not from a nested sales slip detail. No dealDate or dealTime joining happens, so
 * responseObj is not modified. Every stored value passes through MposUtils.emptyIfBlank, and
 * responseParam.extra is not touched.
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

public class PreAuthCancelResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        // A null response returns responseParam as given.
        if (responseObj == null) {
            return responseParam;
        }
        Map<String, String> hashMap = new HashMap<>();
        // The map is built only for a non-null, non-empty remark list, so otherwise every lookup
        // below yields null. Duplicate ids keep the last value.
        if (responseObj.remarks != null && responseObj.remarks.size() > 0) {
            for (SignRemarkInfo signRemarkInfo : responseObj.remarks) {
                hashMap.put(signRemarkInfo.id, signRemarkInfo.value);
            }
        }
        // acqNo, billsMercName, billsMercBranchName, operator and merOrderId all follow one rule:
        // keep the top-level value when MposUtils.hasText accepts it, else take the remark with
        // the same id. For example, operator null with a remark operator=A gives A, while operator
        // B with the same remark keeps B.
        String acqNo = responseObj.acqNo;
        if (!MposUtils.hasText(acqNo)) {
            acqNo = hashMap.get("acqNo");
        }

        String billsMercName = responseObj.billsMercName;
        if (!MposUtils.hasText(billsMercName)) {
            billsMercName = hashMap.get("billsMercName");
        }

        String billsMercBranchName = responseObj.billsMercBranchName;
        if (!MposUtils.hasText(billsMercBranchName)) {
            billsMercBranchName = hashMap.get("billsMercBranchName");
        }

        String operator = responseObj.operator;
        if (!MposUtils.hasText(operator)) {
            operator = hashMap.get("operator");
        }

        String merOrderId = responseObj.merOrderId;
        if (!MposUtils.hasText(merOrderId)) {
            merOrderId = hashMap.get("merOrderId");
        }

        // The resolved values are stored first. The remaining fields below are direct copies with
        // no remark fallback.
        responseParam.data.acqNo = MposUtils.emptyIfBlank(acqNo);
        responseParam.data.billsMercName = MposUtils.emptyIfBlank(billsMercName);
        responseParam.data.billsMercBranchName = MposUtils.emptyIfBlank(billsMercBranchName);
        responseParam.data.operator = MposUtils.emptyIfBlank(operator);
        responseParam.data.merOrderId = MposUtils.emptyIfBlank(merOrderId);
        responseParam.data.billsMID = MposUtils.emptyIfBlank(responseObj.billsMID);
        responseParam.data.billsTID = MposUtils.emptyIfBlank(responseObj.billsTID);
        // deviceId is set from AppSettings only when billsMID has text, so otherwise it keeps its
        // earlier value.
        if (MposUtils.hasText(responseObj.billsMID)) {
            responseParam.data.deviceId = MposUtils.emptyIfBlank(AppSettings.getDeviceId());
        }
        responseParam.data.orderId = MposUtils.emptyIfBlank(responseObj.orderId);
        responseParam.data.amount = MposUtils.emptyIfBlank(responseObj.amount);
        responseParam.data.currencyCode = MposUtils.emptyIfBlank(responseObj.currencyCode);
        responseParam.data.cardType = MposUtils.emptyIfBlank(responseObj.cardType);
        responseParam.data.orgId = MposUtils.emptyIfBlank(responseObj.orgId);
        responseParam.data.authNo = MposUtils.emptyIfBlank(responseObj.authNo);
        responseParam.data.issNo = MposUtils.emptyIfBlank(responseObj.issNo);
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
        // dealDate is taken from the top level only, so a dealDate remark, if present, is ignored.
        responseParam.data.dealDate = MposUtils.emptyIfBlank(responseObj.dealDate);
        // maskPhone runs only when the phone number has text. Otherwise null goes to emptyIfBlank.
        responseParam.data.phoneNumber = MposUtils.emptyIfBlank(MposUtils.hasText(responseObj.phoneNumber) ? MposUtils.maskPhone(responseObj.phoneNumber) : null);
        return responseParam;
    }
}
