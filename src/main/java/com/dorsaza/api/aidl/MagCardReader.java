package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface MagCardReader
  extends IInterface
{
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void abort();
  
  public abstract int getLastError()
    throws RemoteException;
  
  public abstract String getVersion()
    throws RemoteException;
  
  public abstract boolean startSearch(Intent intent);
}
