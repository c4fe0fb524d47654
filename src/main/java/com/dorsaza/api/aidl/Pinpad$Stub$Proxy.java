package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction codes here: 1 loadWorkKey, 2 requestOnlinePin, 3 calculateMAC, 4 abort, 5
 * getLastError, 6 getVersion; the service must dispatch the same numbers.
 */
class Pinpad$Stub$Proxy
  implements Pinpad
{
  private IBinder mRemote;
  
  Pinpad$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }
  
  public void abort()
    throws RemoteException
  {
    // Both parcels are recycled in finally, so they go back to the pool even if transact throws.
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
      data.writeInt(mode);
      // Null input is sent as length -1 rather than rejected here.
      data.writeByteArray(input);
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      // Null when the service wrote a null array.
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
    boolean result = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
      // Field order is the wire format: three ints, then key and check value; the reader must take
      // them in this order.
      data.writeInt(keyType);
      data.writeInt(masterKeyId);
      data.writeInt(workKeyId);
      data.writeByteArray(key);
      data.writeByteArray(checkValue);
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero reply counts as success.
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
    // Catches Throwable only to rethrow it unchanged, letting RemoteException escape a method that
    // does not declare it.
    try
    {
      boolean result = true;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.dorsaza.api.aidl.Pinpad");
        // 1 followed by the Intent, or 0 alone when intent is null.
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
