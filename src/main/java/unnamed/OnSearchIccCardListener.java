/*
 * Callback interface that IccCardReader.searchCard reports to, giving a return code and a Bundle.
 * Its Stub attaches itself under a descriptor, and asInterface returns that local object or null.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnSearchIccCardListener extends IInterface {

    void onSearchResult(int retCode, Bundle bundle) throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements OnSearchIccCardListener {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.OnSearchIccCardListener";

        /**
        * 把本地对象转换为OnSearchIccCardListener接口的实现；服务与调用方在同一进程
        */
        public static OnSearchIccCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Only a listener in the caller's process is found; anything else gives null.
            return (OnSearchIccCardListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
