/*
 * Outgoing request envelope with business type, request data, signature and extension parameters
 * as public fields that start null.
 */
package com.chinaums.mpos.model.param;

import com.chinaums.mpos.model.param.data.RequestData;
import com.chinaums.mpos.model.param.data.RequestExtendParams;

public class RequestParam {
    public String business_id;          //业务类型
    public RequestData data;             //请求数据
    public String sign;                 //签名
    public RequestExtendParams extend_params; //扩展参数
}
