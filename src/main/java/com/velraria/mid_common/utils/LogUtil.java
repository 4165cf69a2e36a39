/*
 * Logs every message at error level under one tag; valueOf turns a null message into "null".
 */
package com.velraria.mid_common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Jao88";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
