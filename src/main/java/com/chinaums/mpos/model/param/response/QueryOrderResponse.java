/*
 * Maps the answer of an order-info query into param.data and returns the same param. Each entry of
 * the response's result set is first collected into a key-to-value map. Each output field then
 * comes from a response field, from that map, or from a response field with the map as fallback
 * when hasText rejects the response value. All stored values pass through MposUtils.emptyIfBlank.
 * The card number is stored both masked in pAccount and in full in fullPAccount.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;

import java.util.HashMap;
import java.util.Map;

public class QueryOrderResponse implements IResponse<ThirdPartyGetOrderInfoAction.Response> {

    @Override
    public ResponseParam setResponseParam(ThirdPartyGetOrderInfoAction.Response response, ResponseParam param) {

        // A null response writes nothing and returns param as given.
        if (null == response) {
            return param;
        }

        // 查询交易结果集
        Map<String, String> resultSet = new HashMap<>();
        // resultSet is iterated with no null check, so it must be non-null whenever response is. A
        // repeated key keeps its last value in the HashMap.
        for (final TransactionDetailResultInfo result : response.resultSet) {
            resultSet.put(result.key, result.value);
        }

        // The response value is normalised first, and only if hasText rejects it is the result-set
        // entry used. For example, a blank payState and a result-set pair payState = "S" yield
        // data.payStatus "S".
        String payState = MposUtils.emptyIfBlank(response.payState);
        if (!MposUtils.hasText(payState)) {
            payState = MposUtils.emptyIfBlank(resultSet.get("payState"));
        }
        param.data.payStatus = MposUtils.emptyIfBlank(payState);
        // billsMID, billsTID, amount and several later fields come only from the result set; an
        // absent key gives null from the map before normalising.
        param.data.billsMID = MposUtils.emptyIfBlank(resultSet.get("billsMID"));
        param.data.billsMercName = MposUtils.emptyIfBlank(response.billsMercName);
        // The branch name is filled from the response's merchantName field.
        param.data.billsMercBranchName = MposUtils.emptyIfBlank(response.merchantName);
        param.data.billsTID = MposUtils.emptyIfBlank(resultSet.get("billsTID"));
        param.data.deviceId = MposUtils.emptyIfBlank(response.deviceId);
        String orderId = MposUtils.emptyIfBlank(response.orderId);
        if (!MposUtils.hasText(orderId)) {
            orderId = MposUtils.emptyIfBlank(resultSet.get("orderId"));
        }
        param.data.orderId = MposUtils.emptyIfBlank(orderId);
        String merOrderId = MposUtils.emptyIfBlank(response.merOrderId);
        if (!MposUtils.hasText(merOrderId)) {
            merOrderId = MposUtils.emptyIfBlank(resultSet.get("merOrderId"));
        }
        param.data.merOrderId = MposUtils.emptyIfBlank(merOrderId);
        param.data.amount = MposUtils.emptyIfBlank(resultSet.get("amount"));
        String txnType = MposUtils.emptyIfBlank(response.txnType);
        if (!MposUtils.hasText(txnType)) {
            txnType = MposUtils.emptyIfBlank(resultSet.get("txnType"));
        }
        param.data.transType = MposUtils.emptyIfBlank(txnType);
        param.data.currencyCode = MposUtils.emptyIfBlank(response.currencyCode);
        param.data.operator = MposUtils.emptyIfBlank(response.Operator);
        param.data.cardType = MposUtils.emptyIfBlank(response.cardType);
        // orgId reads the result-set key originId.
        param.data.orgId = MposUtils.emptyIfBlank(resultSet.get("originId"));
        String authNo = MposUtils.emptyIfBlank(response.authNo);
        if (!MposUtils.hasText(authNo)) {
            authNo = MposUtils.emptyIfBlank(resultSet.get("authNo"));
        }
        param.data.authNo = MposUtils.emptyIfBlank(authNo);
        param.data.acqNo = MposUtils.emptyIfBlank(response.acqNo);
        param.data.issNo = MposUtils.emptyIfBlank(response.issNo);
        String bankCardId = MposUtils.emptyIfBlank(response.bankCardId);
        if (!MposUtils.hasText(bankCardId)) {
            bankCardId = MposUtils.emptyIfBlank(resultSet.get("bankCardId"));
        }
        // The card number uses the same fallback, then is masked before it is stored in pAccount.
        param.data.pAccount = MposUtils.emptyIfBlank(MposUtils.maskPan(bankCardId));
        param.data.cardOrgCode = MposUtils.emptyIfBlank(response.cardOrgCode);
        param.data.issBankName = MposUtils.emptyIfBlank(response.issBankName);
        param.data.processCode = MposUtils.emptyIfBlank(response.processCode);
        // Some outputs use differently named keys: voucherNo from posSeqId, dealDate from platTime
        // and signatureStatus from signState.
        param.data.voucherNo = MposUtils.emptyIfBlank(resultSet.get("posSeqId"));
        param.data.voucherDate = MposUtils.emptyIfBlank(response.voucherDate);
        param.data.voucherTime = MposUtils.emptyIfBlank(response.voucherTime);
        param.data.liqDate = MposUtils.emptyIfBlank(response.liqDate);
        param.data.refId = MposUtils.emptyIfBlank(resultSet.get("refId"));
        param.data.merchantId = MposUtils.emptyIfBlank(resultSet.get("merchantId"));
        param.data.termId = MposUtils.emptyIfBlank(resultSet.get("termId"));
        param.data.batchNo = MposUtils.emptyIfBlank(response.batchNo);
        param.data.dealDate = MposUtils.emptyIfBlank(resultSet.get("platTime"));
        param.data.refersystemid = MposUtils.emptyIfBlank(response.refersystemid);
        param.data.signatureStatus = MposUtils.emptyIfBlank(resultSet.get("signState"));

        param.data.serviceCode = MposUtils.emptyIfBlank(response.serviceCode);
        param.data.refersystemid = MposUtils.emptyIfBlank(response.refersystemid);
        // fullPAccount is copied into param.data as received, alongside the masked pAccount.
        param.data.fullPAccount = MposUtils.emptyIfBlank(response.fullPAccount);

        return param;
    }

}
