package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RFCardReader$Stub extends Binder implements RFCardReader {
	
		private static final String DESCRIPTOR = "com.dorsaza.api.aidl.RFCardReader";

		static final int TRANSACTION_activate = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_startSearch = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_startExchangeAPDU = IBinder.FIRST_CALL_TRANSACTION + 2;

		static final int TRANSACTION_getEMVL2Handler = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_abort = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getLastError = IBinder.FIRST_CALL_TRANSACTION + 5;
		
		static final int TRANSACTION_turnOnLed = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_turnOffLed = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 8;

		public RFCardReader$Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static RFCardReader asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof RFCardReader))) {
				return (RFCardReader) iin;
			}
			return new RFCardReader$Stub$Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			
			switch (code) {
			case TRANSACTION_activate:
				data.enforceInterface(DESCRIPTOR);
				String userMsg = data.readString();
				Intent outIntent = new Intent();
				boolean _result = activate(userMsg, outIntent);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				if (null != outIntent) {
					reply.writeInt(1);
		            outIntent.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
				
			case TRANSACTION_startSearch:
				data.enforceInterface(DESCRIPTOR);
				Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
				boolean _result1 = startSearch(intent);
				reply.writeNoException();
				reply.writeInt(_result1 ? 1 : 0);
				return true;
				
			case TRANSACTION_startExchangeAPDU:
				data.enforceInterface(DESCRIPTOR);
				boolean _result2 = startExchangeAPDU(data.readInt(), data.createByteArray());
				reply.writeNoException();
				reply.writeInt(_result2 ? 1 : 0);
				return true;
				
			case TRANSACTION_getEMVL2Handler:
				data.enforceInterface(DESCRIPTOR);
				IBinder _result4 = getEMVL2Handler();
				reply.writeNoException();
				reply.writeStrongBinder(_result4);
				return true;
				
			case TRANSACTION_abort:
				data.enforceInterface(DESCRIPTOR);
				abort();
				reply.writeNoException();
				return true;
				
			case TRANSACTION_getLastError:
				data.enforceInterface(DESCRIPTOR);
				int _result5 = getLastError();
				reply.writeNoException();
				reply.writeInt(_result5);
				return true;
				
			case TRANSACTION_turnOnLed:
				data.enforceInterface(DESCRIPTOR);
				boolean result = turnOnLed(data.readInt());
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
				
			case TRANSACTION_turnOffLed:
				data.enforceInterface(DESCRIPTOR);
				boolean result2 = turnOffLed(data.readInt());
				reply.writeNoException();
				reply.writeInt(result2 ? 1 : 0);
				return true;
			case TRANSACTION_getVersion:
				data.enforceInterface(DESCRIPTOR);
				String _result6 = getVersion();
				reply.writeNoException();
				reply.writeString(_result6);
				return true;
				
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;

			}
			return super.onTransact(code, data, reply, flags);
		}
	}
