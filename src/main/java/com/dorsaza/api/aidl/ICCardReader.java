/*
 * Defines a binder interface to a contact card reader and both sides of its transport.
 * Stub.asInterface turns an IBinder into either the in-process implementation or a Proxy. The
 * Proxy packs each call into a Parcel under a numeric code and sends it through transact.
 * Stub.onTransact, on the service side, reads the same fields in the same order, calls the
 * abstract method and writes the result back. Codes 1 to 11 and the field order must match on both
 * sides, so a change to one call has to be made in both places.
 */
package com.dorsaza.api.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The contact card reader: card search, power, industry (memory) cards and its EMV handler.
 * Byte array parameters are in-out: the service may fill them and the proxy copies them back.
 */
public abstract interface ICCardReader
  extends IInterface
{
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean startSearch(Intent intent);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void abort();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean powerUp(Intent intent);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void powerDown();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int getLastError();
  
  /**
   * Unlike the other methods, this one declares RemoteException, and its proxy lets it pass as a
   * checked exception rather than through rethrow; the returned binder may be null when the
   * service writes none.
   */
  public abstract IBinder getEMVL2Handler()
    throws RemoteException;
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract boolean powerUpIndustry(Intent intent, String cardType);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract void powerDownIndustry();
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int verifyIndustry(int zone, byte[] key, int offset);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int readIndustry(int zone, byte[] buffer, int offset, int length);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int writeIndustry(int zone, byte[] buffer, int offset, int length);
  
  /**
   * Service-side base class: a subclass implements the reader methods and hands out this binder,
   * and every incoming remote call arrives through onTransact.
   */
  public static abstract class Stub
    extends Binder
    implements ICCardReader
  {
    /**
     * Written first by every proxy call and checked by enforceInterface on the service side, so a
     * parcel meant for another interface is rejected; it is also the key for queryLocalInterface.
     */
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.ICCardReader";
    
    public Stub()
    {
      // Registers this object under DESCRIPTOR so asInterface in the same process finds it through
      // queryLocalInterface and never builds a Proxy.
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for a null binder and the local object when the binder lives in this process;
     * then calls are plain Java calls and arrays are the caller's own, not copies. Otherwise each
     * call wraps the binder in a new Proxy.
     */
    public static ICCardReader asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof ICCardReader))) {
        return (ICCardReader)localInterface;
      }
      return new Proxy(binder);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Dispatches on the code the Proxy passed to transact; unknown codes fall through to Binder's
     * default handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        return super.onTransact(code, data, reply, flags);
      // Answers a descriptor query by writing DESCRIPTOR back, without enforceInterface, since
      // such a request carries no interface token.
      case 1598968902: 
        reply.writeString(DESCRIPTOR);
        return true;
      case 1: 
      {
        data.enforceInterface(DESCRIPTOR);
        // A leading int 0 means the caller passed null; any other value means an Intent follows,
        // the same flag the proxy writes before the Intent.
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean result = startSearch(intent);
        // The no-exception header must come before the result, because the proxy calls
        // readException before it reads anything else.
        reply.writeNoException();
        // Booleans travel as ints: true becomes 1 and false 0, and the proxy treats any non-zero
        // value as true.
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: 
      {
        data.enforceInterface(DESCRIPTOR);
        abort();
        reply.writeNoException();
        return true;
      }
      case 3: 
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        boolean result = powerUp(intent);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 4: 
      {
        data.enforceInterface(DESCRIPTOR);
        powerDown();
        reply.writeNoException();
        return true;
      }
      case 5: 
      {
        data.enforceInterface(DESCRIPTOR);
        int result = getLastError();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 6: 
      {
        data.enforceInterface(DESCRIPTOR);
        IBinder result = getEMVL2Handler();
        reply.writeNoException();
        reply.writeStrongBinder(result);
        return true;
      }
      case 7: 
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        // The card type comes after the Intent block because the proxy writes it in that order.
        String cardType = data.readString();
        boolean result = powerUpIndustry(intent, cardType);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 8: 
      {
        data.enforceInterface(DESCRIPTOR);
        powerDownIndustry();
        reply.writeNoException();
        return true;
      }
      case 9: 
      {
        data.enforceInterface(DESCRIPTOR);
        int zone = data.readInt();
        // createByteArray allocates a fresh array for the service, so changes it makes reach the
        // caller only through the write-back below.
        byte[] key = data.createByteArray();
        int offset = data.readInt();
        int result = verifyIndustry(zone, key, offset);
        reply.writeNoException();
        reply.writeInt(result);
        // The key is always written back after the result, even if unchanged, because the proxy
        // always reads an array at this point.
        reply.writeByteArray(key);
        return true;
      }
      case 10: 
      {
        data.enforceInterface(DESCRIPTOR);
        int zone = data.readInt();
        byte[] buffer = data.createByteArray();
        int offset = data.readInt();
        int length = data.readInt();
        // The service fills this copy of the buffer; it goes back in the reply and the proxy
        // copies it into the caller's array.
        int result = readIndustry(zone, buffer, offset, length);
        reply.writeNoException();
        reply.writeInt(result);
        reply.writeByteArray(buffer);
        return true;
      }
      case 11: 
      {
        data.enforceInterface(DESCRIPTOR);
        int zone = data.readInt();
        byte[] buffer = data.createByteArray();
        int offset = data.readInt();
        int length = data.readInt();
        int result = writeIndustry(zone, buffer, offset, length);
        reply.writeNoException();
        reply.writeInt(result);
        reply.writeByteArray(buffer);
        return true;
      }
      }
    }
    
    private static class Proxy
      implements ICCardReader
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public boolean startSearch(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // For example, a null Intent sends just 0, and a non-null one sends 1 followed by the
          // Intent's fields.
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          // Flags 0 makes a two-way call: the thread blocks until the service has written its
          // reply.
          this.mRemote.transact(1, data, reply, 0);
          // Throws if the service side put an exception into the reply header, and does nothing
          // otherwise.
          reply.readException();
          boolean result = reply.readInt() != 0;
          return result;
        }
        catch (RemoteException e)
        {
          // rethrow never returns; the throw only satisfies the compiler, and the RemoteException
          // escapes unwrapped although the method does not declare it.
          throw rethrow(e);
        }
        finally
        {
          // In finally, so both pooled parcels go back to the pool on every path, including a
          // thrown exception.
          reply.recycle();
          data.recycle();
        }
      }
      
      public void abort()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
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
      
      public boolean powerUp(Intent intent)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          this.mRemote.transact(3, data, reply, 0);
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
      
      public void powerDown()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(4, data, reply, 0);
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
      
      public int getLastError()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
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
      
      public IBinder getEMVL2Handler()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          // readStrongBinder gives a proxy for a remote object or the object itself when it lives
          // in this process.
          IBinder result = reply.readStrongBinder();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean powerUpIndustry(Intent intent, String cardType)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          if (intent != null) { data.writeInt(1); intent.writeToParcel(data, 0); } else { data.writeInt(0); }
          data.writeString(cardType);
          this.mRemote.transact(7, data, reply, 0);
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
      
      public void powerDownIndustry()
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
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
      
      public int verifyIndustry(int zone, byte[] key, int offset)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(zone);
          data.writeByteArray(key);
          data.writeInt(offset);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // Copies the bytes the service sent back into the caller's own key array, so the caller
          // sees the service's changes in place.
          reply.readByteArray(key);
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
      
      public int readIndustry(int zone, byte[] buffer, int offset, int length)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(zone);
          data.writeByteArray(buffer);
          data.writeInt(offset);
          data.writeInt(length);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // After this copy the caller's buffer holds what the service put there, which is how
          // read data reaches the caller.
          reply.readByteArray(buffer);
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
      
      public int writeIndustry(int zone, byte[] buffer, int offset, int length)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(zone);
          data.writeByteArray(buffer);
          data.writeInt(offset);
          data.writeInt(length);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // The buffer written out is also read back, so a write call can leave the service's
          // version of the buffer in the caller's array.
          reply.readByteArray(buffer);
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
       * Throws its argument cast to T; T is inferred as an unchecked type and the cast is erased,
       * so a checked exception leaves without wrapping. The RuntimeException return type lets
       * callers write "throw rethrow(e)".
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        throw (T)thrown;
      }
    }
  }
}
