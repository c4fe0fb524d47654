/*
 * Fills param.data from a pre-authorisation completion payment response and hands back the same
 * param. acqNo, billsMercName, billsMercBranchName, operator and merOrderId are read from the
 * response first, with the remark list as fallback, and all other fields are copied as received.
 * Each value is normalised with MposUtils.emptyIfBlank. Card and phone numbers are masked before
 * storing, and the device id is only added when the response has a billsMID.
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
 * 预授权完成
 *
 */
public class PreAuthCompleteCResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {

        // Without a response the method returns param untouched; with one, param.data is assumed
        // present, since fields are assigned on it directly.
        if (null == response) {
            return param;
        }

        // 备注
        Map<String, String> remarks = new HashMap<>();
        // The remark list becomes an id-to-value lookup. A null or empty list leaves it empty, so
        // fallback lookups return null. When two remarks share an id, the later one overwrites the
        // earlier in the HashMap.
        if (null != response.remarks && response.remarks.size() > 0) {
            for (SignRemarkInfo remarkInfo : response.remarks) {
                remarks.put(remarkInfo.id, remarkInfo.value);
            }
        }

        // Fallback rule: if hasText rejects the response's value, the remark under the same id is
        // taken instead. For example, an empty operator and a remark "operator" with value "OP7"
        // give data.operator "OP7".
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

        // When billsMID fails hasText, deviceId is not touched, so it keeps any value param.data
        // already had.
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
        // pAccount receives only the masked form; maskPan is applied to the raw response value
        // first.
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

        // The phone number is masked only if hasText accepts it; otherwise null is handed to
        // emptyIfBlank.
        String phoneNumber = null;
        if (MposUtils.hasText(response.phoneNumber)) {
            phoneNumber = MposUtils.maskPhone(response.phoneNumber);
        }

        param.data.phoneNumber = MposUtils.emptyIfBlank(phoneNumber);

        return param;
    }

}
