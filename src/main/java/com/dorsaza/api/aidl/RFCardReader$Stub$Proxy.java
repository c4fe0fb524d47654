package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RFCardReader$Stub$Proxy implements RFCardReader{

		private static final String DESCRIPTOR = "com.dorsaza.api.aidl.RFCardReader";

		private IBinder mRemote;

		RFCardReader$Stub$Proxy(IBinder remote) {
			mRemote = remote;
		}

		@Override
		public IBinder asBinder() {
			return mRemote;
		}

		public String getInterfaceDescriptor() {
			return DESCRIPTOR;
		}

		@Override
		public boolean activate(String userMsg, Intent intent) {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean _result = false;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeString(userMsg);
				
				mRemote.transact(RFCardReader$Stub.TRANSACTION_activate, data, reply, 0);
				reply.readException();
				_result = (0 != reply.readInt() ? true : false);
				
				if (0 != reply.readInt()) {
					intent.readFromParcel(reply);
				}
				
			} catch (RemoteException e) {
				throw rethrow(e);
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}

		@Override
		public boolean startSearch(Intent intent) {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean _result = false;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				if (null != intent) {
					data.writeInt(1);
					intent.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				mRemote.transact(RFCardReader$Stub.TRANSACTION_startSearch, data, reply, 0);
				reply.readException();
				_result = (0 != reply.readInt() ? true : false);
			} catch (RemoteException e) {
				throw rethrow(e);
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}
		
		@Override
		public IBinder getEMVL2Handler() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			IBinder _result = null;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_getEMVL2Handler, data, reply, 0);
				reply.readException();
				_result = reply.readStrongBinder();
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}
		
		@Override
		public boolean startExchangeAPDU(int requestCode, byte[] data)
				throws RemoteException {
			
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();
			boolean _result = false;
			try {
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeInt(requestCode);
				_data.writeByteArray(data);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_startExchangeAPDU, _data, _reply, 0);
				_reply.readException();
				_result = (0 != _reply.readInt() ? true : false);
			} finally {
				_reply.recycle();
				_data.recycle();
			}
			return _result;
		}
		
		@Override
		public void abort() {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_abort, data, reply, 0);
				reply.readException();
			} catch (RemoteException e) {
				throw rethrow(e);
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
		
		@Override
		public int getLastError() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			int _result = 1;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_getLastError, data, reply, 0);
				reply.readException();
				_result = reply.readInt();
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}
		
		@Override
		public boolean turnOnLed(int ledIndex) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean _result = false;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeInt(ledIndex);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_turnOnLed, data, reply, 0);
				reply.readException();
				_result = (0 != reply.readInt() ? true : false);
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}

		@Override
		public boolean turnOffLed(int ledIndex) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean _result = false;
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeInt(ledIndex);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_turnOffLed, data, reply, 0);
				reply.readException();
				_result = (0 != reply.readInt() ? true : false);
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}

		@Override
		public String getVersion() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			String _result = "";
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				mRemote.transact(RFCardReader$Stub.TRANSACTION_getVersion, data, reply, 0);
				reply.readException();
				_result = reply.readString();
			} finally {
				reply.recycle();
				data.recycle();
			}
			return _result;
		}

		/** 接口方法未声明RemoteException，按原样抛出受检异常 */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
		
	}
