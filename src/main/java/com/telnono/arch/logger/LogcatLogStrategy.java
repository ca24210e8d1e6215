/*
 * Writes each message to Android logcat at the given priority; a null message is rejected, and a
 * null tag falls back to the default tag.
 */
package com.telnono.arch.logger;

import android.util.Log;

import com.google.gson.internal.$Gson$Preconditions;
import com.telnono.arch.logger.impl.LogStrategy;

/**
 * Android terminal log.
 *
 */
public class LogcatLogStrategy implements LogStrategy {

    static final String DEFAULT_TAG = "NO_TAG";

    @Override
    public void log(int priority, String tag, String message) {
        $Gson$Preconditions.checkNotNull(message);

        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        Log.println(priority, tag, message);
    }
}
