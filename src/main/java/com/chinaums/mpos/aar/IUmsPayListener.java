/*
 * Declares a single callback that receives a payment result as a Bundle.
 */
package com.chinaums.mpos.aar;

import android.os.Bundle;

public interface IUmsPayListener {

    void onReturnResult(Bundle data);
}
