/*
 * Carries the calls of the MagCardReader interface across Android Binder. Stub.asInterface hands a
 * caller either the same-process Stub itself or a Proxy wrapped around a remote binder. Proxy
 * writes each call into a Parcel headed by the interface token and sends it under a numeric
 * transaction code. Stub.onTransact checks that token, reads the fields in the same order, calls
 * the service subclass, and writes a no-exception header before any result. The codes and field
 * order are a contract that both nested classes must keep in step.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public abstract interface MagCardReader
  extends IInterface
{
  /**
   * Declares no RemoteException, so Proxy passes binder failures from this call up unchecked
   * through rethrow.
   */
  public abstract void abort();
  
  public abstract int getLastError()
    throws RemoteException;
  
  public abstract String getVersion()
    throws RemoteException;
  
  /**
   * Follows the same unchecked-failure rule as abort; a null Intent travels as a 0 marker with no
   * body after it.
   */
  public abstract boolean startSearch(Intent intent);

  public static abstract class Stub
    extends Binder
    implements MagCardReader
  {
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.MagCardReader";
    /**
     * These codes are the wire contract with Proxy; changing one needs the same
     * change there.
     */
    static final int TRANSACTION_abort = 2;
    static final int TRANSACTION_getLastError = 3;
    static final int TRANSACTION_getVersion = 4;
    static final int TRANSACTION_startSearch = 1;
  
    /**
     * Registering this object under the descriptor lets queryLocalInterface find it, so
     * same-process callers get it straight from asInterface with no parceling.
     */
    public Stub()
    {
      attachInterface(this, "com.dorsaza.api.aidl.MagCardReader");
    }
  
    /**
     * Returns null for a null binder, the binder's own local MagCardReader when it lives in this
     * process, and otherwise a new Proxy on each call.
     */
    public static MagCardReader asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.dorsaza.api.aidl.MagCardReader");
      if ((localInterface != null) && ((localInterface instanceof MagCardReader))) {
        return (MagCardReader)localInterface;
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
        reply.writeString("com.dorsaza.api.aidl.MagCardReader");
        return true;
      case 1: 
        data.enforceInterface("com.dorsaza.api.aidl.MagCardReader");
        // A nonzero marker int means an Intent body follows; this read must mirror the write order
        // in Proxy.startSearch.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean started = startSearch(intent);
        // The no-exception header has to come before the result, because Proxy reads the header
        // first and then the value.
        reply.writeNoException();
        reply.writeInt(started ? 1 : 0);
        return true;
      case 2: 
        data.enforceInterface("com.dorsaza.api.aidl.MagCardReader");
        abort();
        reply.writeNoException();
        return true;
      case 3: 
        data.enforceInterface("com.dorsaza.api.aidl.MagCardReader");
        int lastError = getLastError();
        reply.writeNoException();
        reply.writeInt(lastError);
        return true;
      case 4: 
        data.enforceInterface("com.dorsaza.api.aidl.MagCardReader");
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      }
    }

    private static class Proxy
      implements MagCardReader
    {
      /**
       * Binder that every transaction is sent through; asBinder also returns it.
       */
      private IBinder mRemote;
  
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
  
      public void abort()
      {
        try
        {
          // Both parcels come from a pool, and the finally block returns them even when transact
          // or readException throws, so neither may be used after recycle.
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
            this.mRemote.transact(2, data, reply, 0);
            // Throws here if the reply carries an exception header instead of the no-exception
            // marker.
            reply.readException();
            return;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }
        catch (Throwable e)
        {
          // The original throwable, such as a RemoteException, is rethrown unchanged even though
          // abort declares no checked exception.
          throw rethrow(e);
        }
      }
  
      public IBinder asBinder()
      {
        return this.mRemote;
      }
  
      public String getInterfaceDescriptor()
      {
        return "com.dorsaza.api.aidl.MagCardReader";
      }
  
      public int getLastError()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
          this.mRemote.transact(3, data, reply, 0);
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
          data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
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
  
      public boolean startSearch(Intent intent)
      {
        try
        {
          // Any nonzero reply int counts as true: 1 or 7 gives true, and only 0 gives false.
          boolean result = true;
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try
          {
            data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
            if (intent != null)
            {
              // Marker 1 tells Stub that an Intent body follows; marker 0 with no body stands for
              // null.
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
          throw rethrow(e);
        }
      }
  
      // Rethrows any throwable, including checked ones, without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        // T is inferred as RuntimeException at the call sites, so the cast goes unchecked and the
        // same object is thrown. The RuntimeException return type exists only so callers can write
        // throw rethrow(e).
        throw (T)thrown;
      }
    }
  }
}
