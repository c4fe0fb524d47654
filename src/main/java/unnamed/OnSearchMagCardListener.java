/*
 * Defines the callback through which a magnetic card search reports its outcome: a return code and
 * an optional Track2Data. The receiving side extends Stub and implements onSearchResult. The
 * sending side reaches it through a Proxy that parcels the code, then a presence marker, then the
 * object's own parcel form. Stub's constructor attaches itself under the descriptor, so
 * asInterface in the same process hands back the object directly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnSearchMagCardListener extends IInterface {
    /**
    * 回调刷卡结果
    */
    void onSearchResult(int retCode, Track2Data info) throws RemoteException;

    /**
    * 本地和远程实现共通的Stub抽象类
    */
    public static abstract class Stub extends Binder implements OnSearchMagCardListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.reader.mag.OnSearchMagCardListener";

        static final int TRANSACTION_onSearchResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
        * 把远程对象或本地对象转换为OnSearchMagCardListener接口的实现（用户接口）
        */
        public static OnSearchMagCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof OnSearchMagCardListener) {
                // 本地实现，直接返回
                return (OnSearchMagCardListener) iface;
            } else {
                // 创建一个代理对象以封装远程/本地binder
                return new Proxy(binder);
            }
        }

        /**
        * 代理对象，当本地和远程在不同的进程时使用
        */
        static class Proxy implements OnSearchMagCardListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
            * 回调刷卡结果
            */
            public void onSearchResult(int retCode, Track2Data info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(retCode);
                    // A marker of 1 precedes the Track2Data written by its own writeToParcel, and
                    // 0 stands for null. onTransact reads the marker before deciding whether to
                    // call Track2Data.CREATOR.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onSearchResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface find this object,
            // so same-process callers get it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The stub is itself the binder handed to the service as the listener.
         */
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // 回调刷卡结果
                case (TRANSACTION_onSearchResult):
                    data.enforceInterface(DESCRIPTOR);
                    int retCode = data.readInt();
                    Track2Data info = null;
                    // Only when the marker is nonzero are Track2Data bytes present to read;
                    // otherwise info stays null.
                    if (data.readInt() != 0) {
                        info = Track2Data.CREATOR.createFromParcel(data);
                    }
                    this.onSearchResult(retCode, info);
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            // Unhandled codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
