package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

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
   * Declares no RemoteException; the proxy rethrows binder failures from it unchecked.
   */
  public abstract boolean startPrint(Intent intent);
}
