/*
 * Hands back responseParam without reading responseObj, so this mapping fills no card number
 * field.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class GetCardNumResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        return responseParam;
    }
}
