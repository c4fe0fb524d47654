// Stand-in for the banknote serial-number (guanzi) recognition SDK's IMPRMBDetectFinishListener
// (com.wms.guanzi): receives the serial numbers read, separated by newlines.
package com.wms.guanzi;

public interface IMPRMBDetectFinishListener {
    void onRMBDetectFinish(String result);
}
