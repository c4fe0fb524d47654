package cn.ixtavel.diancaibao.callback;

import cn.ixtavel.diancaibao.msg.CommonRespMsg;

/**
 * Callback that receives a success flag together with a CommonRespMsg.CommonResp message.
 */
public interface CommonRespCallback {
    void onCommonResp(boolean success, CommonRespMsg.CommonResp CommonResp);
}
