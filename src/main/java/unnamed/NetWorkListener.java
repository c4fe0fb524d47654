/*
 * Defines the Binder callback interface that reports a start, data, stop or error back to a holder
 * of the listener; each callback carries an int, and onData also carries an optional Bundle. Proxy
 * methods write the descriptor token and their arguments and send a code from 1 to 4;
 * Stub.onTransact on the receiving side reads them back and calls the implementation. The codes
 * are 1 for onStart, 2 for onStop, 3 for onData and 4 for onError, which is not the declaration
 * order, so both sides must keep this mapping.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface NetWorkListener extends IInterface {

	public abstract void onStart(int paramInt) throws RemoteException;

	public abstract void onData(int paramInt, Bundle paramBundle)
			throws RemoteException;

	public abstract void onStop(int paramInt) throws RemoteException;

	public abstract void onError(int paramInt) throws RemoteException;

	public static abstract class Stub extends android.os.Binder implements
			NetWorkListener {
		/**
		 * Only the error code has a named constant; the other codes appear as literals in both
		 * onTransact and Proxy, and the two must stay in step.
		 */
		static final int TRANSACTION_onError = 4;

		public static NetWorkListener asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// A null binder gives null, a binder registered locally under the descriptor is used
			// directly, and any other binder gets a Proxy.
			IInterface iin = obj
					.queryLocalInterface("com.dorsaza.upos.uapi.network.NetWorkListener");
			if ((iin != null) && ((iin instanceof NetWorkListener))) {
				return (NetWorkListener) iin;
			}
			return new Proxy(obj);
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {

				// Returns the descriptor so that a caller can ask which interface this binder
				// implements.
				case 1598968902: {
					reply.writeString("com.dorsaza.upos.uapi.network.NetWorkListener");
					return true;
				}

				case 1: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkListener");

					int _arg0 = data.readInt();
					onStart(_arg0);
					reply.writeNoException();
					return true;
				}

				case 2: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkListener");

					int _arg0 = data.readInt();
					onStop(_arg0);
					reply.writeNoException();
					return true;
				}

				case 3: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkListener");

					int _arg0 = data.readInt();
					Bundle _arg1;
					// An int of 0 before the Bundle means null was sent, so onData can receive a
					// null Bundle.
					if (data.readInt() != 0) {
						_arg1 = (Bundle) Bundle.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					onData(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_onError: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkListener");

					int _arg0 = data.readInt();
					onError(_arg0);
					reply.writeNoException();
					return true;
				}

			}

			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Forwards each callback across the binder; since flags are 0, each call waits for the
		 * receiver to return.
		 */
		static class Proxy implements NetWorkListener {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public void onStart(int remBalance) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkListener");
					_data.writeInt(remBalance);
					this.remote.transact(1, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onStop(int remBalance) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkListener");
					_data.writeInt(remBalance);
					this.remote.transact(2, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onData(int nType, Bundle mBundle) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkListener");
					_data.writeInt(nType);
					// The 1 or 0 flag written first is what lets onTransact tell a Bundle from
					// null.
					if (mBundle != null) {
						_data.writeInt(1);
						mBundle.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					this.remote.transact(3, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void onError(int nError) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkListener");
					_data.writeInt(nError);
					this.remote.transact(4, _data, _reply, 0);
					// Rethrows an exception raised in the receiver's onError, so a failing
					// listener surfaces to the sender.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
