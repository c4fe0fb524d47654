package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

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
  
  /**
   * Returns false when the service replies zero.
   */
  public abstract boolean loadWorkKey(int keyType, int masterKeyId, int workKeyId, byte[] key, byte[] checkValue)
    throws RemoteException;
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures through unchecked.
   */
  public abstract boolean requestOnlinePin(Intent intent);
}
