package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Codes 1 startPrint, 2 getStatus, 3 getLastError, 4 getVersion must equal the TRANSACTION_
 * constants in Printer$Stub.
 */
class Printer$Stub$Proxy
  implements Printer
{
  private IBinder mRemote;
  
  Printer$Stub$Proxy(IBinder remote)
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
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
      this.mRemote.transact(3, data, reply, 0);
      // Throws the service's exception, if any, before the int is read.
      reply.readException();
      int lastError = reply.readInt();
      return lastError;
    }
    finally
    {
      // Recycled in finally so the pooled parcels return even when transact throws.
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
    // Catches Throwable only to rethrow it as is, since startPrint declares no RemoteException.
    try
    {
      boolean result = true;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.dorsaza.api.aidl.Printer");
        // Presence flag read back by the stub: 1 then the Intent, 0 alone for null.
        if (intent != null)
        {
          data.writeInt(1);
          intent.writeToParcel(data, 0);
        } else {
          data.writeInt(0);
        }
        this.mRemote.transact(1, data, reply, 0);
        reply.readException();
        // Any nonzero value maps to true.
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
