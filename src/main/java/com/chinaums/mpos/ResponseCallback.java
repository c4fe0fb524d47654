/*
 * Callback contract for a network request, with one method each for a successful response, an
 * error and a timeout.
 */
package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.net.base.BaseResponse;

public interface ResponseCallback {
    void onSuccess(Context context, BaseResponse baseResponse);

    void onError(Context context, String str, String err, BaseResponse baseResponse);

    void onTimeout(Context context);
}
