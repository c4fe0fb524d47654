/*
 * Carries Mifare block access over binder in the same way as the card reader. Proxy calls use
 * codes 1 to 3 and write their arguments in a fixed order; Stub.onTransact reads them in that
 * order and calls authority, readBlock or writeBlock. It writes the int result followed by the
 * arrays, which the proxy copies into the caller's arrays. Same-process callers get the Stub
 * itself, so their arrays are used directly.
 */
package com.dorsaza.api.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Mifare (M1) card blocks: key check, read and write; 0 means success.
 * Byte array parameters are in-out: the service may fill them and the proxy copies them back.
 */
public abstract interface M1CardHandler
  extends IInterface
{
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int authority(int keyType, int block, byte[] key, byte[] cardId);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int readBlock(int block, byte[] buffer);
  
  /**
   * Declares no RemoteException; the proxy still lets binder failures escape, unchecked.
   */
  public abstract int writeBlock(int block, byte[] buffer);
  
  public static abstract class Stub
    extends Binder
    implements M1CardHandler
  {
    /**
     * Checked by enforceInterface on every call and used as the key that lets asInterface find a
     * local implementation.
     */
    private static final String DESCRIPTOR = "com.dorsaza.api.aidl.M1CardHandler";
    
    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Returns null for null, the local object in the same process, and otherwise a fresh Proxy
     * around the binder.
     */
    public static M1CardHandler asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if ((localInterface != null) && ((localInterface instanceof M1CardHandler))) {
        return (M1CardHandler)localInterface;
      }
      return new Proxy(binder);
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
      // Descriptor query: writes DESCRIPTOR back without checking any token.
      case 1598968902: 
        reply.writeString(DESCRIPTOR);
        return true;
      case 1: 
      {
        data.enforceInterface(DESCRIPTOR);
        int keyType = data.readInt();
        int block = data.readInt();
        byte[] key = data.createByteArray();
        // cardId comes after key, matching the proxy's write order; swapping either side would
        // hand the key to the cardId parameter.
        byte[] cardId = data.createByteArray();
        int result = authority(keyType, block, key, cardId);
        reply.writeNoException();
        reply.writeInt(result);
        // Both arrays go back in the order key, cardId, which the proxy reads in the same order
        // after the result.
        reply.writeByteArray(key);
        reply.writeByteArray(cardId);
        return true;
      }
      case 2: 
      {
        data.enforceInterface(DESCRIPTOR);
        int block = data.readInt();
        byte[] buffer = data.createByteArray();
        int result = readBlock(block, buffer);
        reply.writeNoException();
        reply.writeInt(result);
        // The service-filled buffer is returned so the proxy can copy the block data into the
        // caller's array.
        reply.writeByteArray(buffer);
        return true;
      }
      case 3: 
      {
        data.enforceInterface(DESCRIPTOR);
        int block = data.readInt();
        byte[] buffer = data.createByteArray();
        int result = writeBlock(block, buffer);
        reply.writeNoException();
        reply.writeInt(result);
        reply.writeByteArray(buffer);
        return true;
      }
      }
    }
    
    private static class Proxy
      implements M1CardHandler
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
      
      public int authority(int keyType, int block, byte[] key, byte[] cardId)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(keyType);
          data.writeInt(block);
          data.writeByteArray(key);
          data.writeByteArray(cardId);
          // Code 1 selects the authority case in onTransact; the arguments that follow must stay
          // in keyType, block, key, cardId order.
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // Overwrites the caller's key and cardId arrays with what the service returned, so they
          // act as outputs too.
          reply.readByteArray(key);
          reply.readByteArray(cardId);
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
      
      public int readBlock(int block, byte[] buffer)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(block);
          data.writeByteArray(buffer);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // The caller's buffer receives the block contents the service wrote into its copy.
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
      
      public int writeBlock(int block, byte[] buffer)
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(block);
          data.writeByteArray(buffer);
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          // The buffer is copied back after a write as well, keeping the wire format the same as
          // readBlock's.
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
      
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
      {
        // Throws the RemoteException unchanged; the cast is unchecked, so no wrapping happens and
        // the method never returns.
        throw (T)thrown;
      }
    }
  }
}
