/*
 * Carries the device service calls across a binder. Proxy writes each call's interface token and
 * arguments into a Parcel under a fixed code, and Stub.onTransact reads them back in the same
 * order on the service side, calls the abstract method and writes a status and the result, which
 * Proxy reads back. asInterface chooses between the two: the local object in the same process, a
 * Proxy otherwise. Codes 1 to 12 and the argument order form the wire contract, so both sides must
 * change together.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device service: login, device data and the binders of its readers, PIN pad and printer.
 * Byte array parameters are in-out: the service may fill them and the proxy copies them back.
 */
public abstract interface DeviceService
  extends IInterface
{
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean login(Intent intent, IBinder binder);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void logout();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract Bundle authenticateDevice(String authCode);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract Bundle getDeviceInfo();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract Bundle getKsn();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract Bundle getDeviceID();
  
  /**
   * Writes the driver name, which may be null, and reads back the reader's binder; turning that
   * binder into a usable interface is left to the caller.
   */
  public abstract IBinder getICCardReader(String driverName)
    throws RemoteException;
  
  public abstract IBinder getRFCardReader(String driverName)
    throws RemoteException;
  
  /**
   * Same request shape as getICCardReader but under code 9; only the code tells the service which
   * reader to hand back.
   */
  public abstract IBinder getM1CardReader(String driverName)
    throws RemoteException;
  
  /**
   * Takes no driver name, so its request carries only the interface token.
   */
  public abstract IBinder getMagCardReader()
    throws RemoteException;
  
  public abstract IBinder getPinpad(String driverName)
    throws RemoteException;
  
  public abstract IBinder getPrinter()
    throws RemoteException;
  
  /**
   * Service-side base class: an implementation subclasses it and supplies the twelve methods. The
   * constructor registers this object under DESCRIPTOR, so that queryLocalInterface finds it when
   * the caller is in the same process.
   */
  public static abstract class Stub
    extends Binder
    implements DeviceService
  {
    /**
     * Token written first into every request and checked by enforceInterface; Proxy and Stub share
     * this one constant, so both ends agree on it.
     */
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.DeviceService";
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder. It returns the object itself when the binder is local and
     * implements DeviceService, so calls skip parceling. Otherwise it builds a new Proxy on every
     * call.
     */
    public static DeviceService asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof DeviceService))) {
        return (DeviceService)localInterface;
      }
      return new Proxy(binder);
    }
    
    /**
     * The Stub is its own binder, so this object is what gets passed to other processes.
     */
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Handles one incoming call by its code. Each case checks the token, reads the arguments in
     * the order Proxy wrote them, calls the implementation, and writes the no-exception marker
     * before any result, because Proxy reads the marker first.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      // Unknown codes go to Binder, which answers its own system codes and returns false for the
      // rest.
      default: 
        return super.onTransact(code, data, reply, flags);
      // Answers with the descriptor alone, without checking a token or reading any argument.
      case 1598968902: 
        reply.writeString(DESCRIPTOR);
        return true;
      case 1: 
      {
        // enforceInterface throws SecurityException when the request's token differs from
        // DESCRIPTOR, before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        // The int before the Intent is a presence flag: 0 means null, any other value means an
        // Intent follows; the same scheme wraps every Bundle in the replies below.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        // A null binder sent by the proxy reads back as null.
        IBinder binder = data.readStrongBinder();
        boolean result = login(intent, binder);
        reply.writeNoException();
        // The boolean travels as an int, 1 or 0, and Proxy treats any nonzero value as true.
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: 
      {
        data.enforceInterface(DESCRIPTOR);
        // No arguments and no result, so the reply holds only the no-exception marker.
        logout();
        reply.writeNoException();
        return true;
      }
      case 3: 
      {
        data.enforceInterface(DESCRIPTOR);
        String authCode = data.readString();
        Bundle result = authenticateDevice(authCode);
        reply.writeNoException();
        // Flag 1 followed by the Bundle, or flag 0 alone for null; Proxy reads it back with the
        // same test.
        if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
        return true;
      }
      case 4: 
      {
        data.enforceInterface(DESCRIPTOR);
        Bundle result = getDeviceInfo();
        reply.writeNoException();
        if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
        return true;
      }
      case 5: 
      {
        data.enforceInterface(DESCRIPTOR);
        Bundle result = getKsn();
        reply.writeNoException();
        if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
        return true;
      }
      case 6: 
      {
        data.enforceInterface(DESCRIPTOR);
        Bundle result = getDeviceID();
        reply.writeNoException();
        if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
        return true;
      }
      case 7: 
      {
        data.enforceInterface(DESCRIPTOR);
        String driverName = data.readString();
        // The binder is written as it is returned; a null result is allowed and reaches the proxy
        // as null.
        IBinder result = getICCardReader(driverName);
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 8: 
      {
        data.enforceInterface(DESCRIPTOR);
        String driverName = data.readString();
        IBinder result = getRFCardReader(driverName);
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 9: 
      {
        data.enforceInterface(DESCRIPTOR);
        String driverName = data.readString();
        IBinder result = getM1CardReader(driverName);
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 10: 
      {
        data.enforceInterface(DESCRIPTOR);
        // Nothing to read after the token, matching the proxy, which writes only the token.
        IBinder result = getMagCardReader();
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 11: 
      {
        data.enforceInterface(DESCRIPTOR);
        String driverName = data.readString();
        IBinder result = getPinpad(driverName);
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 12: 
      {
        data.enforceInterface(DESCRIPTOR);
        IBinder result = getPrinter();
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      }
    }
    
    /**
     * Client side of the calls. Every method obtains two pooled parcels, writes the token and the
     * arguments, makes a blocking transact with flag 0, reads the status and then the result, and
     * recycles both parcels in finally, whether or not the call threw.
     */
    private static class Proxy
      implements DeviceService
    {
      /**
       * The binder passed to asInterface; every call goes through it.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      /**
       * Returns the remote binder, not this, so the proxy can be passed on and wrapped again at
       * the far end.
       */
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public boolean login(Intent intent, IBinder binder)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Mirrors the reads of case 1, in order: flag, then the Intent if present, then the
          // binder; writing them in another order would make the service misread the arguments.
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          data.writeStrongBinder(binder);
          // Flag 0 makes the call wait for the reply; a dead service makes transact throw
          // DeadObjectException, which is a RemoteException.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception the service side wrote into the reply before the result is
          // read.
          reply.readException();
          boolean result = reply.readInt() != 0;
          return result;
        }
        catch (RemoteException e)
        {
          // rethrow never returns; its RuntimeException return type only lets this be written as a
          // throw statement, while the original RemoteException is what propagates.
          throw rethrow(e);
        }
        finally
        {
          // Recycling returns the parcels to the pool, and nothing may read them afterwards, which
          // is why the result is copied out of the reply first.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void logout()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Nothing is read after the status, since logout returns no value.
          this.mRemote.transact(2, data, reply, 0);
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
      
      public Bundle authenticateDevice(String authCode)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null authCode is allowed: writeString encodes it and readString on the service side
          // returns null.
          data.writeString(authCode);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          // Reads the flag the service wrote in case 3; flag 0 gives null, not an empty Bundle.
          Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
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
      
      public Bundle getDeviceInfo()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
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
      
      public Bundle getKsn()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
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
      
      public Bundle getDeviceID()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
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
      
      /**
       * Declares RemoteException, so unlike the Bundle getters it has no catch, and the checked
       * exception reaches the caller.
       */
      public IBinder getICCardReader(String driverName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(driverName);
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Null when the service wrote a null binder.
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder getRFCardReader(String driverName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(driverName);
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder getM1CardReader(String driverName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(driverName);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder getMagCardReader()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder getPinpad(String driverName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(driverName);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder getPrinter()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Throws its argument under the type parameter T. At each call site T is inferred as
       * RuntimeException, so the compiler accepts throwing a checked RemoteException without a
       * throws clause; the cast is unchecked and does nothing at run time. To catch the exception,
       * callers need catch Exception: catch RuntimeException misses it, and catch RemoteException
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
