/*
 * Shared mapping of pre-authorisation payment responses into param.data, returning the same param.
 * acqNo, billsMercName, billsMercBranchName, operator and merOrderId are taken from the response,
 * or from its remark list when hasText rejects the response value. The other fields are copied
 * directly, and every value passes through MposUtils.emptyIfBlank. The card number is stored
 * masked in data and unmasked in param.extra, the phone number is masked, and the device id is
 * added only when billsMID is present.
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

/**
 *
 * 预授权回包通用处理
 *
 */
public class PreAuthResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {

        // A null response leaves param untouched; for any other response, both param.data and
        // param.extra are written in place and must exist.
        if (null == response) {
            return param;
        }

        // 备注
        Map<String, String> remarks = new HashMap<>();
        // Remarks are turned into an id-to-value map. A null or empty list gives an empty map, and
        // a duplicate id keeps the last value put.
        if (null != response.remarks && response.remarks.size() > 0) {
            for (SignRemarkInfo remarkInfo : response.remarks) {
                remarks.put(remarkInfo.id, remarkInfo.value);
            }
        }

        // The response's own value is kept when hasText accepts it, else the remark with the same
        // id is used. For example, a blank merOrderId plus a remark "merOrderId" = "M9" stores
        // "M9".
        String acqNo = response.acqNo;
        if (!MposUtils.hasText(acqNo)) {
            acqNo = remarks.get("acqNo");
        }
        param.data.acqNo = MposUtils.emptyIfBlank(acqNo);

        String billsMercName = response.billsMercName;
        if (!MposUtils.hasText(billsMercName)) {
            billsMercName = remarks.get("billsMercName");
        }
        param.data.billsMercName = MposUtils.emptyIfBlank(billsMercName);

        String billsMercBranchName = response.billsMercBranchName;
        if (!MposUtils.hasText(billsMercBranchName)) {
            billsMercBranchName = remarks.get("billsMercBranchName");
        }
        param.data.billsMercBranchName = MposUtils.emptyIfBlank(billsMercBranchName);

        String operator = response.operator;
        if (!MposUtils.hasText(operator)) {
            operator = remarks.get("operator");
        }
        param.data.operator = MposUtils.emptyIfBlank(operator);

        String merOrderId = response.merOrderId;
        if (!MposUtils.hasText(merOrderId)) {
            merOrderId = remarks.get("merOrderId");
        }
        param.data.merOrderId = MposUtils.emptyIfBlank(merOrderId);

        param.data.billsMID = MposUtils.emptyIfBlank(response.billsMID);
        param.data.billsTID = MposUtils.emptyIfBlank(response.billsTID);

        // If billsMID fails hasText, deviceId is left at its previous value in param.data.
        if (MposUtils.hasText(response.billsMID)) {
            param.data.deviceId = MposUtils.emptyIfBlank(AppSettings.getDeviceId());
        }
        param.data.orderId = MposUtils.emptyIfBlank(response.orderId);

        param.data.amount = MposUtils.emptyIfBlank(response.amount);
        param.data.currencyCode = MposUtils.emptyIfBlank(response.currencyCode);
        param.data.cardType = MposUtils.emptyIfBlank(response.cardType);
        param.data.orgId = MposUtils.emptyIfBlank(response.orgId);
        param.data.authNo = MposUtils.emptyIfBlank(response.authNo);
        param.data.issNo = MposUtils.emptyIfBlank(response.issNo);
        // data.pAccount holds the masked card number produced by maskPan from the raw response
        // value.
        param.data.pAccount = MposUtils.emptyIfBlank(MposUtils.maskPan(response.pAccount));
        param.data.cardOrgCode = MposUtils.emptyIfBlank(response.cardOrgCode);
        param.data.issBankName = MposUtils.emptyIfBlank(response.issBankName);
        param.data.processCode = MposUtils.emptyIfBlank(response.processCode);

        param.data.voucherNo = MposUtils.emptyIfBlank(response.voucherNo);
        param.data.voucherDate = MposUtils.emptyIfBlank(response.voucherDate);
        param.data.voucherTime = MposUtils.emptyIfBlank(response.voucherTime);
        param.data.liqDate = MposUtils.emptyIfBlank(response.liqDate);
        param.data.serviceCode = MposUtils.emptyIfBlank(response.serviceCode);

        param.data.refId = MposUtils.emptyIfBlank(response.refId);
        param.data.merchantId = MposUtils.emptyIfBlank(response.merchantId);
        param.data.termId = MposUtils.emptyIfBlank(response.termId);
        param.data.batchNo = MposUtils.emptyIfBlank(response.batchNo);
        param.data.dealDate = MposUtils.emptyIfBlank(response.dealDate);

        // The full card number goes to param.extra rather than param.data, so the data section
        // keeps only the masked form.
        param.extra.fullPAccount = MposUtils.emptyIfBlank(response.fullPAccount);

        // maskPhone is called only when hasText accepts the number; otherwise null goes on to
        // emptyIfBlank.
        String phoneNumber = null;
        if (MposUtils.hasText(response.phoneNumber)) {
            phoneNumber = MposUtils.maskPhone(response.phoneNumber);
        }
        param.data.phoneNumber = MposUtils.emptyIfBlank(phoneNumber);

        return param;
    }

}
