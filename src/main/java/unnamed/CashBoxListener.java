/*
 * Callback interface that receives cash box events as a bare int; it is the listener type
 * CashBoxDriver.open takes. An implementation extends Stub, which registers it under a descriptor
 * for in-process lookup.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CashBoxListener extends IInterface {

    void onCashBoxEvent(int event) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements CashBoxListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.CashBoxListener";

        /**
        * 把本地对象转换为CashBoxListener接口的实现；服务与调用方在同一进程
        */
        public static CashBoxListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Resolves only a listener in the same process; a binder from elsewhere gives null.
            return (CashBoxListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
