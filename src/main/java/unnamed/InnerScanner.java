/*
 * Defines a barcode scanner service called over Binder: setParams passes an optional Bundle,
 * startScan starts a scan with a timeout and a callback, and stopScan ends it. A client turns an
 * IBinder into the interface with Stub.asInterface and gets back either the same-process object or
 * a Proxy. The Proxy writes the descriptor token and the arguments into a Parcel and sends them
 * with transact under a numeric code. On the service side, Stub.onTransact checks the token, reads
 * the arguments in the same order, calls the implementation and writes the reply. Scan results
 * come back through the separate OnScannedListener binder that startScan hands over.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InnerScanner extends IInterface {
    /**
    * 参数设置
    */
    void setParams(Bundle options) throws RemoteException;

    /**
    * 开启条码扫描
    */
    int startScan(int timeout, OnScannedListener listener)
            throws RemoteException;

    /**
    * 关闭条码扫描
    */
    void stopScan() throws RemoteException;

    /**
    * 本地和远程实现共通的Stub抽象类
    */
    public static abstract class Stub extends Binder implements InnerScanner {
        /**
         * Written as the first token of every request and checked by enforceInterface, so client
         * and service must use the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.scanner.InnerScanner";

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION shared by Proxy and onTransact.
         * Renumbering them changes which method a given request reaches on the other side.
         */
        static final int TRANSACTION_setParams = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_startScan = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_stopScan = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
        * 把远程对象或本地对象转换为InnerScanner接口的实现（用户接口）
        */
        public static InnerScanner asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local object is returned only when this binder lives in the same process and was
            // attached under exactly this descriptor; in every other case calls go through the
            // Proxy.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof InnerScanner) {
                // 本地实现，直接返回
                return (InnerScanner) iface;
            } else {
                // 创建一个代理对象以封装远程/本地binder
                return new Proxy(binder);
            }
        }

        /**
        * 代理对象，当本地和远程在不同的进程时使用
        */
        static class Proxy implements InnerScanner {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
            * 参数设置
            */
            public void setParams(Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A marker int encodes null: 1 followed by the bundle, or 0 alone, which
                    // onTransact turns back into a null Bundle.
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setParams, data, reply, 0);
                    // Rethrows any exception the service recorded with its reply, before the
                    // caller treats the call as successful.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 开启条码扫描
            */
            public int startScan(int timeout, OnScannedListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    // The listener travels as a binder so the service can call back into this
                    // process. A null listener is sent as a null binder and reaches the service as
                    // null.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_startScan, data, reply, 0);
                    reply.readException();
                    // Read only after readException, because the service writes its no-exception
                    // header before the result.
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 关闭条码扫描
            */
            public void stopScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopScan, data, reply, 0);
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
                // 参数设置
                case TRANSACTION_setParams:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle = null;
                    // Reads back the marker written by Proxy.setParams; when it is 0, no Bundle
                    // bytes follow and null is passed on.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.setParams(bundle);
                    reply.writeNoException();
                    return true;
                // 开启条码扫描
                case (TRANSACTION_startScan):
                    data.enforceInterface(DESCRIPTOR);
                    int timeout = data.readInt();
                    // Wraps the callback binder so the service can call onScanned across
                    // processes; asInterface yields null when no listener was sent.
                    OnScannedListener listener = OnScannedListener.Stub.asInterface(data.readStrongBinder());
                    int result = this.startScan(timeout, listener);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                // 关闭条码扫描
                case (TRANSACTION_stopScan):
                    data.enforceInterface(DESCRIPTOR);
                    this.stopScan();
                    reply.writeNoException();
                    return true;
            }
            // Codes not matched above, such as system dump or ping requests, are left to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
