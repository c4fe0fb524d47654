/*
 * Leaves responseParam exactly as passed and ignores responseObj, so this environment-check
 * mapping contributes no fields.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class EnvCheckResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse responseObj, ResponseParam responseParam) {
        return responseParam;
    }
}
