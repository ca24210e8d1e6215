/*
 * Log adapter that accepts every priority and tag and hands each message unchanged to a format
 * strategy: a pretty-format one built by default, or one passed in, which is rejected when null.
 */
package com.telnono.arch.logger;

import com.google.gson.internal.$Gson$Preconditions;
import com.telnono.arch.logger.impl.FormatStrategy;
import com.telnono.arch.logger.impl.LogAdapter;

public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        formatStrategy = PrettyFormatStrategy.newBuilder().build();
    }

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = $Gson$Preconditions.checkNotNull(formatStrategy);
    }

    @Override public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
