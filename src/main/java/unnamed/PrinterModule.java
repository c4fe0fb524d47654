/*
 * Binder interface whose calls cover PIN entry and keys: init, PIN length setup, startPinInput
 * reporting to an OnPinPadInputListener, increasing and reading a KSN, encrypting and decrypting
 * with a DialState key and a KSN, and loading keys. Its Stub resolves only in-process objects.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrinterModule extends IInterface {

    int init(int type) throws RemoteException;

    void setPinLength(int[] lengths) throws RemoteException;

    /**
     * The PAN goes in as bytes together with a key index and a timeout, and the input comes back
     * through the listener, apart from the int return.
     */
    int startPinInput(byte[] pan, int keyIndex, int timeout, OnPinPadInputListener listener) throws RemoteException;

    void increaseKsn(int keyType) throws RemoteException;

    Bundle getKsn() throws RemoteException;

    String encryptData(DialState key, String ksn, String data) throws RemoteException;

    String decryptData(DialState key, String ksn, String data) throws RemoteException;

    int loadKey(DialState key, byte[] data, int length, boolean encrypted) throws RemoteException;

    /**
     * These loaders take a length beside the array, and nothing here ties that length to
     * key.length.
     */
    int loadMainKey(int index, byte[] key, int length, boolean tmsKey) throws RemoteException;

    int loadWorkKey(int mainKeyIndex, int keyType, byte[] key, int length) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements PrinterModule {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.PrinterModule";

        /**
        * 把本地对象转换为PrinterModule接口的实现；服务与调用方在同一进程
        */
        public static PrinterModule asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here.
            return (PrinterModule) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
