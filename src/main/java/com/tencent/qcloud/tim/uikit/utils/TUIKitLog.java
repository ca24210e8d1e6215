package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/**
 * TUIKit logging, every tag prefixed with the kit's name.
 */
public class TUIKitLog {
    private static final String PREFIX = "TUIKit-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
