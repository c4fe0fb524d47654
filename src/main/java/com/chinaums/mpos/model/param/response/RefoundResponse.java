/*
 * Copies a refund payment response into param.data field by field and returns the same param. Each
 * field is read directly from the response and passed through MposUtils.emptyIfBlank. The card and
 * phone numbers are masked first, and the device id is fetched from AppSettings only when billsMID
 * is present.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

/**
 *
 * 退款回包通用处理
 *
 */
public class RefoundResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {

        // A null response returns param untouched; otherwise param.data must already exist,
        // because it is written in place.
        if (null == response) {
            return param;
        }

        param.data.billsMID = MposUtils.emptyIfBlank(response.billsMID);
        param.data.billsMercName = MposUtils.emptyIfBlank(response.billsMercName);
        param.data.billsMercBranchName = MposUtils.emptyIfBlank(response.billsMercBranchName);
        param.data.billsTID = MposUtils.emptyIfBlank(response.billsTID);

        // deviceId is tied to billsMID: if hasText rejects billsMID, deviceId keeps whatever value
        // param.data already held.
        if (MposUtils.hasText(response.billsMID)) {
            param.data.deviceId = MposUtils.emptyIfBlank(AppSettings.getDeviceId());
        }
        param.data.orderId = MposUtils.emptyIfBlank(response.orderId);
        param.data.merOrderId = MposUtils.emptyIfBlank(response.merOrderId);

        param.data.amount = MposUtils.emptyIfBlank(response.amount);
        param.data.currencyCode = MposUtils.emptyIfBlank(response.currencyCode);
        param.data.operator = MposUtils.emptyIfBlank(response.operator);
        param.data.cardType = MposUtils.emptyIfBlank(response.cardType);
        param.data.orgId = MposUtils.emptyIfBlank(response.orgId);
        param.data.authNo = MposUtils.emptyIfBlank(response.authNo);
        param.data.acqNo = MposUtils.emptyIfBlank(response.acqNo);
        param.data.issNo = MposUtils.emptyIfBlank(response.issNo);
        // Only the masked form of the card number is stored; maskPan sees the raw response value.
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

        // The phone number is masked only when hasText accepts it; otherwise null is passed to
        // emptyIfBlank.
        String phoneNumber = null;
        if (MposUtils.hasText(response.phoneNumber)) {
            phoneNumber = MposUtils.maskPhone(response.phoneNumber);
        }
        param.data.phoneNumber = MposUtils.emptyIfBlank(phoneNumber);

        return param;
    }

}
