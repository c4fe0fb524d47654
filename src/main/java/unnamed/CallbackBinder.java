/*
 * Binder interface for powering a card on and off and for exchanging APDUs through an ApduCommand.
 * Its Stub attaches itself under a fixed descriptor, and asInterface resolves only that local
 * object, returning null for a null or out-of-process binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackBinder extends IInterface {

    /**
     * The caller passes in the array, and only the boolean comes back as the result.
     */
    boolean powerOn(byte[] atr) throws RemoteException;

    void powerOff() throws RemoteException;

    /**
     * One ApduCommand holds both the command and the response fields, and the int return is
     * separate from its sw1 and sw2.
     */
    int exchangeApdu(ApduCommand apdu) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements CallbackBinder {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.CallbackBinder";

        /**
        * 把本地对象转换为CallbackBinder接口的实现；服务与调用方在同一进程
        */
        public static CallbackBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The constructor attached the Stub itself under this descriptor, so a non-null local
            // result is that Stub and the cast holds.
            return (CallbackBinder) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
