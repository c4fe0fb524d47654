/*
 * Copies the card, merchant and voucher fields of a PayResponse into responseParam.data and
 * returns the same responseParam. Values are copied as received, with no blank-to-empty pass, so a
 * null in responseObj stays null in data. Only pAccount and phoneNumber go through MposUtils
 * helpers first. It also copies respCode, which the other mappers in this package do not, and it
 * leaves responseParam.extra untouched.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class ForeignCardAquireResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {

        // A null response yields responseParam as passed in, so callers still get a result to
        // read. Past this point responseParam.data must already be allocated, since fields are
        // only assigned into it.
        if(responseObj == null){
            return responseParam;
        }
        responseParam.data.billsMID = responseObj.billsMID;
        responseParam.data.billsMercName = responseObj.billsMercName;
        responseParam.data.billsMercBranchName = responseObj.billsMercBranchName;
        responseParam.data.billsTID = responseObj.billsTID;
        responseParam.data.deviceId = "暂时未添加";
        responseParam.data.orderId = responseObj.orderId;
        responseParam.data.merOrderId = responseObj.merOrderId;
        responseParam.data.amount = responseObj.amount;
        responseParam.data.currencyCode = responseObj.currencyCode;
        responseParam.data.operator = responseObj.operator;
        responseParam.data.cardType = responseObj.cardType;
        responseParam.data.orgId = responseObj.orgId;
        responseParam.data.authNo = responseObj.authNo;
        responseParam.data.acqNo = responseObj.acqNo;
        responseParam.data.issNo = responseObj.issNo;
        // pAccount is passed through MposUtils.maskPan before storing, and phoneNumber below
        // through maskPhone, even when the source value is null. The remaining fields are direct
        // copies.
        responseParam.data.pAccount = MposUtils.maskPan(responseObj.pAccount);
        responseParam.data.cardOrgCode = responseObj.cardOrgCode;
        responseParam.data.issBankName = responseObj.issBankName;
        responseParam.data.processCode = responseObj.processCode;
        responseParam.data.voucherNo = responseObj.voucherNo;
        responseParam.data.voucherDate = responseObj.voucherDate;
        responseParam.data.voucherTime = responseObj.voucherTime;
        responseParam.data.liqDate = responseObj.liqDate;
        responseParam.data.serviceCode = responseObj.serviceCode;
        responseParam.data.refId = responseObj.refId;
        responseParam.data.merchantId = responseObj.merchantId;
        responseParam.data.termId = responseObj.termId;
        responseParam.data.refersystemid = responseObj.refersystemid;
        responseParam.data.batchNo = responseObj.batchNo;
        responseParam.data.respCode = responseObj.respCode;
        responseParam.data.dealDate = responseObj.dealDate;
        responseParam.data.phoneNumber = MposUtils.maskPhone(responseObj.phoneNumber);
        return responseParam;
    }
}
