/*
 * A started and bindable Android service. From onCreate until onDestroy it shows a floating button
 * window while the issue submitter switch is stored on. onBind hands out an IIssueSubmitterManager
 * that shows or removes that window and keeps the registered IISCallBack objects in a
 * RemoteCallbackList; onStartCommand returns the superclass default.
 */
package com.mediatek.mtklogger.issuesubmitter.framework;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;

import com.mediatek.mtklogger.R;
import com.mediatek.mtklogger.framework.IISCallBack;
import com.mediatek.mtklogger.framework.IIssueSubmitterManager;
import com.mediatek.mtklogger.utils.ISUtils;

public class IssueSubmitterService extends Service {

    private static final String TAG = "IssueSubmitter/FakeIssueSubmitterService";

    /** The key under which the issue submitter switch stores whether the float button shows. */
    public static final String KEY_FLOAT_BTN = "is_float_btn";

    private final RemoteCallbackList<IISCallBack> mCallbacks = new RemoteCallbackList<IISCallBack>();
    private Button mFloatBtn = null;

    private final IIssueSubmitterManager.Stub mBinder = new IIssueSubmitterManager.Stub() {
        @Override
        public boolean changeFloatBtnStatus(boolean isShow) {
            ISUtils.logi(TAG, "-->changeFloatBtnStatus(), isShow = " + isShow);
            return setFloatBtnShown(isShow);
        }

        @Override
        public boolean registerCallback(IISCallBack cb) {
            return cb != null && mCallbacks.register(cb);
        }

        @Override
        public boolean unregisterCallback(IISCallBack cb) {
            return cb != null && mCallbacks.unregister(cb);
        }
    };

    @Override
    public void onCreate() {
        ISUtils.logi(TAG, "-->onCreate() Enter Fake Issue Submitter server");
        super.onCreate();
        // On when nothing is stored, as ISSwitchPreference reads it.
        setFloatBtnShown(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(KEY_FLOAT_BTN, true));
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        ISUtils.logi(TAG, "-->onStartCommand(), Fake Issue Submitter server");
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onDestroy() {
        ISUtils.logv(TAG, "-->onDestroy()");
        setFloatBtnShown(false);
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients in this process get mBinder itself, others a Proxy to it.
        return mBinder;
    }

    private boolean setFloatBtnShown(boolean isShow) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (isShow && mFloatBtn == null) {
            mFloatBtn = new Button(this);
            mFloatBtn.setText(R.string.float_btn);
            windowManager.addView(mFloatBtn, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        } else if (!isShow && mFloatBtn != null) {
            windowManager.removeView(mFloatBtn);
            mFloatBtn = null;
        }
        return isShow == (mFloatBtn != null);
    }
}
