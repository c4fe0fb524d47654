/*
 * Binder interface that carries a result Bundle across processes. asInterface returns the local
 * implementation when the binder lives in this process, and otherwise wraps it in Proxy. Proxy
 * marshals the Bundle into a one-way transaction, and Stub.onTransact unmarshals it on the
 * receiving side and calls onResult. Both sides must agree on the descriptor string and the
 * transaction code.
 */
package com.chinaums.mpos;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultListener extends IInterface {
    void onResult(Bundle bundle);

    public static abstract class Stub extends Binder implements ResultListener {
        /**
         * Must match the remote end's descriptor; enforceInterface rejects calls written with a
         * different token.
         */
        private static final String DESCRIPTOR = "com.chinaums.mpos.service.IUmsMposResultListener";
        static final int TRANSACTION_onResult = 1;

        static class Proxy implements ResultListener {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onResult(Bundle bundle) {
                try {
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(DESCRIPTOR);
                        if (bundle != null) {
                            // A leading int flags whether a Bundle follows: 1 then the Bundle, or
                            // 0 for null, read back the same way in onTransact.
                            obtain.writeInt(1);
                            bundle.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // With FLAG_ONEWAY, transact returns without waiting for the receiver, so
                        // no reply parcel is passed.
                        this.remote.transact(TRANSACTION_onResult, obtain, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        obtain.recycle();
                    }
                } catch (RemoteException e) {
                    // the interface declares no checked exception, so the RemoteException is passed on unchanged
                    throw Proxy.<RuntimeException>sneakyThrow(e);
                }
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static ResultListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process skips marshalling, and the listener is called
            // directly.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ResultListener)) ? new Proxy(iBinder) : (ResultListener) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResult) {
                switch (code) {
                    // This code is answered with the descriptor rather than an onResult call.
                    case 1598968902:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            data.enforceInterface(DESCRIPTOR);
            onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }
}
