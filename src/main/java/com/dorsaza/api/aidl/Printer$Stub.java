package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side; a subclass supplies the four methods and onTransact maps codes 1 to 4 onto them.
 */
public abstract class Printer$Stub
  extends Binder
  implements Printer
{
  private static final String DESCRIPTOR = "com.dorsaza.api.aidl.Printer";
  /**
   * Wire contract with Printer$Stub$Proxy; changing a number here needs the same change there.
   */
  static final int TRANSACTION_getLastError = 3;
  static final int TRANSACTION_getStatus = 2;
  static final int TRANSACTION_getVersion = 4;
  static final int TRANSACTION_startPrint = 1;
  
  public Printer$Stub()
  {
    attachInterface(this, "com.dorsaza.api.aidl.Printer");
  }
  
  public static Printer asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // Same-process callers get the local object back, skipping parceling entirely.
    IInterface localInterface = binder.queryLocalInterface("com.dorsaza.api.aidl.Printer");
    if ((localInterface != null) && ((localInterface instanceof Printer))) {
      return (Printer)localInterface;
    }
    return new Printer$Stub$Proxy(binder);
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
      // Mirrors the proxy's flag: only a nonzero int is followed by a parcelled Intent.
      Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
      boolean started = startPrint(intent);
      // The no-exception marker goes first; the proxy reads it before the result.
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
}
