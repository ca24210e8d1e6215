/*
 * Static entry point that formats a message once and offers it to every registered LogAdapter,
 * each of which decides through isLoggable whether to write it.
 */
package com.telnono.arch.logger;

import android.util.Log;

import com.telnono.arch.logger.impl.LogAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志入口：消息交给每个已添加的LogAdapter
 */
public final class Logger {

    /**
     * Copy-on-write, so adapters can be added while another thread is iterating in log.
     */
    private static final List<LogAdapter> logAdapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    private static void log(int priority, String tag, String message, Object... args) {
        // Formatting runs only when arguments are given, so a message with a bare % and no args
        // passes through unchanged.
        String msg = args == null || args.length == 0 ? message : String.format(message, args);
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, msg);
            }
        }
    }
}
