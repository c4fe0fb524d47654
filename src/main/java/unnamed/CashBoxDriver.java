/*
 * Binder interface with a single call, open, which takes the CashBoxListener that receives events.
 * Its Stub attaches itself under a descriptor, so asInterface returns that Stub, or null when the
 * binder is null or not local.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CashBoxDriver extends IInterface {

    int open(CashBoxListener listener) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements CashBoxDriver {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.CashBoxDriver";

        /**
        * 把本地对象转换为CashBoxDriver接口的实现；服务与调用方在同一进程
        */
        public static CashBoxDriver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The cast holds because the constructor attached the Stub itself under this
            // descriptor.
            return (CashBoxDriver) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
