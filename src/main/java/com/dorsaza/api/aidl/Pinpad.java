/*
 * Carries the six calls of the Pinpad interface over Android Binder: work-key loading, an online
 * PIN request, MAC calculation, abort, last error and version. Proxy writes each call's token and
 * arguments into a Parcel and sends it under a code from 1 to 6. Stub.onTransact reads the
 * arguments back in the same order, calls the implementation, and writes a no-exception header and
 * then the result. The codes are bare literals on both sides, so any renumbering has to change
 * Stub and Proxy together. requestOnlinePin is the only call that passes binder failures up
 * unchecked; the other five declare RemoteException.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public abstract interface Pinpad
  extends IInterface
{
  public abstract void abort()
    throws RemoteException;
  
  public abstract byte[] calculateMAC(int mode, byte[] data)
    throws RemoteException;
  
  public abstract int getLastError()
    throws RemoteException;
  
  public abstract String getVersion()
    throws RemoteException;
  
  public abstract boolean loadWorkKey(int keyType, int masterKeyId, int workKeyId, byte[] key, byte[] checkValue)
    throws RemoteException;
  
  /**
   * Unlike the other five methods, this one declares no RemoteException; Proxy delivers binder
   * failures from it unchecked through rethrow.
   */
  public abstract boolean requestOnlinePin(Intent intent);

  /**
   * Service side: a subclass implements the six methods, and onTransact decodes codes 1 to 6 back
   * into calls, in the numbering of Proxy.
   */
  public static abstract class Stub
    extends Binder
    implements Pinpad
  {
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.Pinpad";
  
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
  
    /**
     * Returns null for a null binder, the local Pinpad when the binder lives in this process, and
     * otherwise a fresh Proxy.
     */
    public static Pinpad asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof Pinpad))) {
        return (Pinpad)localInterface;
      }
      return new Proxy(binder);
    }
  
    public IBinder asBinder()
    {
      return this;
    }
  
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply holds only the descriptor string,
      // with no exception header.
      case 1598968902: 
        reply.writeString(DESCRIPTOR);
        return true;
      case 1: 
        data.enforceInterface(DESCRIPTOR);
        // The three ints and then the two arrays are read in exactly the order Proxy.loadWorkKey
        // writes them; reordering either side would shift every later field.
        int keyType = data.readInt();
        int masterKeyId = data.readInt();
        int workKeyId = data.readInt();
        // createByteArray yields null when the sender wrote a null array, so the implementation
        // may receive a null key or checkValue.
        byte[] key = data.createByteArray();
        byte[] checkValue = data.createByteArray();
        boolean loaded = loadWorkKey(keyType, masterKeyId, workKeyId, key, checkValue);
        reply.writeNoException();
        reply.writeInt(loaded ? 1 : 0);
        return true;
      case 2: 
        data.enforceInterface(DESCRIPTOR);
        // A nonzero marker means an Intent body follows; 0 means null and no body.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean requested = requestOnlinePin(intent);
        reply.writeNoException();
        reply.writeInt(requested ? 1 : 0);
        return true;
      case 3: 
        data.enforceInterface(DESCRIPTOR);
        int mode = data.readInt();
        byte[] input = data.createByteArray();
        byte[] mac = calculateMAC(mode, input);
        reply.writeNoException();
        // A null MAC is written as length -1 and arrives at Proxy as null.
        reply.writeByteArray(mac);
        return true;
      case 4: 
        data.enforceInterface(DESCRIPTOR);
        abort();
        reply.writeNoException();
        return true;
      case 5: 
        data.enforceInterface(DESCRIPTOR);
        int lastError = getLastError();
        reply.writeNoException();
        reply.writeInt(lastError);
        return true;
      case 6: 
        data.enforceInterface(DESCRIPTOR);
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      }
    }

    private static class Proxy
      implements Pinpad
    {
      /**
       * Binder that all six transactions go through; asBinder returns it.
       */
      private IBinder mRemote;
  
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
  
      public void abort()
        throws RemoteException
      {
        // The parcels are pooled; finally recycles both even if transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
  
      public IBinder asBinder()
      {
        return this.mRemote;
      }
  
      public byte[] calculateMAC(int mode, byte[] input)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
          // mode is written before input, matching the read order in Stub's case 3.
          data.writeInt(mode);
          // A null input travels as length -1 and reaches the service as null.
          data.writeByteArray(input);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          byte[] mac = reply.createByteArray();
          return mac;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
  
      public String getInterfaceDescriptor()
      {
        return "com.dorsaza.api.aidl.Pinpad";
      }
  
      public int getLastError()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          int lastError = reply.readInt();
          return lastError;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
  
      public String getVersion()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          String version = reply.readString();
          return version;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
  
      public boolean loadWorkKey(int keyType, int masterKeyId, int workKeyId, byte[] key, byte[] checkValue)
        throws RemoteException
      {
        // result starts true and flips only when the reply int is 0, so a reply of 1 or 2 both
        // read as success.
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
          data.writeInt(keyType);
          data.writeInt(masterKeyId);
          data.writeInt(workKeyId);
          data.writeByteArray(key);
          data.writeByteArray(checkValue);
          // Code 1 is routed to loadWorkKey in Stub.onTransact.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          if (value == 0) {
            result = false;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
  
      public boolean requestOnlinePin(Intent intent)
      {
        try
        {
          boolean result = true;
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
            // Marker 1 followed by the Intent body, or a lone 0 for null, as Stub's case 2
            // expects.
            if (intent != null)
            {
              data.writeInt(1);
              intent.writeToParcel(data, 0);
            } else {
              data.writeInt(0);
            }
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
            int value = reply.readInt();
            if (value == 0) {
              result = false;
            }
            return result;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }
        catch (Throwable e)
        {
          // Rethrows the original throwable, including a checked RemoteException, without wrapping
          // it.
          throw rethrow(e);
        }
      }
  
      // Rethrows any throwable, including checked ones, without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        // T is inferred as RuntimeException at the call site, so the cast goes unchecked and the
        // original object escapes; the return type only lets callers write throw rethrow(e).
        throw (T)thrown;
      }
    }
  }
}
