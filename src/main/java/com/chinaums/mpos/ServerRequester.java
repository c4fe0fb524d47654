/*
 * Declares one call that sends a BaseRequest with a timeout mode, the expected response class, a
 * cover flag and a callback.
 */
package com.chinaums.mpos;

import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

public interface ServerRequester {
    void requestServer(BaseRequest requestParam, NetManager.TIMEOUT timeoutMode, Class<? extends BaseResponse> responseMeta, boolean isShowCover, ResponseCallback responseCallback);
}
