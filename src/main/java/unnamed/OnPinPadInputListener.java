/*
 * Callback interface for the PIN pad input started by PrinterModule.startPinInput: onKeyPressed
 * fires for each key, and onDataInput delivers a return code with the data. Its Stub registers a
 * listener under a descriptor so that asInterface can resolve it within the process.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPinPadInputListener extends IInterface {

    void onDataInput(int retCode, byte[] data) throws RemoteException;

    void onKeyPressed(byte key) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements OnPinPadInputListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.OnPinPadInputListener";

        /**
        * 把本地对象转换为OnPinPadInputListener接口的实现；服务与调用方在同一进程
        */
        public static OnPinPadInputListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives null when the binder is null or comes from another process.
            return (OnPinPadInputListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
