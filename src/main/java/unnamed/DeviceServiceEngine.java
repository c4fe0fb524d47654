/*
 * Defines a Binder remote interface for a device service and the code that carries its calls
 * between processes. A caller gets an instance through Stub.asInterface. Within the same process
 * it receives the local object directly; otherwise it gets a Proxy that writes each call into a
 * Parcel tagged with the descriptor string and a transaction code from 1 to 21. On the service
 * side, Stub.onTransact checks the descriptor, reads the arguments in the order the Proxy wrote
 * them, calls the matching abstract method, and writes an exception marker followed by the result.
 * Most methods return another Binder interface, which is sent as a strong binder and rebuilt by
 * that type's own Stub.asInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, when called through a Proxy, each one is a
 * synchronous Binder transaction that can fail if the service process dies or the transport fails;
 * a local implementation is called directly.
 */
public interface DeviceServiceEngine extends IInterface
{
    /**
     * Transaction code 1. A null Bundle is sent as a 0 presence flag rather than as an empty
     * Bundle, and the int result comes straight back from the implementation.
     */
    int executeWithParams(final Bundle p0, final String p1) throws RemoteException;
    
    /**
     * Transaction code 2. It has no arguments and no result, but the caller still waits for the
     * reply and sees any exception the service reports.
     */
    void reset() throws RemoteException;
    
    /**
     * Transaction code 3. A null result reaches the caller as null, because the reply then carries
     * a 0 presence flag and no Bundle.
     */
    Bundle getStatus() throws RemoteException;
    
    /**
     * Codes 4 to 8 take no arguments and each return a Binder interface, sent back as a binder and
     * rebuilt on the caller side by that interface's Stub.asInterface.
     */
    Beeper getAuxiliaryModule() throws RemoteException;
    
    LedDriver getSecondaryModule() throws RemoteException;
    
    Printer2 getTertiaryModule() throws RemoteException;
    
    InnerScanner getQuaternaryModule() throws RemoteException;
    
    ModemDriver getSensorModule() throws RemoteException;
    
    /**
     * Code 9 sends the int argument after the interface token; the returned handle is rebuilt from
     * a binder like the other getters.
     */
    SerialPortDriver getIndexedModule(final int p0) throws RemoteException;
    
    MagCardReader2 getReaderModule() throws RemoteException;
    
    /**
     * Code 11 has the same shape as code 9: one int in, one interface out.
     */
    IccCardReader getHandleByIndex(final int p0) throws RemoteException;
    
    /**
     * Codes 12 and 13 send an IccCardReader across as a binder, and the service side turns it back
     * into a typed handle through IccCardReader.Stub.asInterface.
     */
    CallbackBinder bindCallback(final IccCardReader p0) throws RemoteException;
    
    SessionBinder unbindCallback(final IccCardReader p0) throws RemoteException;
    
    PrinterModule getPrinterModule() throws RemoteException;
    
    CardModule getCardModule() throws RemoteException;
    
    NetWorkHandler getKeyModule() throws RemoteException;
    
    /**
     * Codes 17 to 19 pass only strings or an int and return nothing, so their replies hold just
     * the exception marker.
     */
    void notifyMessage(final String p0) throws RemoteException;
    
    void setMode(final int p0) throws RemoteException;
    
    void configureTriple(final String p0, final String p1, final String p2) throws RemoteException;
    
    /**
     * Code 20 returns a Bundle using the same presence-flag convention as code 3.
     */
    Bundle getInfoByKey(final String p0) throws RemoteException;
    
    /**
     * Code 21 is the highest code in use. The number is the only thing that selects the method, so
     * it must match between the Proxy method and the onTransact case.
     */
    CashBoxDriver getNetworkModule() throws RemoteException;
    
