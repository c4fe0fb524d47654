/*
 * Binder interface to query status, print a Bitmap and register an OnPrintListener. Its Stub
 * resolves only in-process objects through a descriptor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface Printer2 extends IInterface {

    int getStatus() throws RemoteException;

    /**
     * The int returned here is separate from the code that onPrintResult delivers to the listener
     * set through setPrintListener.
     */
    int printBitmap(Bitmap bitmap) throws RemoteException;

    void setPrintListener(OnPrintListener listener) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements Printer2 {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.Printer2";

        /**
        * 把本地对象转换为Printer2接口的实现；服务与调用方在同一进程
        */
        public static Printer2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (Printer2) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
