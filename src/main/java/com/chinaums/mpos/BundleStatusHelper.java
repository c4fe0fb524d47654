/*
 * Static helpers that write a transaction's outcome into an Android Bundle as string entries. The
 * set*Status methods take an integer error code or transaction type and choose which status keys
 * to write and with which value ("fail", "success", "cancel", "timeout", "unPrint" or "unUpload").
 * They then write resultInfo, and each mutates and returns the same Bundle it was given, so
 * several calls can build up one Bundle. fillPayResponse copies the fields of a TransactionInfo's
 * pay response into a Bundle. buildResponseJson fills a ResponseParam and serialises it to JSON
 * through a converter chosen for the transaction.
 */
package com.chinaums.mpos;

import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;

import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.DataFactory;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * Bundle 状态填充辅助类 — 按交易类型填充各状态字段。
 */
public class BundleStatusHelper {

    // ==================== 状态填充 ====================

    public static Bundle setErrorStatus(Bundle bundle, int errorCode, String resultInfo) {
        // Branches on an error code, not a transaction type. Codes 1001/1012 and 1024/1017 share
        // branches, and six codes only mark resultStatus. There is no default branch, so an
        // unlisted code writes no status key and gets only resultInfo. Example: setErrorStatus(b,
        // 1003, "x") leaves printStatus=fail, signatureStatus=fail and resultInfo=x in b.
        switch (errorCode) {
            case 1010:
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                break;
            case 1011:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 1013:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;
            case 1014:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                bundle.putString("printStatus", "fail");
                break;
            case 1001:
            case 1012:
                bundle.putString("printStatus", "fail");
                bundle.putString("payStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 1003:
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 1024:
            case 1017:
                bundle.putString("printStatus", "fail");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 1004:
                bundle.putString("printStatus", "fail");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            // These six codes touch only resultStatus; any print or signature entries already in
            // the Bundle are left as they were.
            case 1005:
            case 1006:
            case 1007:
            case 1002:
            case 1009:
            case 1020:
                bundle.putString("resultStatus", "fail");
                break;
        }
        // Runs after the switch for every code, including unmatched ones; a null resultInfo is
        // stored as a null value under the key.
        bundle.putString("resultInfo", resultInfo);
        return bundle;
    }

    public static Bundle setFailStatus(Bundle bundle, int transactionType) {
        // Failure without a caller message: print and signature are written as unPrint/unUpload
        // rather than fail, which is unlike setFailStatusWithInfo. This method has a default
        // branch, so every type gets at least one status key.
        switch (transactionType) {
            case 1:
            case 2:
            case 13:
            case 11:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "unPrint");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 4:
            case 12:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                break;
            // Type 3 writes no fail flag of its own; only the print/signature entries and
            // resultInfo=fail record the failure.
            case 3:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 5:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 6:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "unPrint");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 7:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                bundle.putString("printStatus", "unPrint");
                break;
            case 8:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                bundle.putString("printStatus", "unPrint");
                break;
            case 10:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 16:
                bundle.putString("resultStatus", "fail");
                break;
            case 22:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 9:
                bundle.putString("resultStatus", "fail");
                // Type 9 also clears cardNum to an empty string next to the failed resultStatus.
                bundle.putString("cardNum", "");
                break;
            default:
                // Unlisted types get the same entry as type 16: only resultStatus=fail.
                bundle.putString("resultStatus", "fail");
                break;
        }

