/*
 * Wraps the query parameters of a GetQueryResp in a PrePayInfo bean, either when it is built from
 * the message or later through the setter.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetQueryRespMsg;

public class GetQueryMessageResponse extends BaseInfo {
    private PrePayInfo queryParams;

    public PrePayInfo getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(PrePayInfo queryParams) {
        this.queryParams = queryParams;
    }

    public GetQueryMessageResponse(GetQueryRespMsg.GetQueryResp msg) {
        setQueryParams(new PrePayInfo(msg.getQueryParams()));
    }
}
