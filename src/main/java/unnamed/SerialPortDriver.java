/*
 * Defines a serial port service called over Binder: open by device name, write, read with a
 * timeout, query status, close. Each call returns an int from the service, except close.
 * Stub.asInterface gives callers either the local object or a Proxy that marshals arguments into a
 * Parcel under a per-method code. Stub.onTransact unpacks them in the same order and writes the
 * result back. Reading is the one round trip that carries data both ways: the caller sends a
 * buffer size, and the service returns the filled buffer, which the Proxy copies into the caller's
 * array.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SerialPortDriver extends IInterface {
    /**
    * 关闭串口设备
    */
    void close() throws RemoteException;

    /**
    * 获取串口设备状态
    */
    int getStatus() throws RemoteException;

    /**
    * 打开串口设备
    */
    int open(String deviceName) throws RemoteException;

    /**
    * 读串口
    */
    int readWithTimeout(byte[] data, int count, long timeout)
            throws RemoteException;

    /**
    * 写串口
    */
    int write(byte[] data, int len) throws RemoteException;

    /**
    * 本地和远程实现共通的Stub抽象类
    */
    public static abstract class Stub extends Binder implements SerialPortDriver {
        /**
         * Must equal the descriptor used by the service, since every request carries it and
         * enforceInterface checks it.
         */
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.serialport.SerialPortDriver";

        /**
         * Numbered open, write, readWithTimeout, getStatus, close, which is not the order the
         * methods are declared in. Proxy and onTransact both rely on these constants, so the
         * numbering is the protocol.
         */
        static final int TRANSACTION_open = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_write = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_readWithTimeout = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
        * 把远程对象或本地对象转换为SerialPortDriver接口的实现（用户接口）
        */
        public static SerialPortDriver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The local object is used only when registered in this process under this descriptor;
            // otherwise calls go through the Proxy.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof SerialPortDriver) {
                // 本地实现，直接返回
                return (SerialPortDriver) iface;
            } else {
                // 创建一个代理对象以封装远程/本地binder
                return new Proxy(binder);
            }
        }

        /**
        * 代理对象，当本地和远程在不同的进程时使用
        */
        static class Proxy implements SerialPortDriver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }


            /**
            * 打开串口设备
            */
            public int open(String deviceName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null name is carried as a null string and arrives as null from readString.
                    data.writeString(deviceName);
                    mRemote.transact(TRANSACTION_open, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 写串口
            */
            public int write(byte[] data, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The array goes before the length; onTransact reads them back in that order
                    // through left-to-right argument evaluation.
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    mRemote.transact(TRANSACTION_write, _data, _reply, 0);
                    _reply.readException();
                    int result = _reply.readInt();
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
            * 读串口
            */
            public int readWithTimeout(byte[] data, int count, long timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // only the buffer length is sent; the filled buffer comes back in the reply
                    if (data == null) {
                        // -1 tells the service the caller passed no buffer, so the service calls
                        // readWithTimeout with null.
                        _data.writeInt(-1);
                    } else {
                        // For a 64-byte buffer, 64 is sent; the service allocates a new byte[64],
                        // and those 64 bytes come back after the result.
                        _data.writeInt(data.length);
                    }
                    _data.writeInt(count);
                    _data.writeLong(timeout);
                    mRemote.transact(TRANSACTION_readWithTimeout, _data, _reply, 0);
                    _reply.readException();
                    // The result int precedes the array in the reply, the order onTransact writes
                    // them.
                    result = _reply.readInt();
                    // Copies the returned bytes into the caller's own array, so the caller sees
                    // the data through the buffer it passed in. The lengths match because the
                    // service allocated the array from the length sent above.
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            /**
            * 获取串口设备状态
            */
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
            * 关闭串口设备
            */
            public void close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_close, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // 打开串口设备
                case TRANSACTION_open:
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.open(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                // 写串口
                case TRANSACTION_write:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray runs before readInt because Java evaluates arguments left to
                    // right, which matches the Proxy's write order of array then length.
                    int result2 = this.write(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result2);
                    return true;
                // 读串口
                case TRANSACTION_readWithTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    int readInt = data.readInt();
                    // A negative length means the caller sent no buffer; otherwise a zero-filled
                    // array of that size is handed to the implementation to fill.
                    byte[] bs = readInt < 0 ? null : new byte[readInt];
                    // count and timeout are read in the order the Proxy wrote them, int then long.
                    int result3 = this.readWithTimeout(bs, data.readInt(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(result3);
                    // The whole buffer is returned whatever the result says; the Proxy copies all
                    // of it back into the caller's array.
                    reply.writeByteArray(bs);
                    return true;
                // 获取串口设备状态
                case TRANSACTION_getStatus:
                    data.enforceInterface(DESCRIPTOR);
                    int result4 = this.getStatus();
                    reply.writeNoException();
                    reply.writeInt(result4);
                    return true;
                // 关闭串口设备
                case TRANSACTION_close:
                    data.enforceInterface(DESCRIPTOR);
                    this.close();
                    reply.writeNoException();
                    return true;
            }
            // Codes not matched above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
