/*
 * Declares a payment service that clients reach over Android Binder, and the stub that turns raw
 * transactions into calls on it. A client sends a transaction code and a Parcel. onTransact picks
 * the method by that code, checks the interface token, reads an optional Bundle and then a
 * listener binder in that fixed order, and calls the abstract method that a concrete subclass
 * supplies. For every code except the one reaching umspay, the reply carries only the no-exception
 * header. The stub and its clients must share the same descriptor string, since it is used both
 * for the token check and for local lookup.
 */
package com.chinaums.mpos;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the payment service. Every call takes an optional Bundle of parameters and
 * a ResultListener, and returns without waiting for the outcome. The one exception is umspay, whose
 * int is written back in the reply.
 */
public interface UmsMposService extends IInterface {

    void payAndSign(Bundle params, ResultListener listener);

    void pay(Bundle params, ResultListener listener);

    void cancelPayment(Bundle params, ResultListener listener);

    void printBill(Bundle params, ResultListener listener);

    void setDevice(Bundle params, ResultListener listener);

    void preAuthFin(Bundle params, ResultListener listener);

    int umspay(Bundle params, ResultListener listener);

    void refund(Bundle params, ResultListener listener);

    void getDeviceId(Bundle params, ResultListener listener);

    void preAuthFinCancel(Bundle params, ResultListener listener);

    void checkCurrentEnv(Bundle params, ResultListener listener);

    void cancelTransaction(Bundle params, ResultListener listener);

    void queryOrderInfo(Bundle params, ResultListener listener);

    void preAuth(Bundle params, ResultListener listener);

    void getCardNum(Bundle params, ResultListener listener);

    void returnGoods(Bundle params, ResultListener listener);

    void preAuthCancel(Bundle params, ResultListener listener);

    void checkVersionUpdate(Bundle params, ResultListener listener);

    void showTransactionInfoAndSign(Bundle params, ResultListener listener);


