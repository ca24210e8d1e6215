package com.telnono.arch.utils;

import android.app.Application;

/**
 * Holds the application for the utils that need a context.
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(application) has not been called");
        }
        return sApplication;
    }
}
