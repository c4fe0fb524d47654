/*
 * Receives a transaction's result packed into a Bundle.
 */
package com.chinaums.mpos;

import android.os.Bundle;

public interface PayResultCallback {
	public void returnPayResult(Bundle bundle);
}
