/*
 * Log helpers shared by the issue submitter classes; each forwards to android.util.Log under the
 * caller's tag.
 */
package com.mediatek.mtklogger.utils;

import android.util.Log;

public class ISUtils {

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logv(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void loge(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
