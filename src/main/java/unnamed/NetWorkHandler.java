/*
 * Defines a Binder IPC interface in the usual AIDL shape: a request described by a Bundle, plus
 * registering, removing, notifying and setting NetWorkListener callbacks. Stub.asInterface gives a
 * caller either the local object or a Proxy. Each Proxy method writes the descriptor token and its
 * arguments into a Parcel, sends them under a code from 1 to 5 and reads back any result.
 * Stub.onTransact unpacks the same codes on the service side and calls the abstract methods. The
 * order in which each Proxy method writes its arguments must match the order in which the matching
 * case reads them.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface NetWorkHandler extends IInterface {

	public abstract int execute(Bundle paramBundle) throws RemoteException;

	public abstract boolean addListener(int paramInt,
			NetWorkListener paramCDPListener) throws RemoteException;

	public abstract boolean removeListener(int paramInt,
			NetWorkListener paramCDPListener) throws RemoteException;

	public abstract void notifyEvent(String paramString, int paramInt,
			NetWorkListener paramCDPListener) throws RemoteException;

	public abstract void setListener(NetWorkListener paramCDPListener)
			throws RemoteException;

	/**
	 * Extended by the service to implement the methods; the Binder it becomes routes incoming
	 * calls into onTransact.
	 */
	public static abstract class Stub extends Binder implements
			NetWorkHandler {

		public static NetWorkHandler asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// If the binder was registered in this process under the descriptor, that object is
			// returned and calls go direct; otherwise every call is wrapped in a Proxy.
			IInterface iin = obj
					.queryLocalInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");
			if ((iin != null) && ((iin instanceof NetWorkHandler))) {
				return (NetWorkHandler) iin;
			}
			return new Proxy(obj);
		}

		/**
		 * Each case checks the token written by Proxy, reads the arguments, calls the
		 * implementation, and then writes the no-exception marker before any result; codes not
		 * listed fall through to Binder's default handling.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {

				// Answers a query for the interface name by returning the descriptor, without
				// checking a token.
				case 1598968902: {
					reply.writeString("com.dorsaza.upos.uapi.network.NetWorkHandler");
					return true;
				}

				case 1: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");

					Bundle _arg0;
					// A leading int tells whether a Bundle follows; 0 means null was sent, so
					// execute may receive null.
					if (data.readInt() != 0) {
						_arg0 = Bundle.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}

					int _result = execute(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}

				case 2: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");

					int _arg0 = data.readInt();

					// A null binder comes back as a null listener.
					NetWorkListener _arg1 = NetWorkListener.Stub
							.asInterface(data.readStrongBinder());

					boolean _result = addListener(_arg0, _arg1);
					reply.writeNoException();
					// Booleans cross as an int, 1 for true and 0 for false.
					reply.writeInt(_result ? 1 : 0);
					return true;
				}

				case 3: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");

					int _arg0 = data.readInt();

					NetWorkListener _arg1 = NetWorkListener.Stub
							.asInterface(data.readStrongBinder());

					boolean _result = removeListener(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result ? 1 : 0);
					return true;
				}

				case 4: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");

					String _arg0 = data.readString();

					int _arg1 = data.readInt();

					NetWorkListener _arg2 = NetWorkListener.Stub
							.asInterface(data.readStrongBinder());

					notifyEvent(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;

				}

				case 5: {
					data.enforceInterface("com.dorsaza.upos.uapi.network.NetWorkHandler");

					NetWorkListener _arg0 = NetWorkListener.Stub
							.asInterface(data.readStrongBinder());

					setListener(_arg0);
					reply.writeNoException();
					return true;

				}

			}

			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation that forwards each call to the remote binder.
		 */
		static class Proxy implements NetWorkHandler {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public int execute(Bundle args) throws RemoteException {
				// Both parcels come from the pool and are recycled in finally, even when transact
				// or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkHandler");
					if (args != null) {
						_data.writeInt(1);
						args.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flags of 0 make the call synchronous, so transact blocks until the service
					// replies.
					this.remote.transact(1, _data, _reply, 0);
					// Rethrows any exception that the service wrote, so the result is read only
					// after a normal reply.
					_reply.readException();
					int _result = _reply.readInt();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean addListener(int mask, NetWorkListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkHandler");
					_data.writeInt(mask);
					// A null listener is sent as a null binder, which onTransact turns back into
					// null.
					_data.writeStrongBinder(listener != null ? listener
							.asBinder() : null);
					this.remote.transact(2, _data, _reply, 0);
					_reply.readException();
					// Any non-zero int reads as true.
					boolean _result = _reply.readInt() != 0;
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public boolean removeListener(int mask, NetWorkListener listener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkHandler");
					_data.writeInt(mask);
					_data.writeStrongBinder(listener != null ? listener
							.asBinder() : null);
					// Same layout as addListener, but under code 3.
					this.remote.transact(3, _data, _reply, 0);
					_reply.readException();
					boolean _result = _reply.readInt() != 0;
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void notifyEvent(String type, int nNotifyLevel,
					NetWorkListener mListener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkHandler");
					_data.writeString(type);
					_data.writeInt(nNotifyLevel);
					_data.writeStrongBinder(mListener != null ? mListener
							.asBinder() : null);
					this.remote.transact(4, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

			public void setListener(NetWorkListener mListener)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.dorsaza.upos.uapi.network.NetWorkHandler");
					_data.writeStrongBinder(mListener != null ? mListener
							.asBinder() : null);
					this.remote.transact(5, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}
		}
	}
}
