package com.telnono.arch.base;

import android.app.Application;

import com.telnono.arch.logger.AndroidLogAdapter;
import com.telnono.arch.logger.Logger;
import com.telnono.arch.utils.Utils;

/**
 * Application base: sets up the utils and the logger, and hands every uncaught exception to
 * handleGlobalException first.
 */
public abstract class BaseApplication extends Application {

    public abstract String TAG();

    public abstract boolean isDebug();

    /**
     * @return true when the exception was handled and the default handler must not run
     */
    public abstract boolean handleGlobalException(Throwable throwable);

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        if (isDebug()) {
            Logger.addLogAdapter(new AndroidLogAdapter());
        }
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (!handleGlobalException(throwable) && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }
}
