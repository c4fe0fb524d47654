/*
 * Gives ResponseCallback implementers default failure handling, so subclasses need only supply
 * onSuccess. An error shows the passed message as a toast, and a timeout shows a fixed
 * connect-timeout string.
 */
package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.net.base.BaseResponse;

public abstract class AbstractResponseCallback implements ResponseCallback {
    @Override
    public void onError(Context context, String str, String err, BaseResponse baseResponse) {
        DialogUtil.showToast(context, err);
    }

    @Override
    public void onTimeout(Context context) {
        DialogUtil.showToast(context, MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
    }
}
