/*
 * Carries the four calls of the Printer interface over Android Binder: start print, status, last
 * error and version. Proxy writes the interface token and any argument into a Parcel and sends it
 * under the code named by the TRANSACTION constants. Stub.onTransact checks the token, calls the
 * implementation, and replies with a no-exception header and then the result. startPrint passes
 * binder failures up unchecked; the other three declare RemoteException.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public abstract interface Printer
  extends IInterface
{
  public abstract int getLastError()
    throws RemoteException;
  
  public abstract int getStatus()
    throws RemoteException;
  
  public abstract String getVersion()
    throws RemoteException;
  
  /**
   * Declares no RemoteException, so Proxy raises binder failures from it unchecked through
   * rethrow.
   */
  public abstract boolean startPrint(Intent intent);

  public static abstract class Stub
    extends Binder
    implements Printer
  {
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.Printer";
    /**
     * Wire contract with Proxy; changing a number here needs the same change there.
     */
    static final int TRANSACTION_getLastError = 3;
    static final int TRANSACTION_getStatus = 2;
    static final int TRANSACTION_getVersion = 4;
    /**
     * startPrint is code 1 and getStatus is code 2, matching the case labels in onTransact and the
     * literals that Proxy passes to transact.
     */
    static final int TRANSACTION_startPrint = 1;
  
    public Stub()
    {
      // Registers this object under the descriptor so that asInterface returns it directly to
      // callers in the same process.
      attachInterface(this, "com.dorsaza.api.aidl.Printer");
    }
  
    /**
     * Returns null for a null binder, the local Printer when the binder is in this process, and
     * otherwise a new Proxy.
     */
    public static Printer asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.dorsaza.api.aidl.Printer");
      if ((localInterface != null) && ((localInterface instanceof Printer))) {
        return (Printer)localInterface;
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
      // INTERFACE_TRANSACTION: answer with the descriptor
      case 1598968902: 
        reply.writeString("com.dorsaza.api.aidl.Printer");
        return true;
      case 1: 
        data.enforceInterface("com.dorsaza.api.aidl.Printer");
        // A nonzero marker means an Intent body follows; this must match the write order in
        // Proxy.startPrint.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean started = startPrint(intent);
        // The header is written before the result because Proxy calls readException before reading
        // the value.
        reply.writeNoException();
        reply.writeInt(started ? 1 : 0);
        return true;
      case 2: 
        data.enforceInterface("com.dorsaza.api.aidl.Printer");
        int status = getStatus();
        reply.writeNoException();
        reply.writeInt(status);
        return true;
      case 3: 
        data.enforceInterface("com.dorsaza.api.aidl.Printer");
        int lastError = getLastError();
        reply.writeNoException();
        reply.writeInt(lastError);
        return true;
      case 4: 
        data.enforceInterface("com.dorsaza.api.aidl.Printer");
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      }
    }

    private static class Proxy
      implements Printer
    {
      /**
       * Binder that every call is transacted on; asBinder returns it.
       */
      private IBinder mRemote;
  
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
  
      public IBinder asBinder()
      {
        return this.mRemote;
      }
  
      public String getInterfaceDescriptor()
      {
        return "com.dorsaza.api.aidl.Printer";
      }
  
      public int getLastError()
        throws RemoteException
      {
        // The parcels are pooled, and the finally block recycles both on success and on failure.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
          this.mRemote.transact(3, data, reply, 0);
          // Throws if the reply carries an exception header instead of the no-exception marker.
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
  
      public int getStatus()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          int status = reply.readInt();
          return status;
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
          data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
          this.mRemote.transact(4, data, reply, 0);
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
  
      public boolean startPrint(Intent intent)
      {
        try
        {
          // Stays true unless the reply int is 0, so a reply of 1 or 5 both give true.
          boolean result = true;
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
            // Marker 1 followed by the Intent body, or 0 alone for null, as Stub's case 1 expects.
            if (intent != null)
            {
              data.writeInt(1);
              intent.writeToParcel(data, 0);
            } else {
              data.writeInt(0);
            }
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
        catch (Throwable e)
        {
          // The caught throwable, such as a RemoteException, escapes unchanged even though
          // startPrint declares no checked exception.
          throw rethrow(e);
        }
      }
  
      // Rethrows any throwable, including checked ones, without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        // T resolves to RuntimeException at the call site, so the unchecked cast lets the original
        // object be thrown; the return type exists only for throw rethrow(e).
        throw (T)thrown;
      }
    }
  }
}
