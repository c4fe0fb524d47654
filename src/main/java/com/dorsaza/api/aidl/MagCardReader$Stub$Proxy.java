package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side: each call marshals arguments into a Parcel and sends it to the service binder under
 * a fixed code.
 */
class MagCardReader$Stub$Proxy
  implements MagCardReader
{
  private IBinder mRemote;
  
  MagCardReader$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public void abort()
  {
    try
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
        // Code 2 must equal TRANSACTION_abort in MagCardReader$Stub, or the service runs another
        // method.
        this.mRemote.transact(2, data, reply, 0);
        // Rethrows any exception the service wrote; it must come before reading a result.
        reply.readException();
        return;
      }
      finally
      {
        // Recycled in finally, so the pooled parcels return even when transact throws.
        reply.recycle();
        data.recycle();
      }
    }
    catch (Throwable e)
    {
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
    // Catches Throwable only to rethrow it unchanged, since startSearch declares no
    // RemoteException.
    try
    {
      boolean result = true;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.dorsaza.api.aidl.MagCardReader");
        // Presence flag: 1 then the Intent, or 0 alone; the stub reads this int first to decide
        // whether to unparcel.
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
      throw rethrow(e);
    }
  }
  
  // Rethrows any throwable, including checked ones, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
