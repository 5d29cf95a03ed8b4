/*
 * Wraps the IIssueSubmitterManager binder for callers in this app: the constructor starts
 * IssueSubmitterService and binds to it, and the connection callback stores the returned interface
 * in mService. Each public method forwards to mService and returns false if no binder has arrived
 * yet or if the remote call throws, so callers cannot tell those cases from a false reply. Binding
 * is asynchronous, so calls made right after construction return false; free() ends the binding.
 */
package com.mediatek.mtklogger.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.mediatek.mtklogger.issuesubmitter.framework.IssueSubmitterService;
import com.mediatek.mtklogger.utils.ISUtils;

public class IssueSubmitterManager {

    private static final String TAG = "IssueSubmitter/IssueSubmitterManager";

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; every forwarding
     * method checks it first.
     */
    private IIssueSubmitterManager mService = null;
    private Context mContext = null;

    public IssueSubmitterManager(Context context) {
        mContext = context;
        initService();
    }

    public void free() {
        mContext.unbindService(mServiceConnection);
    }

    private void initService() {
        ISUtils.logd(TAG, "-->initService()");
        Intent serviceIntent = new Intent("com.mediatek.mtklogger.issuesubmitter.IssueSubmitterService");
        serviceIntent.setClass(mContext, IssueSubmitterService.class);
        // The service is started as well as bound, so it keeps running after free() unbinds until
        // it is stopped elsewhere.
        mContext.startService(serviceIntent);
        boolean isBindSuccess = mContext.bindService(serviceIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
        if (!isBindSuccess) {
            ISUtils.loge(TAG, "Fail to bind to IS Service");
            mContext.unbindService(mServiceConnection);
            mContext.startService(serviceIntent);
        }
    }

    /**
     * As a field initializer this runs before the constructor body, so initService already has a
     * non-null connection to pass to bindService.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ISUtils.logi(TAG, "Enter Bind to IS service");
            mService = IIssueSubmitterManager.Stub.asInterface(service);
            if (mService == null) {
                ISUtils.loge(TAG, "Bind to mService is null!!");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ISUtils.logi(TAG, "-->onServiceDisconnected");
            // With BIND_AUTO_CREATE the binding stays registered, so onServiceConnected may run
            // again and restore mService.
            mService = null;
        }
    };

    public boolean changeFloatBtnStatus(boolean isShow) {
        boolean isValid = false;
        if (mService == null) {
            ISUtils.loge(TAG, "changeFloatBtnStatus Service has not been bind to yet.");
        } else {
            try {
                isValid = mService.changeFloatBtnStatus(isShow);
            } catch (RemoteException e) {
                ISUtils.loge(TAG, "Fail to call service API.", e);
            }
        }
        return isValid;
    }

    public boolean registerCallback(IISCallBack cb) {
        boolean isValid = false;
        if (mService == null) {
            ISUtils.loge(TAG, "registerCallback Service has not been bind to yet.");
        } else {
            try {
                isValid = mService.registerCallback(cb);
            } catch (RemoteException e) {
                ISUtils.loge(TAG, "Fail to call service API registerCallback.", e);
            }
        }
        return isValid;
    }

    public boolean unregisterCallback(IISCallBack cb) {
        boolean isValid = false;
        if (mService == null) {
            ISUtils.loge(TAG, "unregisterCallback Service has not been bind to yet.");
        } else {
            try {
                isValid = mService.unregisterCallback(cb);
            } catch (RemoteException e) {
                ISUtils.loge(TAG, "Fail to call service API unregisterCallback.", e);
            }
        }
        return isValid;
    }

}
