/*
 * Copies nine fields of a withdrawal payment response into param.data, including the response info
 * text, and returns the same param. No device id or phone number is set.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

/**
 *
 * 提现
 *
 */
public class WithdrawResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {

        // A null response leaves param exactly as passed in.
        if (null == response) {
            return param;
        }

        param.data.operator = MposUtils.emptyIfBlank(response.operator);
        param.data.merOrderId = MposUtils.emptyIfBlank(response.merOrderId);
        param.data.orderId = MposUtils.emptyIfBlank(response.orderId);
        // The card number is masked by maskPan before normalising, so data.pAccount never holds
        // the raw value.
        param.data.pAccount = MposUtils.emptyIfBlank(MposUtils.maskPan(response.pAccount));
        param.data.amount = MposUtils.emptyIfBlank(response.amount);
        param.data.respInfo = MposUtils.emptyIfBlank(response.respInfo);
        param.data.billsMID = MposUtils.emptyIfBlank(response.billsMID);
        param.data.billsTID = MposUtils.emptyIfBlank(response.billsTID);
        param.data.dealDate = MposUtils.emptyIfBlank(response.dealDate);

        return param;
    }

}
