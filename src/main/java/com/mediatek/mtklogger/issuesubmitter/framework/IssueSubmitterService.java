/*
 * A started and bindable Android service whose lifecycle callbacks only log and defer to Service;
 * onStartCommand returns the superclass default.
 */
package com.mediatek.mtklogger.issuesubmitter.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mediatek.mtklogger.utils.ISUtils;

public class IssueSubmitterService extends Service {

    private static final String TAG = "IssueSubmitter/FakeIssueSubmitterService";

    @Override
    public void onCreate() {
        ISUtils.logi(TAG, "-->onCreate() Enter Fake Issue Submitter server");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        ISUtils.logi(TAG, "-->onStartCommand(), Fake Issue Submitter server");
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onDestroy() {
        ISUtils.logv(TAG, "-->onDestroy()");
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is handed to clients, so a bindService caller receives no
        // IIssueSubmitterManager from this service.
        return null;
    }
}
