/*
 * Lifecycle contract: init receives a Context, and release ends the component's use.
 */
package com.chinaums.mpos;

import android.content.Context;

public interface AppComponent {
  void init(Context context);
  void release();
}
