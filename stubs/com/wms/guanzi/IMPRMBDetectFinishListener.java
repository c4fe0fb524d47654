// Stand-in for the banknote serial-number (guanzi) scanner SDK's result listener.
package com.wms.guanzi;

public interface IMPRMBDetectFinishListener {
    void onRMBDetectFinish(String result);
}
