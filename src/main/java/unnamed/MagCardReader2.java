/*
 * Defines a magnetic card reader service called over Binder. searchCard and searchCardWithOptions
 * start an asynchronous swipe wait with a timeout and return an int at once. The actual result is
 * delivered later through the OnSearchMagCardListener binder passed with the call. cancelSearch
 * stops the wait, and setLightEnabled switches the indicator light. Stub.asInterface chooses
 * between a same-process object and a Proxy. The Proxy serializes each call into a Parcel under
 * its transaction code, and Stub.onTransact decodes it in the same order on the service side.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MagCardReader2 extends IInterface {

    /**
    * 刷卡接口（异步）
    */
    int searchCard(OnSearchMagCardListener listener, int timeout)
            throws RemoteException;

    /**
    * 刷卡接口（异步）
    */
    int searchCardWithOptions(OnSearchMagCardListener listener, int timeout,
                              Bundle options) throws RemoteException;

    /**
    * 取消刷卡
    */
    void cancelSearch() throws RemoteException;

    /**
    * 设置刷卡提示灯
    */
    void setLightEnabled(boolean enable) throws RemoteException;

    /**
    * 本地和远程实现共通的Stub抽象类
    */
    public static abstract class Stub extends Binder implements MagCardReader2 {
        /**
         * This descriptor string, not the Java interface name, must match the service's descriptor
         * or enforceInterface rejects each call.
         */
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.MagCardReader";

        /**
         * Shared by Proxy and onTransact; the offsets from FIRST_CALL_TRANSACTION are the wire
         * identity of each method.
         */
        static final int TRANSACTION_searchCard = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_searchCardWithOptions = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_cancelSearch = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setLightEnabled = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
        * 把远程对象或本地对象转换为MagCardReader2接口的实现（用户接口）
        */
        public static MagCardReader2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the local object only when it is in this process and registered under the
            // same descriptor; otherwise the Proxy wraps the binder.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof MagCardReader2) {
                // 本地实现，直接返回
                return (MagCardReader2) iface;
            } else {
                // 创建一个代理对象以封装远程/本地binder
                return new Proxy(binder);
            }
        }

        /**
        * 代理对象，当本地和远程在不同的进程时使用
        */
        static class Proxy implements MagCardReader2 {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
            * 刷卡接口（异步）
            */
            public int searchCard(OnSearchMagCardListener listener, int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The listener binder goes before the timeout, the same order onTransact reads
                    // them; swapping either side breaks decoding.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    data.writeInt(timeout);
                    mRemote.transact(TRANSACTION_searchCard, data, reply, 0);
                    // Surfaces an exception recorded by the service before the result int is read.
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 刷卡接口（异步）
            */
            public int searchCardWithOptions(OnSearchMagCardListener listener, int timeout, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    data.writeInt(timeout);
                    // Null options are encoded as a lone 0; a 1 means a full Bundle follows.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_searchCardWithOptions, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 取消刷卡
            */
            public void cancelSearch() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancelSearch, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 设置刷卡提示灯
            */
            public void setLightEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as an int, 1 for true and 0 for false.
                    data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_setLightEnabled, data, reply, 0);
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
                case (INTERFACE_TRANSACTION):
                    reply.writeString(DESCRIPTOR);
                    return true;
                // 刷卡接口（异步）
                case (TRANSACTION_searchCard):
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the callback so the service can report the swipe result later; a
                    // null binder gives a null listener.
                    OnSearchMagCardListener listener = OnSearchMagCardListener.Stub.asInterface(data.readStrongBinder());
                    // The timeout is read inline after the listener binder, matching the order
                    // Proxy.searchCard wrote them.
                    int result = this.searchCard(listener, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                // 刷卡接口（异步）
                case (TRANSACTION_searchCardWithOptions):
                    data.enforceInterface(DESCRIPTOR);
                    OnSearchMagCardListener listener2 = OnSearchMagCardListener.Stub.asInterface(data.readStrongBinder());
                    int timeout = data.readInt();
                    Bundle bundle = null;
                    // A marker of 0 means the caller sent null options, so no Bundle bytes are
                    // read.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    int result2 = this.searchCardWithOptions(listener2, timeout, bundle);
                    reply.writeNoException();
                    reply.writeInt(result2);
                    return true;
                // 取消刷卡
                case (TRANSACTION_cancelSearch):
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelSearch();
                    reply.writeNoException();
                    return true;
                // 设置刷卡提示灯
                case (TRANSACTION_setLightEnabled):
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero value counts as enabled.
                    this.setLightEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
