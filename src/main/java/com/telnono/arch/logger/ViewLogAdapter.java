package com.telnono.arch.logger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telnono.arch.logger.impl.FormatStrategy;
import com.telnono.arch.logger.impl.LogAdapter;
import com.telnono.arch.logger.impl.LogcatView;

public class ViewLogAdapter implements LogAdapter {
    /**
     * Entries go to a CsvFormatStrategy built with its builder defaults.
     */
    private final FormatStrategy formatStrategy = CsvFormatStrategy.newBuilder().build();;

    private LogcatView mLogcatView;

    /**
     * activity is not kept, and a null logcatView makes log() throw.
     */
    public ViewLogAdapter(Activity activity,LogcatView logcatView) {
        this.mLogcatView = logcatView;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
        // The view gets the raw message, not the CSV-formatted one. Views may be touched only on
        // the main thread, so entries logged on other threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mLogcatView.addLog(priority,tag,message);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> mLogcatView.addLog(priority,tag,message));
        }
    }
}
