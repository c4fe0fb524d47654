/*
 * Binder interface with no methods; its Stub registers itself under a descriptor so that
 * asInterface can resolve an in-process object, and asInterface gives null for a null or remote
 * binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface LedDriver extends IInterface {

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements LedDriver {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.LedDriver";

        /**
        * 把本地对象转换为LedDriver接口的实现；服务与调用方在同一进程
        */
        public static LedDriver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (LedDriver) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            // This registration is what lets queryLocalInterface find the object later.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
