package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side: a subclass implements the four methods, and onTransact decodes codes 1 to 4 back
 * into calls.
 */
public abstract class MagCardReader$Stub
  extends Binder
  implements MagCardReader
{
  private static final String DESCRIPTOR = "com.dorsaza.api.aidl.MagCardReader";
  /**
   * These codes are the wire contract with MagCardReader$Stub$Proxy; changing one needs the same
   * change there.
   */
  static final int TRANSACTION_abort = 2;
  static final int TRANSACTION_getLastError = 3;
  static final int TRANSACTION_getVersion = 4;
  static final int TRANSACTION_startSearch = 1;
  
  public MagCardReader$Stub()
  {
    attachInterface(this, "com.dorsaza.api.aidl.MagCardReader");
  }
  
  public static MagCardReader asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // Within the same process the local object is returned, so calls skip parceling.
    IInterface localInterface = binder.queryLocalInterface("com.dorsaza.api.aidl.MagCardReader");
    if ((localInterface != null) && ((localInterface instanceof MagCardReader))) {
      return (MagCardReader)localInterface;
    }
    return new MagCardReader$Stub$Proxy(binder);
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
      // Throws SecurityException when the caller's token names another interface.
      data.enforceInterface("com.dorsaza.api.aidl.MagCardReader");
      Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
      boolean started = startSearch(intent);
      // Written before the result, matching the proxy's readException-then-read order.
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
}