    /**
     * Service implementations extend Stub, which inherits Binder so the object can be handed to
     * other processes, and supply the abstract methods that onTransact dispatches to.
     */
    public abstract static class Stub extends Binder implements DeviceServiceEngine
    {
        /**
         * Returns null for a null binder. If queryLocalInterface finds an object of this type for
         * the descriptor, that object is returned; otherwise the binder is wrapped in a new Proxy
         * on every call.
         */
        public static DeviceServiceEngine asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a binder that lives in another process, queryLocalInterface returns null and
            // control falls through to the Proxy.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
            // The instanceof test means a local object registered under this descriptor but not
            // implementing this interface is wrapped in a Proxy rather than cast.
            if (queryLocalInterface != null && queryLocalInterface instanceof DeviceServiceEngine) {
                return (DeviceServiceEngine)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        /**
         * Runs in the service process for each incoming call. The first parameter holds the
         * transaction code on entry and is reused in case 1 to hold the int result. The parcel
         * holds the arguments after the interface token, parcel2 receives the reply, and n carries
         * the transaction flags, which are only passed on to the superclass. Returning true tells
         * Binder the code was handled.
         */
        @Override
        public boolean onTransact(int executeWithParams, final Parcel parcel, final Parcel parcel2, final int n) throws RemoteException {
            switch (executeWithParams) {
                // Codes other than 1 to 21 and the descriptor query are left to Binder's default
                // handling.
                default:
                    return super.onTransact(executeWithParams, parcel, parcel2, n);
                // This is Binder's interface-descriptor query code, IBinder.INTERFACE_TRANSACTION.
                // The reply is just the descriptor string, with no token check and no exception
                // marker, so a client can learn which interface the object implements.
                case 1598968902: {
                    parcel2.writeString("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    return true;
                }
                case 1: {
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // SecurityException if the descriptor differs, so a parcel meant for another
                    // interface is never read as arguments here.
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    Object o;
                    // The int is the presence flag written by the Proxy: 0 means the Bundle was
                    // null, and any other value means a Bundle follows.
                    if (parcel.readInt() != 0) {
                        o = Bundle.CREATOR.createFromParcel(parcel);
                    }
                    else {
                        o = null;
                    }
                    // The Bundle is read before the String because that is the order the Proxy
                    // wrote them; reading them the other way round would misparse both. The result
                    // is stored back into the code parameter, which is no longer needed.
                    executeWithParams = this.executeWithParams((Bundle)o, parcel.readString());
                    // writeNoException must come before the result, because the Proxy calls
                    // readException first and only then readInt. The reply layout is therefore the
                    // marker, then the value.
                    parcel2.writeNoException();
                    parcel2.writeInt(executeWithParams);
                    return true;
                }
                case 2: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.reset();
                    parcel2.writeNoException();
                    return true;
                }
                case 3: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final Bundle status = this.getStatus();
                    parcel2.writeNoException();
                    // Writes 1 followed by the Bundle, or 0 alone, matching the flag the Proxy's
                    // getStatus reads. The 1 passed to writeToParcel is
                    // PARCELABLE_WRITE_RETURN_VALUE, which marks the Bundle as a return value.
                    if (status != null) {
                        parcel2.writeInt(1);
                        status.writeToParcel(parcel2, 1);
                    }
                    else {
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 4: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final Beeper auxiliaryModule = this.getAuxiliaryModule();
                    parcel2.writeNoException();
                    IBinder asBinder;
                    // Every case that returns an interface sends that interface's binder through
                    // writeStrongBinder, or a null binder when the implementation returns null.
                    // The caller's asInterface for that type then rebuilds a handle from it.
                    if (auxiliaryModule != null) {
                        asBinder = auxiliaryModule.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    parcel2.writeStrongBinder(asBinder);
                    return true;
                }
                case 5: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final LedDriver secondaryModule = this.getSecondaryModule();
                    parcel2.writeNoException();
                    IBinder asBinder2;
                    if (secondaryModule != null) {
                        asBinder2 = secondaryModule.asBinder();
                    }
                    else {
                        asBinder2 = null;
                    }
                    parcel2.writeStrongBinder(asBinder2);
                    return true;
                }
                case 6: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final Printer2 tertiaryModule = this.getTertiaryModule();
                    parcel2.writeNoException();
                    IBinder asBinder3;
                    if (tertiaryModule != null) {
                        asBinder3 = tertiaryModule.asBinder();
                    }
                    else {
                        asBinder3 = null;
                    }
                    parcel2.writeStrongBinder(asBinder3);
                    return true;
                }
                case 7: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final InnerScanner quaternaryModule = this.getQuaternaryModule();
                    parcel2.writeNoException();
                    IBinder asBinder4;
                    if (quaternaryModule != null) {
                        asBinder4 = quaternaryModule.asBinder();
                    }
                    else {
                        asBinder4 = null;
                    }
                    parcel2.writeStrongBinder(asBinder4);
                    return true;
                }
                case 8: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final ModemDriver sensorModule = this.getSensorModule();
                    parcel2.writeNoException();
                    IBinder asBinder5;
                    if (sensorModule != null) {
                        asBinder5 = sensorModule.asBinder();
                    }
                    else {
                        asBinder5 = null;
                    }
                    parcel2.writeStrongBinder(asBinder5);
                    return true;
                }
                case 9: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The int index is the only argument and is passed straight into the call; any
                    // check on its range is left to the implementation.
                    final SerialPortDriver indexedModule = this.getIndexedModule(parcel.readInt());
                    parcel2.writeNoException();
                    IBinder asBinder6;
                    if (indexedModule != null) {
                        asBinder6 = indexedModule.asBinder();
                    }
                    else {
                        asBinder6 = null;
                    }
                    parcel2.writeStrongBinder(asBinder6);
                    return true;
                }
                case 10: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final MagCardReader2 readerModule = this.getReaderModule();
                    parcel2.writeNoException();
                    IBinder asBinder7;
                    if (readerModule != null) {
                        asBinder7 = readerModule.asBinder();
                    }
                    else {
                        asBinder7 = null;
                    }
                    parcel2.writeStrongBinder(asBinder7);
                    return true;
                }
                case 11: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final IccCardReader handleByIndex = this.getHandleByIndex(parcel.readInt());
                    parcel2.writeNoException();
                    IBinder asBinder8;
                    if (handleByIndex != null) {
                        asBinder8 = handleByIndex.asBinder();
                    }
                    else {
                        asBinder8 = null;
                    }
                    parcel2.writeStrongBinder(asBinder8);
                    return true;
                }
                case 12: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The incoming binder is converted back into an IccCardReader through that
                    // type's Stub.asInterface, so the implementation receives a typed handle
                    // rather than a raw binder.
                    final CallbackBinder bindCallback = this.bindCallback(IccCardReader.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    IBinder asBinder9;
                    if (bindCallback != null) {
                        asBinder9 = bindCallback.asBinder();
                    }
                    else {
                        asBinder9 = null;
                    }
                    parcel2.writeStrongBinder(asBinder9);
                    return true;
                }
                case 13: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // Decodes its argument the same way as code 12; only the returned interface
                    // type differs.
                    final SessionBinder unbindCallback = this.unbindCallback(IccCardReader.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    IBinder asBinder10;
                    if (unbindCallback != null) {
                        asBinder10 = unbindCallback.asBinder();
                    }
                    else {
                        asBinder10 = null;
                    }
                    parcel2.writeStrongBinder(asBinder10);
                    return true;
                }
                case 14: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final PrinterModule printerModule = this.getPrinterModule();
                    parcel2.writeNoException();
                    IBinder asBinder11;
                    if (printerModule != null) {
                        asBinder11 = printerModule.asBinder();
                    }
                    else {
                        asBinder11 = null;
                    }
                    parcel2.writeStrongBinder(asBinder11);
                    return true;
                }
                case 15: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final CardModule cardModule = this.getCardModule();
                    parcel2.writeNoException();
                    IBinder asBinder12;
                    if (cardModule != null) {
                        asBinder12 = cardModule.asBinder();
                    }
                    else {
                        asBinder12 = null;
                    }
                    parcel2.writeStrongBinder(asBinder12);
                    return true;
                }
                case 16: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final NetWorkHandler keyModule = this.getKeyModule();
                    parcel2.writeNoException();
                    IBinder asBinder13;
                    if (keyModule != null) {
                        asBinder13 = keyModule.asBinder();
                    }
                    else {
                        asBinder13 = null;
                    }
                    parcel2.writeStrongBinder(asBinder13);
                    return true;
                }
                case 17: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // notifyMessage has no result, so the reply holds only the exception marker.
                    this.notifyMessage(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                }
                case 18: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.setMode(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                case 19: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // Java evaluates arguments left to right, so the three readString calls fill
                    // the parameters in the same order the Proxy wrote s, s2 and s3.
                    this.configureTriple(parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                }
                case 20: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The key may be null; a string written as null with writeString is read back
                    // as null by readString, and the implementation receives it unchanged.
                    final Bundle infoByKey = this.getInfoByKey(parcel.readString());
                    parcel2.writeNoException();
                    // Uses the same flag-then-Bundle reply layout as code 3.
                    if (infoByKey != null) {
                        parcel2.writeInt(1);
                        infoByKey.writeToParcel(parcel2, 1);
                    }
                    else {
                        parcel2.writeInt(0);
                    }
                    return true;
                }
                case 21: {
                    parcel.enforceInterface("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    final CashBoxDriver networkModule = this.getNetworkModule();
                    parcel2.writeNoException();
                    IBinder asBinder14;
                    if (networkModule != null) {
                        asBinder14 = networkModule.asBinder();
                    }
                    else {
                        asBinder14 = null;
                    }
                    parcel2.writeStrongBinder(asBinder14);
                    return true;
                }
            }
        }
        
        /**
         * Client-side implementation that turns each interface call into one synchronous transact
         * on the wrapped binder. Every method follows the same order: obtain a request Parcel and
         * a reply Parcel, write the descriptor token, write the arguments, transact with the
         * method's code and flags 0, call readException to rethrow any exception the service
         * reported, read the result, and recycle both parcels in finally.
         */
        static class Proxy implements DeviceServiceEngine
        {
            /**
             * The service's binder. Every call goes through it, and asBinder returns it, so
             * passing this Proxy into another Binder call sends the original remote object.
             */
            private IBinder remote;
            
            Proxy(final IBinder remote) {
                super();
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public int executeWithParams(final Bundle bundle, final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // Writes 0 for a null Bundle, or 1 followed by its contents, matching the flag
                    // the Stub reads in case 1.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        // Flags 0 are used here because the Bundle is an argument, unlike the 1
                        // the Stub passes when it writes a Bundle as a return value.
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    // The String goes after the Bundle, which is the order case 1 reads them in.
                    obtain.writeString(s);
                    // Flags 0 make the call synchronous: transact blocks until the service has
                    // written the reply, and throws RemoteException if the remote process is gone.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows an exception the service wrote in place of
                    // writeNoException. It must run before any result is read, because the result
                    // follows the marker.
                    obtain2.readException();
                    return obtain2.readInt();
                }
                finally {
                    // Both parcels are recycled in finally so they go back to the pool even when
                    // transact or readException throws; neither may be used after this point.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void reset() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // Even though there is no result, the reply is read so that an exception
                    // thrown by the service still reaches the caller.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public Bundle getStatus() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                Bundle bundle2;
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    Bundle bundle;
                    // A non-zero flag means the service wrote a Bundle after it, as in case 3 of
                    // onTransact.
                    if (obtain2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(obtain2);
                    }
                    else {
                        bundle = null;
                    }
                    // The Bundle is built while the reply parcel is still live, kept in bundle2,
                    // and returned only after finally has recycled both parcels.
                    bundle2 = bundle;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bundle2;
            }
            
            @Override
            public Beeper getAuxiliaryModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    // The binder is read and wrapped by Beeper.Stub.asInterface before finally
                    // recycles the reply. The getters for codes 5 to 8, 10, 14 to 16 and 21 follow
                    // the same pattern with their own types.
                    return Beeper.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public LedDriver getSecondaryModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return LedDriver.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public Printer2 getTertiaryModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                    return Printer2.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public InnerScanner getQuaternaryModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                    return InnerScanner.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public ModemDriver getSensorModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                    return ModemDriver.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public SerialPortDriver getIndexedModule(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The index is written right after the token, the position from which case 9
                    // in onTransact reads it.
                    obtain.writeInt(n);
                    this.remote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                    return SerialPortDriver.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public MagCardReader2 getReaderModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                    return MagCardReader2.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public IccCardReader getHandleByIndex(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // Same layout as getIndexedModule: the token, then the int, under code 11.
                    obtain.writeInt(n);
                    this.remote.transact(11, obtain, obtain2, 0);
                    obtain2.readException();
                    return IccCardReader.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public CallbackBinder bindCallback(final IccCardReader iccCardReader) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    IBinder binder;
                    // A null IccCardReader is sent as a null binder; otherwise whatever its
                    // asBinder returns is sent.
                    if (iccCardReader != null) {
                        binder = iccCardReader.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    obtain.writeStrongBinder(binder);
                    this.remote.transact(12, obtain, obtain2, 0);
                    obtain2.readException();
                    // The binder the service returns is wrapped by CallbackBinder.Stub.asInterface
                    // before the reply parcel is recycled.
                    return CallbackBinder.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public SessionBinder unbindCallback(final IccCardReader iccCardReader) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    IBinder binder;
                    if (iccCardReader != null) {
                        binder = iccCardReader.asBinder();
                    }
                    else {
                        binder = null;
                    }
                    // Uses the same encoding as bindCallback; only the code, 13, and the wrapper
                    // type differ.
                    obtain.writeStrongBinder(binder);
                    this.remote.transact(13, obtain, obtain2, 0);
                    obtain2.readException();
                    return SessionBinder.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public PrinterModule getPrinterModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(14, obtain, obtain2, 0);
                    obtain2.readException();
                    return PrinterModule.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public CardModule getCardModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(15, obtain, obtain2, 0);
                    obtain2.readException();
                    return CardModule.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public NetWorkHandler getKeyModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(16, obtain, obtain2, 0);
                    obtain2.readException();
                    return NetWorkHandler.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void notifyMessage(final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // writeString accepts null, so a null message reaches the service as null.
                    obtain.writeString(s);
                    this.remote.transact(17, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void setMode(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The int is sent as is; any rule on which modes are valid belongs to the
                    // implementation.
                    obtain.writeInt(n);
                    this.remote.transact(18, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void configureTriple(final String s, final String s2, final String s3) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The three strings are written in parameter order, and case 19 in onTransact
                    // depends on that order.
                    obtain.writeString(s);
                    obtain.writeString(s2);
                    obtain.writeString(s3);
                    this.remote.transact(19, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public Bundle getInfoByKey(final String s) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                Bundle bundle2;
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    // The key is the only argument and follows the token, as case 20 in onTransact
                    // expects.
                    obtain.writeString(s);
                    this.remote.transact(20, obtain, obtain2, 0);
                    obtain2.readException();
                    Bundle bundle;
                    // The reply is a flag followed by an optional Bundle, read the same way as in
                    // getStatus.
                    if (obtain2.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(obtain2);
                    }
                    else {
                        bundle = null;
                    }
                    bundle2 = bundle;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return bundle2;
            }
            
            @Override
            public CashBoxDriver getNetworkModule() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorsaza.upos.uapi.engine.DeviceServiceEngine");
                    this.remote.transact(21, obtain, obtain2, 0);
                    obtain2.readException();
                    // Code 21 here must match the final case in onTransact, or the call would
                    // reach Binder's default handling instead of getNetworkModule.
                    return CashBoxDriver.Stub.asInterface(obtain2.readStrongBinder());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
