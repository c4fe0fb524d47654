/*
 * Defines the callback through which a scanner service reports a result: a return code plus the
 * raw scanned bytes. The side that receives results extends Stub and implements onScanned. The
 * side that reports them holds a Proxy, made by Stub.asInterface from the binder it was given, and
 * writes the code and the bytes into a Parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnScannedListener extends IInterface {
    /**
    * 回调扫描结果
    */
    void onScanned(int ret, byte[] bs) throws RemoteException;

    /**
    * 本地和远程实现共通的Stub抽象类
    */
    public static abstract class Stub extends Binder implements OnScannedListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.OnScannedListener";

        static final int TRANSACTION_onScanned = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
        * 把远程对象或本地对象转换为OnScannedListener接口的实现（用户接口）
        */
        public static OnScannedListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof OnScannedListener) {
                // 本地实现，直接返回
                return (OnScannedListener) iface;
            }
            // 创建一个代理对象以封装远程/本地binder
            return new Proxy(binder);
        }

        /**
        * 代理对象，当本地和远程在不同的进程时使用
        */
        static class Proxy implements OnScannedListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
            * 回调扫描结果
            */
            public void onScanned(int ret, byte[] bs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ret);
                    // A null array is written as length -1, and createByteArray on the other side
                    // turns that back into null; an empty array arrives empty.
                    data.writeByteArray(bs);
                    mRemote.transact(TRANSACTION_onScanned, data, reply, 0);
                    // Rethrows an exception raised by the receiving onScanned.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // 回调扫描结果
                case (TRANSACTION_onScanned):
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the int is read before the
                    // array, the same order the Proxy wrote them.
                    this.onScanned(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
