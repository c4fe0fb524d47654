package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * Callback interface through which an EMV flow started by CardModule.startEmv asks for decisions
 * and reports progress. Requests such as onSelApp, onConfirmCardNo, onCertVerify and onTRiskManage
 * have CardModule methods with matching names for the answers, and onFinish carries a code and a
 * Bundle. Its Stub resolves only in-process listeners.
 */
public interface EmvListener extends IInterface {

    void onSelApp(List<String> apps, boolean hasOnlinePin) throws RemoteException;

    void onConfirmCardNo(String cardNo) throws RemoteException;

    /**
     * The flag tells online from offline entry, and pinTryCount comes with each request.
     */
    void onCardHolderInputPin(boolean isOnlinePin, int pinTryCount) throws RemoteException;

    void onPinPress(byte ch) throws RemoteException;

    void onCertVerify(String publicKeyA, String publicKeyB) throws RemoteException;

    void onOnlineProc(Bundle bundle) throws RemoteException;

    void onFinish(int code, Bundle data) throws RemoteException;

    void onSetAIDParameter(String aid) throws RemoteException;

    void onSetCAPubkey(String rid, int index, int algorithm) throws RemoteException;

    void onTRiskManage(String pan, String panSn) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements EmvListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.EmvListener";

        /**
        * 把本地对象转换为EmvListener接口的实现；服务与调用方在同一进程
        */
        public static EmvListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A listener living in another process gives null here.
            return (EmvListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
