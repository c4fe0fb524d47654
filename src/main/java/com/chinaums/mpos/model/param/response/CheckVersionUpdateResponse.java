/*
 * Returns responseParam unchanged and never reads responseObj, so a version-check response adds
 * nothing to the result.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class CheckVersionUpdateResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        return responseParam;
    }
}
