/*
 * Defines a Binder interface for showing or hiding a floating button and for registering and
 * unregistering IISCallBack objects, along with the Stub and Proxy that carry those calls between
 * processes. A client gets an instance from Stub.asInterface. Remote calls go through Proxy, which
 * writes the interface token and arguments into a Parcel and transacts with a numeric code. On the
 * service side, Stub.onTransact decodes that code, calls the matching abstract method and writes
 * the result back. Both sides must agree on the codes, the descriptor and the order of fields in
 * each Parcel.
 */
package com.mediatek.mtklogger.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIssueSubmitterManager extends IInterface {

    boolean changeFloatBtnStatus(boolean isShow) throws RemoteException;

    abstract class Stub extends Binder implements IIssueSubmitterManager {
        /**
         * Written first into every request and checked by enforceInterface on receipt, so both
         * sides must use this exact string; it is also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.mediatek.mtklogger.framework.IIssueSubmitterManager";

        /**
         * These codes select the method in onTransact; Proxy and Stub must use the same values, so
         * changing or reusing one breaks callers built against the old numbering.
         */
        static final int TRANSACTION_changeFloatBtnStatus = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIssueSubmitterManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // When the binder lives in this process, the local object is returned and calls skip
            // parceling entirely; only a binder from another process is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IIssueSubmitterManager)) {
                return (IIssueSubmitterManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean isTransactSuccessful = false;
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                isTransactSuccessful = true;
                break;
            case TRANSACTION_changeFloatBtnStatus:
                data.enforceInterface(DESCRIPTOR);
                // Booleans travel as ints: the Proxy writes 1 or 0 and any nonzero value is read
                // as true, e.g. changeFloatBtnStatus(true) sends 1 and isShow becomes true.
                boolean isShow = data.readInt() != 0;
                boolean changeFloatBtnRet = changeFloatBtnStatus(isShow);
                // The reply always starts with the exception header, which the Proxy consumes with
                // readException before it reads the int result.
                reply.writeNoException();
                reply.writeInt(changeFloatBtnRet ? 1 : 0);
                isTransactSuccessful = true;
                break;
            case TRANSACTION_registerCallback:
                data.enforceInterface(DESCRIPTOR);
                IISCallBack cb = IISCallBack.Stub.asInterface(data.readStrongBinder());
                boolean registerRet = registerCallback(cb);
                reply.writeNoException();
                reply.writeInt(registerRet ? 1 : 0);
                isTransactSuccessful = true;
                break;
            case TRANSACTION_unregisterCallback:
                data.enforceInterface(DESCRIPTOR);
                cb = IISCallBack.Stub.asInterface(data.readStrongBinder());
                boolean unregisterRet = unregisterCallback(cb);
                reply.writeNoException();
                reply.writeInt(unregisterRet ? 1 : 0);
                isTransactSuccessful = true;
                break;
            default:
                isTransactSuccessful = super.onTransact(code, data, reply, flags);
            }
            return isTransactSuccessful;
        }

        private static class Proxy implements IIssueSubmitterManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean changeFloatBtnStatus(boolean isShow) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isChangeSuccess = false;
                // The parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws a RemoteException.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isShow ? 1 : 0);
                    mRemote.transact(TRANSACTION_changeFloatBtnStatus, data, reply, 0);
                    reply.readException();
                    isChangeSuccess = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isChangeSuccess;
            }

            @Override
            public boolean registerCallback(IISCallBack cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isRegisterSuccess = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing here; the
                    // result is false unless the service replies with a nonzero int.
                    data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                    isRegisterSuccess = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isRegisterSuccess;
            }

            @Override
            public boolean unregisterCallback(IISCallBack cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isUnRegisterSuccess = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                    isUnRegisterSuccess = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isUnRegisterSuccess;
            }
        }
    }

    boolean registerCallback(IISCallBack cb) throws RemoteException;

    boolean unregisterCallback(IISCallBack cb) throws RemoteException;
}
