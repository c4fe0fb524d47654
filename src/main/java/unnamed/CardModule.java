/*
 * Binder interface for loading AID and CA key parameters and for running an EMV flow that reports
 * through an EmvListener. The methods confirmCardNo, selectApp, setCertVerifyResult,
 * setTRiskManageResult and inputOnlineResult have names that pair with the listener's
 * onConfirmCardNo, onSelApp, onCertVerify, onTRiskManage and onOnlineProc. Its Stub resolves only
 * in-process objects.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface CardModule extends IInterface {

    int addAid(List<CardInfo> aids) throws RemoteException;

    /**
     * Takes the List<Bundle> that CapkParser.parseCapks returns, with one Bundle per key.
     */
    int addCapk(List<Bundle> capks) throws RemoteException;

    int startEmv(Bundle params, EmvListener listener) throws RemoteException;

    int readEcBalance(EmvListener listener, int type) throws RemoteException;

    void confirmCardNo(boolean confirmed) throws RemoteException;

    void selectApp(int index) throws RemoteException;

    void setCertVerifyResult(boolean verified) throws RemoteException;

    void setTRiskManageResult(String result) throws RemoteException;

    void inputOnlineResult(int result, Bundle data) throws RemoteException;

    /**
     * The tag goes in as raw bytes, not as a hex string.
     */
    byte[] getTlv(byte[] tag, int appType) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements CardModule {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.CardModule";

        /**
        * 把本地对象转换为CardModule接口的实现；服务与调用方在同一进程
        */
        public static CardModule asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, not a proxy.
            return (CardModule) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
