/*
 * The callback Binder interface that clients hand to IIssueSubmitterManager.registerCallback. A
 * client extends Stub; Stub.asInterface gives back the local object when the binder lives in this
 * process and wraps a binder from another process in a Proxy.
 */
package com.mediatek.mtklogger.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IISCallBack extends IInterface {

    abstract class Stub extends Binder implements IISCallBack {
        private static final String DESCRIPTOR = "com.mediatek.mtklogger.framework.IISCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IISCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IISCallBack)) {
                return (IISCallBack) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IISCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
