/*
 * A debounce shared by every caller through static state: a call counts as a fast click if it
 * comes within one second of the last accepted call.
 */
package com.velraria.mid_common.utils;

import android.os.SystemClock;

public class Jao88Util {
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starts one interval in the past, so the very first call is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True for a call within MIN_CLICK_INTERVAL ms of the last accepted one, which the caller then
     * drops; otherwise the call is accepted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // For example, after a call accepted at 5000 ms, a call at 5600 is rejected without moving
        // the mark, so a call at 6000 is accepted.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
