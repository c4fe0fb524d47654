/*
 * Defines a Binder interface for a card reader service and both ends of its transport. Stub is the
 * service-side base: it decodes incoming transactions and calls the abstract methods. Proxy is the
 * client side: it packs arguments into a Parcel and calls transact. asInterface chooses between
 * them and returns the local object directly when the binder lives in the same process. Every call
 * follows one order: interface token, arguments, transact, exception header, result. Stub and
 * Proxy must therefore agree on codes, token and field order.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.Parcel;

public interface RFCardReader extends IInterface {

	/**
     * 激活卡片，返回数据写入intent
     */
	boolean activate(String userMsg, Intent intent);

	/**
     * 开启寻卡
     */
	boolean startSearch(Intent intent);

	/**
	 * 获取emvl2的Handler
	 */
    IBinder getEMVL2Handler() throws RemoteException ;
    
    
	/**
	 * The requestCode and data travel as an int followed by a byte array. Only the boolean comes
	 * back in the reply.
	 */
	boolean startExchangeAPDU(int requestCode, byte[] data) throws RemoteException ;
	
	/**
	 * Declared without RemoteException, so the Proxy throws binder failures through rethrow
	 * instead of wrapping them.
	 */
	void abort();
	
	int getLastError() throws RemoteException ;
	
	/**
	 * 打开指示灯
	 */
	boolean turnOnLed(int ledIndex) throws RemoteException ;
	
	/**
	 * 关闭指示灯
	 */
	boolean turnOffLed(int ledIndex) throws RemoteException ;
    
	/**
	 * 获取版本
	 */
	String getVersion() throws RemoteException;

  public static abstract class Stub extends Binder implements RFCardReader {
	
  		/**
  		 * Interface token that every Proxy call writes first and that enforceInterface checks in
  		 * onTransact. It must equal the Proxy's own copy, or every call fails the check.
  		 */
  		private static final String DESCRIPTOR = "com.dorsaza.api.aidl.RFCardReader";

  		/**
  		 * These transaction codes are the wire contract: each must be unique, and both ends must
  		 * use the same values. startSearch takes FIRST_CALL_TRANSACTION and activate the next
  		 * value, so the numbering does not follow the order of the interface methods.
  		 */
  		static final int TRANSACTION_activate = IBinder.FIRST_CALL_TRANSACTION + 1;
  		static final int TRANSACTION_startSearch = IBinder.FIRST_CALL_TRANSACTION;
  		static final int TRANSACTION_startExchangeAPDU = IBinder.FIRST_CALL_TRANSACTION + 2;

  		static final int TRANSACTION_getEMVL2Handler = IBinder.FIRST_CALL_TRANSACTION + 3;
  		static final int TRANSACTION_abort = IBinder.FIRST_CALL_TRANSACTION + 4;
  		static final int TRANSACTION_getLastError = IBinder.FIRST_CALL_TRANSACTION + 5;
		
  		static final int TRANSACTION_turnOnLed = IBinder.FIRST_CALL_TRANSACTION + 6;
  		static final int TRANSACTION_turnOffLed = IBinder.FIRST_CALL_TRANSACTION + 7;
  		static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 8;

  		/**
  		 * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
  		 * find it for callers in the same process.
  		 */
  		public Stub() {
  			attachInterface(this, DESCRIPTOR);
  		}

  		/**
  		 * Returns null for a null binder and the Stub itself when the binder is local, where calls
  		 * run directly with no parceling. Otherwise it returns a new Proxy around the remote
  		 * binder.
  		 */
  		public static RFCardReader asInterface(IBinder obj) {
  			if (obj == null) {
  				return null;
  			}
  			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
  			if (((iin != null) && (iin instanceof RFCardReader))) {
  				return (RFCardReader) iin;
  			}
  			return new Proxy(obj);
  		}

  		@Override
  		public IBinder asBinder() {
  			return this;
  		}

  		/**
  		 * Each case reads arguments in the order the matching Proxy method wrote them and writes
  		 * the reply in the order the Proxy reads it. Codes not listed fall through to Binder's own
  		 * handling.
  		 */
  		@Override
  		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			
  			switch (code) {
  			case TRANSACTION_activate:
  				data.enforceInterface(DESCRIPTOR);
  				String userMsg = data.readString();
  				// The service never sees the caller's Intent: a fresh one is handed to activate to
  				// fill, then sent back after the result as a presence flag plus the parcelled
  				// Intent. outIntent is never null here, so the reply for a true result reads 0 (no
  				// exception), 1, 1, then the Intent.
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
  				// A leading 0 means the Proxy sent no Intent, so startSearch receives null;
  				// otherwise the Intent follows the flag.
  				Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
  				boolean _result1 = startSearch(intent);
  				reply.writeNoException();
  				reply.writeInt(_result1 ? 1 : 0);
  				return true;
				
  			case TRANSACTION_startExchangeAPDU:
  				data.enforceInterface(DESCRIPTOR);
  				// Arguments are read in the Proxy's write order, int first and then the array.
  				// createByteArray yields null when a null array was sent.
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
	

    /**
     * Client side of the interface. Each method fills a fresh data parcel and makes a blocking
     * transact with flags 0. It lets readException rethrow any exception the service reported,
     * then reads the result. Both parcels are recycled in finally, even when the call fails.
     */
    private static class Proxy implements RFCardReader{

    		private static final String DESCRIPTOR = "com.dorsaza.api.aidl.RFCardReader";

    		private IBinder mRemote;

    		Proxy(IBinder remote) {
    			mRemote = remote;
    		}

    		@Override
    		public IBinder asBinder() {
    			// Returns the wrapped remote binder, not the Proxy, so passing it on hands over
    			// the service's own binder.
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
				
    				mRemote.transact(Stub.TRANSACTION_activate, data, reply, 0);
    				reply.readException();
    				_result = (0 != reply.readInt() ? true : false);
				
    				// The second int is the presence flag. When it is set, the caller's Intent is
    				// overwritten in place from the reply; that is the only data activate returns
    				// besides the boolean. Whatever the Intent held before the call is never sent.
    				if (0 != reply.readInt()) {
    					intent.readFromParcel(reply);
    				}
				
    			} catch (RemoteException e) {
    				// activate does not declare RemoteException, so rethrow throws it unchanged.
    				// The throw keyword only satisfies the compiler, since rethrow never returns.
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
    				// The presence flag goes before the Intent, matching the readInt check in the
    				// Stub's startSearch case.
    				if (null != intent) {
    					data.writeInt(1);
    					intent.writeToParcel(data, 0);
    				} else {
    					data.writeInt(0);
    				}
    				mRemote.transact(Stub.TRANSACTION_startSearch, data, reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_getEMVL2Handler, data, reply, 0);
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
    				// writeByteArray writes the length before the bytes, so a null array reaches
    				// the service as null rather than as an empty array.
    				_data.writeByteArray(data);
    				mRemote.transact(Stub.TRANSACTION_startExchangeAPDU, _data, _reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_abort, data, reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_getLastError, data, reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_turnOnLed, data, reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_turnOffLed, data, reply, 0);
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
    				mRemote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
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
    			// T is inferred as RuntimeException at each call site, so the compiler asks for no
    			// throws clause. The cast is erased at run time, so the original RemoteException
    			// propagates with its stack trace.
    			throw (T) thrown;
    		}
		
    	}
  }
}
