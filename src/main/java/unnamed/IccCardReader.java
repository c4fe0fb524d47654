/*
 * Binder interface that starts a card search with a timeout and card type names, reports through
 * OnSearchIccCardListener, and can stop the search. Its Stub attaches itself under a descriptor,
 * so asInterface returns only a local object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IccCardReader extends IInterface {

    /**
     * The listener's onSearchResult carries its own retCode, apart from the int this call returns.
     */
    int searchCard(OnSearchIccCardListener listener, int timeout, String[] cardTypes) throws RemoteException;

    void stopSearch() throws RemoteException;

    /**
    * 本地实现的Stub抽象类
    */
    public static abstract class Stub extends Binder implements IccCardReader {
        private static final String DESCRIPTOR = "com.dorsaza.upos.uapi.IccCardReader";

        /**
        * 把本地对象转换为IccCardReader接口的实现；服务与调用方在同一进程
        */
        public static IccCardReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Null comes back for a null binder and for one from another process.
            return (IccCardReader) binder.queryLocalInterface(DESCRIPTOR);
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
