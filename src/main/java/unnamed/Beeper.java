/*
 * Binder interface with no methods of its own. Its Stub registers itself under a fixed descriptor
 * in its constructor, and asInterface looks that descriptor up, so asInterface only returns an
 * object living in the caller's process.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface Beeper extends IInterface {

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements Beeper {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.Beeper";

        /**
        * 把本地对象转换为Beeper接口的实现；服务与调用方在同一进程
        */
        public static Beeper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface gives null for a binder from another process, so in that case
            // the result is null and no proxy is built.
            return (Beeper) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            // Without this registration, queryLocalInterface would find nothing and asInterface
            // would return null even within the process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