        // resultInfo is always the literal "fail" here, whatever the type; setFailStatusWithInfo
        // is the variant that carries a message.
        bundle.putString("resultInfo", "fail");
        return bundle;
    }

    public static Bundle setSuccessStatus(Bundle bundle, int transactionType) {
        // Writes only the success key of the type's own operation and leaves print and signature
        // entries untouched. Types 7 and 8 are the exception and also mark the signature unUpload.
        // Type 3 reports success through printStatus, and unlisted types default to
        // resultStatus=success.
        switch (transactionType) {
            case 1:
            case 2:
            case 13:
            case 11:
                bundle.putString("payStatus", "success");
                break;
            case 4:
            case 12:
                bundle.putString("cancelStatus", "success");
                break;
            case 3:
                bundle.putString("printStatus", "success");
                break;
            case 5:
                bundle.putString("resultStatus", "success");
                bundle.putString("preAuthStatus", "success");
                break;
            case 6:
                bundle.putString("preAuthFinStatus", "success");
                bundle.putString("resultStatus", "success");
                break;
            case 7:
                bundle.putString("preAuthCancelStatus", "success");
                bundle.putString("resultStatus", "success");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 8:
                bundle.putString("preAuthFinCancelStatus", "success");
                bundle.putString("resultStatus", "success");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 10:
                bundle.putString("refundStatus", "success");
                break;
            case 16:
                bundle.putString("resultStatus", "success");
                break;
            case 22:
                bundle.putString("refundStatus", "success");
                break;
            case 9:
                bundle.putString("resultStatus", "success");
                break;
            default:
                bundle.putString("resultStatus", "success");
                break;
        }

        // Always overwrites resultInfo with "success"; setSuccessStatusWithInfo depends on this
        // running first so that it can replace the value.
        bundle.putString("resultInfo", "success");
        return bundle;
    }

    public static Bundle setSuccessStatusWithInfo(Bundle bundle, int transactionType, String resultInfo) {
        // Order matters: setSuccessStatus writes resultInfo=success, and the next line overwrites
        // it with the caller's text. newBundle is the same object as bundle, because
        // setSuccessStatus returns its argument.
        Bundle newBundle = setSuccessStatus(bundle, transactionType);
        newBundle.putString("resultInfo", resultInfo);
        return newBundle;
    }

    public static Bundle setFailStatusWithInfo(Bundle bundle, int transactionType, String resultInfo) {
        // Unlike setFailStatus, print and signature become "fail" rather than unPrint/unUpload,
        // and type 17 is grouped with the pay types. There is no default branch, so type 3 or any
        // unlisted type receives only resultInfo. Example: type 10 with "declined" gives
        // printStatus, refundStatus and signatureStatus = fail and resultInfo = declined.
        switch (transactionType) {
            case 1:
            case 2:
            case 13:
            case 11:
            case 17:
                bundle.putString("payStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 4:
            case 12:
                bundle.putString("printStatus", "fail");
                bundle.putString("cancelStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 5:
                bundle.putString("printStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("preAuthStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 6:
                bundle.putString("preAuthFinStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 7:
                bundle.putString("preAuthCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 8:
                bundle.putString("preAuthFinCancelStatus", "fail");
                bundle.putString("resultStatus", "fail");
                bundle.putString("printStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 10:
            case 22:
                bundle.putString("printStatus", "fail");
                bundle.putString("refundStatus", "fail");
                bundle.putString("signatureStatus", "fail");
                break;
            case 16:
            // Types 14, 15 and 16 share the branch that writes only resultStatus.
            case 15:
            case 14:
                bundle.putString("resultStatus", "fail");
                break;
            case 9:
                // As in setFailStatus, type 9 also blanks cardNum.
                bundle.putString("resultStatus", "fail");
                bundle.putString("cardNum", "");
                break;
        }

        bundle.putString("resultInfo", resultInfo);
        return bundle;
    }

    public static Bundle setCancelStatus(Bundle bundle, int transactionType, String resultInfo) {
        // Uses the same type grouping as setFailStatusWithInfo, but every status it writes,
        // including printStatus and signatureStatus, is "cancel". There is no default branch, so
        // unlisted types such as 3 get only resultInfo.
        switch (transactionType) {
            case 1:
            case 2:
            case 13:
            case 11:
            case 17:
                bundle.putString("payStatus", "cancel");
                bundle.putString("printStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 4:
            case 12:
                bundle.putString("printStatus", "cancel");
                bundle.putString("cancelStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 5:
                bundle.putString("printStatus", "cancel");
                bundle.putString("resultStatus", "cancel");
                bundle.putString("preAuthStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 6:
                bundle.putString("preAuthFinStatus", "cancel");
                bundle.putString("resultStatus", "cancel");
                bundle.putString("printStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 7:
                bundle.putString("preAuthCancelStatus", "cancel");
                bundle.putString("resultStatus", "cancel");
                bundle.putString("printStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 8:
                bundle.putString("preAuthFinCancelStatus", "cancel");
                bundle.putString("resultStatus", "cancel");
                bundle.putString("printStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 10:
            case 22:
                bundle.putString("printStatus", "cancel");
                bundle.putString("refundStatus", "cancel");
                bundle.putString("signatureStatus", "cancel");
                break;
            case 16:
            case 15:
            case 14:
                bundle.putString("resultStatus", "cancel");
                break;
            case 9:
                bundle.putString("resultStatus", "cancel");
                bundle.putString("cardNum", "");
                break;
        }

        bundle.putString("resultInfo", resultInfo);
        return bundle;
    }

    public static Bundle setTimeoutStatus(Bundle bundle, int transactionType, String resultInfo) {
        // Types with their own status key get "timeout" for it, with unPrint/unUpload for print
        // and signature. Types 7 and 8 write no printStatus. Types 14, 15 and 9 are written as
        // resultStatus=fail, not timeout. Type 16 and any other unlisted type get only resultInfo.
        switch (transactionType) {
            case 1:
            case 2:
            case 13:
            case 11:
                bundle.putString("payStatus", "timeout");
                bundle.putString("printStatus", "unPrint");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 4:
            case 12:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("cancelStatus", "timeout");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 5:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("resultStatus", "timeout");
                bundle.putString("preAuthStatus", "timeout");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 6:
                bundle.putString("preAuthFinStatus", "timeout");
                bundle.putString("resultStatus", "timeout");
                bundle.putString("printStatus", "unPrint");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 7:
                bundle.putString("preAuthCancelStatus", "timeout");
                bundle.putString("resultStatus", "timeout");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 8:
                bundle.putString("preAuthFinCancelStatus", "timeout");
                bundle.putString("resultStatus", "timeout");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 10:
            case 22:
                bundle.putString("printStatus", "unPrint");
                bundle.putString("refundStatus", "timeout");
                bundle.putString("signatureStatus", "unUpload");
                break;
            case 15:
            case 14:
                bundle.putString("resultStatus", "fail");
                break;
            case 9:
                bundle.putString("resultStatus", "fail");
                bundle.putString("cardNum", "");
                break;
        }

        bundle.putString("resultInfo", resultInfo);
        return bundle;
    }

    // ==================== Bundle 填充 ====================

    public static Bundle fillPayResponse(Bundle bundle, TransactionInfo info) {
        // Type 16 takes the short form and returns early; none of the full field list below is
        // written for it.
        if (info.transactionType == 16) {
            return fillBriefPayResponse(bundle, info);
        }

        // The full form uses the capitalised keys "Operator" and "Amount", while
        // fillBriefPayResponse uses "operator" and "amount", so whoever reads the Bundle must
        // choose the key spelling by transaction type. info.payResponse must be non-null, or the
        // first access throws NullPointerException.
        bundle.putString("Operator", MposUtils.emptyIfBlank(info.payResponse.operator));
        bundle.putString("orgId", MposUtils.emptyIfBlank(info.payResponse.orgId));
        bundle.putString("authNo", MposUtils.emptyIfBlank(info.payResponse.authNo));
        bundle.putString("acqNo", MposUtils.emptyIfBlank(info.payResponse.acqNo));
        bundle.putString("issNo", MposUtils.emptyIfBlank(info.payResponse.issNo));
        bundle.putString("merOrderId", MposUtils.emptyIfBlank(info.payResponse.merOrderId));
        bundle.putString("orderId", MposUtils.emptyIfBlank(info.payResponse.orderId));
        // payResponse is cast to PayResponse here and again for respCode; if it holds another
        // type, the cast throws ClassCastException before the rest of the Bundle is filled.
        bundle.putString("cardType", MposUtils.emptyIfBlank(((PayResponse) info.payResponse).cardType));
        // pAccount goes through maskPan instead of emptyIfBlank, unlike the fields around it.
        bundle.putString("pAccount", MposUtils.maskPan(info.payResponse.pAccount));
        bundle.putString("processCode", MposUtils.emptyIfBlank(info.payResponse.processCode));
        bundle.putString("Amount", MposUtils.emptyIfBlank(info.payResponse.amount));
        bundle.putString("voucherNo", MposUtils.emptyIfBlank(info.payResponse.voucherNo));
        bundle.putString("voucherDate", MposUtils.emptyIfBlank(info.payResponse.voucherDate));
        bundle.putString("voucherTime", MposUtils.emptyIfBlank(info.payResponse.voucherTime));
        bundle.putString("liqDate", MposUtils.emptyIfBlank(info.payResponse.liqDate));
        bundle.putString("serviceCode", MposUtils.emptyIfBlank(info.payResponse.serviceCode));
        bundle.putString("refId", MposUtils.emptyIfBlank(info.payResponse.refId));
        bundle.putString("refersystemid", MposUtils.emptyIfBlank(info.payResponse.refersystemid));
        bundle.putString("respCode", MposUtils.emptyIfBlank(((PayResponse) info.payResponse).respCode));
        bundle.putString("respInfo", MposUtils.emptyIfBlank(info.payResponse.respInfo));
        bundle.putString("termId", MposUtils.emptyIfBlank(info.payResponse.termId));
        bundle.putString("merchantId", MposUtils.emptyIfBlank(info.payResponse.merchantId));
        bundle.putString("currencyCode", MposUtils.emptyIfBlank(info.payResponse.currencyCode));
        bundle.putString("batchNo", MposUtils.emptyIfBlank(info.payResponse.batchNo));
        bundle.putString("cardOrgCode", MposUtils.emptyIfBlank(info.payResponse.cardOrgCode));
        bundle.putString("billsMID", MposUtils.emptyIfBlank(info.payResponse.billsMID));
        bundle.putString("billsMercName", MposUtils.emptyIfBlank(info.payResponse.billsMercName));
        bundle.putString("billsMercBranchName", MposUtils.emptyIfBlank(info.payResponse.billsMercBranchName));
        bundle.putString("billsTID", MposUtils.emptyIfBlank(info.payResponse.billsTID));
        bundle.putString("txnType", MposUtils.emptyIfBlank(info.payResponse.txnType));
        bundle.putString("dealDate", MposUtils.emptyIfBlank(info.payResponse.dealDate));
        bundle.putString("issBankName", MposUtils.emptyIfBlank(info.payResponse.issBankName));
        // The phone number is masked first, and the masked result is then passed through
        // emptyIfBlank.
        bundle.putString("phoneNumber", MposUtils.emptyIfBlank(MposUtils.maskPhone(info.payResponse.phoneNumber)));
        bundle.putString("paySerialNum", MposUtils.emptyIfBlank(info.payResponse.paySerialNum));

        // Only type 5 adds fullPAccount and expireDate, and neither goes through maskPan.
        if (info.transactionType == 5) {
            bundle.putString("fullPAccount", MposUtils.emptyIfBlank(info.payResponse.fullPAccount));
            bundle.putString("expireDate", MposUtils.emptyIfBlank(info.payResponse.expireDate));
        }

        return bundle;
    }

    /**
     * Short form used for type 16: ten fields, with lower-case operator and amount keys, pAccount
     * masked, and respCode read through the same PayResponse cast.
     */
    public static Bundle fillBriefPayResponse(Bundle bundle, TransactionInfo info) {
        bundle.putString("operator", MposUtils.emptyIfBlank(info.payResponse.operator));
        bundle.putString("merOrderId", MposUtils.emptyIfBlank(info.payResponse.merOrderId));
        bundle.putString("orderId", MposUtils.emptyIfBlank(info.payResponse.orderId));
        bundle.putString("pAccount", MposUtils.maskPan(info.payResponse.pAccount));
        bundle.putString("amount", MposUtils.emptyIfBlank(info.payResponse.amount));
        bundle.putString("respCode", MposUtils.emptyIfBlank(((PayResponse) info.payResponse).respCode));
        bundle.putString("respInfo", MposUtils.emptyIfBlank(info.payResponse.respInfo));
        bundle.putString("billsMID", MposUtils.emptyIfBlank(info.payResponse.billsMID));
        bundle.putString("billsTID", MposUtils.emptyIfBlank(info.payResponse.billsTID));
        bundle.putString("dealDate", MposUtils.emptyIfBlank(info.payResponse.dealDate));
        return bundle;
    }

    public static Bundle createFailBundle(TransactionInfo info) {
        // isNotEmpty is false for both null and "", so a missing resultDesc becomes an empty
        // resultInfo rather than a null one.
        String reason = StringUtils.isNotEmpty(info.resultDesc) ? info.resultDesc : "";
        // A fresh Bundle ends up holding only the keys setFailStatusWithInfo writes for this type,
        // plus resultInfo.
        return setFailStatusWithInfo(new Bundle(), info.transactionType, reason);
    }

    /**
     * Works like createFailBundle but writes into the caller's bundle and keeps its existing
     * entries; the argument order is (info, bundle), the reverse of the other helpers.
     */
    public static Bundle setFailStatusFrom(TransactionInfo info, Bundle bundle) {
        String reason = StringUtils.isNotEmpty(info.resultDesc) ? info.resultDesc : "";
        return setFailStatusWithInfo(bundle, info.transactionType, reason);
    }

    public static String buildResponseJson(Const.Transaction transaction, ResponseParam param, Object obj, String resultCode, String resultInfo, String subCode, String subMsg) {
        // The caller's param is mutated: business_id comes from the transaction's function type,
        // and the four code and message fields are overwritten on every call.
        param.business_id = transaction.getFunctionType();
        param.main_code = resultCode;
        param.main_msg = resultInfo;
        param.sub_code = subCode;
        param.sub_msg = subMsg;
        // DataFactory.create picks a converter for this transaction, setResponseParam combines obj
        // with param, and a new Gson instance serialises whatever object it returns.
        IResponse responseCvt = DataFactory.create(transaction);
        return new Gson().toJson(responseCvt.setResponseParam(obj, param));
    }
}