    /**
     * Binder stub that unpacks incoming transactions and dispatches them to the service methods.
     */
    abstract class UmsMposServiceStub extends Binder implements UmsMposService {
        /**
         * Interface token. enforceInterface rejects any Parcel that does not start with this exact
         * string, and INTERFACE_TRANSACTION hands it back to the caller. Changing it breaks every
         * client built against the old value.
         */
        private static final String DESCRIPTOR = "com.chinaums.mpos.service.IUmsMposService";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus an offset, and the offsets 0 to 18 are each
         * used once. Callers choose a method by number, not by name, so an offset must not be
         * reused or renumbered. Otherwise a call runs a different method. For example, offset 0
         * reaches pay and offset 4 reaches payAndSign.
         */
        static final int TRANSACTION_SIGN = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_PAY = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Offset 1 dispatches to cancelPayment. cancelTransaction is a separate call at offset 17.
         */
        static final int TRANSACTION_CANCEL = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * Offset 5 dispatches to printBill.
         */
        static final int TRANSACTION_PRINT_TASK = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * Offset 7 dispatches to setDevice, despite the constant's name.
         */
        static final int TRANSACTION_BIND_TASK = (IBinder.FIRST_CALL_TRANSACTION + 7);
        /**
         * Dispatches to preAuthFin, despite the constant's name.
         */
        static final int TRANSACTION_UPDATE_PRIDATA_TASK = (IBinder.FIRST_CALL_TRANSACTION + 10);
        /**
         * Offset 11 dispatches to checkVersionUpdate, despite the constant's name.
         */
        static final int TRANSACTION_TRA_FAILRE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 11);
        /**
         * Offset 2 dispatches to refund.
         */
        static final int TRANSACTION_REFUND_TASK = (IBinder.FIRST_CALL_TRANSACTION + 2);
        /**
         * Offset 14 dispatches to getDeviceId, despite the constant's name.
         */
        static final int TRANSACTION_OPEN_TASK = (IBinder.FIRST_CALL_TRANSACTION + 14);
        /**
         * Offset 15 dispatches to preAuthFinCancel, despite the constant's name.
         */
        static final int TRANSACTION_CLOSE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 15);
        /**
         * Offset 16 dispatches to checkCurrentEnv, not to checkVersionUpdate.
         */
        static final int TRANSACTION_VERSION_TASK  = (IBinder.FIRST_CALL_TRANSACTION + 16);
        /**
         * Offset 17 dispatches to cancelTransaction, despite the constant's name.
         */
        static final int TRANSACTION_RESET_TASK = (IBinder.FIRST_CALL_TRANSACTION + 17);
        /**
         * Dispatches to queryOrderInfo, despite the constant's name.
         */
        static final int TRANSACTION_TRADE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 3);
        /**
         * Dispatches to umspay, which is the only method that writes a result int into the reply.
         */
        static final int TRANSACTION_TRA_INFO_TASK = (IBinder.FIRST_CALL_TRANSACTION + 18);
        /**
         * Offset 9 dispatches to preAuth, despite the constant's name.
         */
        static final int TRANSACTION_TRA_BALANCE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 9);
        /**
         * Offset 12 dispatches to getCardNum, despite the constant's name.
         */
        static final int TRANSACTION_TRA_READ_TASK = (IBinder.FIRST_CALL_TRANSACTION + 12);
        /**
         * Offset 13 dispatches to returnGoods, despite the constant's name.
         */
        static final int TRANSACTION_TRA_WRITE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 13);
        /**
         * Offset 8 dispatches to preAuthCancel, despite the constant's name.
         */
        static final int TRANSACTION_UNBIND_TASK = (IBinder.FIRST_CALL_TRANSACTION + 8);
        /**
         * Offset 6 dispatches to showTransactionInfoAndSign, despite the constant's name.
         */
        static final int TRANSACTION_TRA_SETTLE_TASK = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * Registering this object under DESCRIPTOR lets a caller in the same process that asks for
         * the local interface by that descriptor get this object directly, without marshalling
         * through a Parcel.
         */
        public UmsMposServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Every handled code reads its Parcel in the same order: the interface token, a presence
         * int, the Bundle only if that int is non-zero, then the listener binder. The client must
         * write in exactly this order, because one field out of place shifts every later read. The
         * method returns true once a listed code has been handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answered without enforceInterface. The reply holds only the descriptor string,
                // with no exception header in front of it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_PAY: {
                    // Throws SecurityException when the token in the Parcel differs from
                    // DESCRIPTOR, so pay is never reached by a caller written for another
                    // interface.
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A non-zero int means a Bundle follows, and zero means the client passed null
                    // and wrote nothing more for it. Reading a Bundle after a zero would consume
                    // the listener binder instead.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    // The listener binder is wrapped through ResultListener.Stub.asInterface, and
                    // whatever that returns is passed to pay as it is.
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.pay(_arg0 , _arg1);
                    // Writes the header the client reads as success. If pay throws, this line is
                    // skipped and the exception leaves onTransact.
                    reply.writeNoException();
                    return true;
                }

                // Decodes the same two arguments as pay. The only differences are the code and the
                // target method, so any change to the argument layout must be made in every case
                // alike.
                case TRANSACTION_CANCEL: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.cancelPayment(_arg0 , _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_REFUND_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.refund(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_SIGN: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.payAndSign(_arg0 , _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_PRINT_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.printBill(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                // The constant's name suggests a trade task, but this case reads the same two
                // arguments and calls queryOrderInfo.
                case TRANSACTION_TRADE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.queryOrderInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_TRA_BALANCE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.preAuth(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_BIND_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.setDevice(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_UNBIND_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.preAuthCancel(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                // Calls preAuthFin. preAuthFinCancel is handled separately under offset 15.
                case TRANSACTION_UPDATE_PRIDATA_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.preAuthFin(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                // Calls checkVersionUpdate. checkCurrentEnv is handled separately under offset 16.
                case TRANSACTION_TRA_FAILRE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.checkVersionUpdate(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_TRA_READ_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.getCardNum(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_TRA_WRITE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.returnGoods(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_OPEN_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.getDeviceId(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_CLOSE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.preAuthFinCancel(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_VERSION_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.checkCurrentEnv(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                // Calls cancelTransaction. cancelPayment is handled separately under offset 1.
                case TRANSACTION_RESET_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.cancelTransaction(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_TRA_INFO_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    // umspay runs before the header is written, so its int comes after that header
                    // in the reply. The client must read the header first and then the int. For
                    // example, a result of 3 appears as the header followed by 3.
                    int _result = this.umspay(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                // Calls showTransactionInfoAndSign, which is distinct from payAndSign at offset 4
                // despite the similar wording.
                case TRANSACTION_TRA_SETTLE_TASK: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ResultListener _arg1;
                    _arg1 = ResultListener.Stub.asInterface(data.readStrongBinder());
                    this.showTransactionInfoAndSign(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

            }
            // Any code outside the offsets 0 to 18 listed above falls through to Binder's default
            // handling, which returns false for a code it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so the object passed to clients and the object that
            // receives their transactions are the same.
            return this;
        }
    }
}
