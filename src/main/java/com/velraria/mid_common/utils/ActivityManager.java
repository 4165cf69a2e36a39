/*
 * Keeps the list of activities that Jao88 adds in onCreate and removes in onDestroy; exitApp
 * finishes all of them and then kills the process.
 */
package com.velraria.mid_common.utils;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities so that a forced quit can finish them all.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every tracked activity and ends the process. */
    public void exitApp() {
        // Iterates over a copy, so a removal from the list while activities are finishing cannot
        // break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        Process.killProcess(Process.myPid());
    }
}
