/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.emv;

/** Steps of an EMV transaction where the reader waits for the application. */
public interface EmvControllerListener {

    void onEmvFinished(boolean isSuccess, EmvTransInfo transInfo, boolean requestOnline);

    void onError(EmvTransController controller, Exception e);

    void onFallback(EmvTransInfo transInfo);

    void onRequestOnline(EmvTransController controller, EmvTransInfo transInfo);

    void onRequestPinEntry(EmvTransController controller, EmvTransInfo transInfo);

    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo transInfo);

    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo transInfo);
}
