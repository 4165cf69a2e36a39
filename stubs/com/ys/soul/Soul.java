package com.ys.soul;

import android.app.Application;
import android.os.Build;

/**
 * Stand-in for the Soul library (not served): gives the app's user agent.
 */
public class Soul {
    public static String getUserAgent(Application application) {
        return application.getPackageName() + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
