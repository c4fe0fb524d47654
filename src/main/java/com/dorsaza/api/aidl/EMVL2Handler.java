/*
 * Binder transport for the kernel calls, built the same way as DeviceService. Proxy writes the
 * token and the arguments under codes 1 to 12, and Stub.onTransact reads them back in the same
 * order, calls the implementation and writes the status and the result. Intents carry the
 * transaction and parameter data, each behind a presence flag. abortProcess, confirmTransaction
 * and isAIDRIDExist let RemoteException through as a checked exception; the other methods rethrow
 * it unchecked.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The EMV level 2 kernel of a reader: the transaction and its AID and public key parameters.
 * Byte array parameters are in-out: the service may fill them and the proxy copies them back.
 */
public abstract interface EMVL2Handler
  extends IInterface
{
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean startProcess(Intent intent);
  
  /**
   * Declares RemoteException, so its proxy has no catch, and a failed call surfaces as a checked
   * exception the caller must handle.
   */
  public abstract void abortProcess()
    throws RemoteException;
  
  public abstract void confirmTransaction()
    throws RemoteException;
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean finishOnline(Intent intent);
  
  /**
   * Answered as an int, 1 or 0, which Proxy reads back as true for any nonzero value.
   */
  public abstract boolean isAIDRIDExist()
    throws RemoteException;
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int getLastError();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void addAidParameter(Intent intent);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void removeAidParameter(String aid);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void clearAidParameters();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void setPublicKeyParameter(Intent intent);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void removePublicKeyParameter(String rid, int index);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void clearPublicKeyParameters();
  
  /**
   * Service-side base class: an implementation subclasses it and supplies the twelve methods, and
   * the constructor registers this object under DESCRIPTOR for local lookup.
   */
  public static abstract class Stub
    extends Binder
    implements EMVL2Handler
  {
    /**
     * Differs from the DeviceService token, so a binder for one interface fails enforceInterface
     * when it is called as the other.
     */
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.EMVL2Handler";
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Null in gives null out. A local object registered under this descriptor is returned directly
     * only if it really is an EMVL2Handler; anything else is wrapped in a new Proxy.
     */
    public static EMVL2Handler asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof EMVL2Handler))) {
        return (EMVL2Handler)localInterface;
      }
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Handles one call by its code: token check, argument reads in the proxy's write order, the
     * call itself, then the no-exception marker ahead of any result.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      // Codes this interface does not define go to Binder, which handles its own system codes and
      // returns false for the rest.
      default: 
        return super.onTransact(code, data, reply, flags);
      // Answers with the descriptor alone and reads nothing.
      case 1598968902: 
        reply.writeString(DESCRIPTOR);
        return true;
      case 1: 
      {
        data.enforceInterface(DESCRIPTOR);
        // Reads the presence flag first; flag 0 passes a null Intent to startProcess.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean result = startProcess(intent);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: 
      {
        data.enforceInterface(DESCRIPTOR);
        // No arguments and no result: the reply carries only the status.
        abortProcess();
        reply.writeNoException();
        return true;
      }
      case 3: 
      {
        data.enforceInterface(DESCRIPTOR);
        confirmTransaction();
        reply.writeNoException();
        return true;
      }
      case 4: 
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        // Same flag-then-Intent read as case 1, with the boolean result sent back as 1 or 0.
        boolean result = finishOnline(intent);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5: 
      {
        data.enforceInterface(DESCRIPTOR);
        boolean result = isAIDRIDExist();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 6: 
      {
        data.enforceInterface(DESCRIPTOR);
        // The int is written unchanged, and the proxy returns it unchanged, with no mapping of
        // codes on either side.
        int result = getLastError();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 7: 
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        addAidParameter(intent);
        reply.writeNoException();
        return true;
      }
      case 8: 
      {
        data.enforceInterface(DESCRIPTOR);
        // A null aid written by the proxy reads back as null here.
        String aid = data.readString();
        removeAidParameter(aid);
        reply.writeNoException();
        return true;
      }
      case 9: 
      {
        data.enforceInterface(DESCRIPTOR);
        clearAidParameters();
        reply.writeNoException();
        return true;
      }
      case 10: 
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        setPublicKeyParameter(intent);
        reply.writeNoException();
        return true;
      }
      case 11: 
      {
        data.enforceInterface(DESCRIPTOR);
        // rid first, then index, the order in which the proxy writes them; changing it on one side
        // only would pair the wrong values.
        String rid = data.readString();
        int index = data.readInt();
        removePublicKeyParameter(rid, index);
        reply.writeNoException();
        return true;
      }
      case 12: 
      {
        data.enforceInterface(DESCRIPTOR);
        clearPublicKeyParameters();
        reply.writeNoException();
        return true;
      }
      }
    }
    
    /**
     * Client side: each method obtains two pooled parcels, writes the token and the arguments,
     * makes a blocking transact, reads the status and the result, and recycles both parcels in
     * finally.
     */
    private static class Proxy
      implements EMVL2Handler
    {
      /**
       * The binder this proxy was built on; every call goes through it.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      /**
       * Returns the remote binder, not this, so it can be passed on and wrapped again elsewhere.
       */
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public boolean startProcess(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Presence flag, then the Intent when present; this must match the reads of case 1.
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows an exception the service wrote into the reply before the result is read.
          reply.readException();
          boolean result = reply.readInt() != 0;
          return result;
        }
        catch (RemoteException e)
        {
          // rethrow never returns; the throw form satisfies the compiler, and the RemoteException
          // propagates unchanged.
          throw rethrow(e);
        }
        finally
        {
          // The parcels go back to the pool here and must not be touched afterwards, so results
          // are read out before this runs.
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * No catch here: a RemoteException, including DeadObjectException from a dead service,
       * reaches the caller as declared.
       */
      public void abortProcess()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void confirmTransaction()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean finishOnline(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          boolean result = reply.readInt() != 0;
          return result;
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isAIDRIDExist()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true.
          boolean result = reply.readInt() != 0;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int getLastError()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          // Returned as read, after the status check.
          int result = reply.readInt();
          return result;
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void addAidParameter(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null Intent is allowed and is sent as flag 0 alone.
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeAidParameter(String aid)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // writeString also encodes null, so a null aid reaches the service as null.
          data.writeString(aid);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void clearAidParameters()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setPublicKeyParameter(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removePublicKeyParameter(String rid, int index)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(rid);
          // Written after rid, to match the read order of case 11.
          data.writeInt(index);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void clearPublicKeyParameters()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
        }
        catch (RemoteException e)
        {
          throw rethrow(e);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Throws the RemoteException as is under an inferred unchecked type. Callers need catch
       * Exception to stop it, since catch RuntimeException misses it and catch RemoteException
       * around these calls does not compile.
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        throw (T)thrown;
      }
    }
  }
}
