/*
 * Leaves the balance query result as the caller built it: param is returned unchanged and the
 * response is never read.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

/**
 *
 * 查询余额
 *
 */
public class QueryBalanceResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {
        return param;
    }

}
