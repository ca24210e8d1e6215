/*
 * Click debouncer that shares one static timestamp across all callers.
 */
package com.telnono.arch.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public final class DoubleUtils {

    private static final long TIME_INTERVAL = 800;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // A rejected click does not move the timestamp, so clicks at 0, 500 and 900 ms after the
        // first give false, true, false.
        if (lastClickTime != 0 && time - lastClickTime < TIME_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
