/*
 * Formats each log call as one CSV line and hands it, with the combined tag, to a LogStrategy
 * (logcat by default). Settings come from a Builder whose defaults are copied into the final
 * fields when build() runs.
 */
package com.telnono.arch.logger;

import android.util.Log;

import com.telnono.arch.logger.impl.FormatStrategy;
import com.telnono.arch.logger.impl.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一行一条的CSV日志格式：时间,级别,标签,消息
 */
public class CsvFormatStrategy implements FormatStrategy {

    private static final String SEPARATOR = ",";
    /**
     * Indexed by the android.util.Log priority constants, VERBOSE (2) through ASSERT (7); slots 0
     * and 1 are placeholders so that each index matches its constant.
     */
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};

    private final LogStrategy logStrategy;
    private final SimpleDateFormat dateFormat;
    private final String tag;

    private CsvFormatStrategy(Builder builder) {
        logStrategy = builder.logStrategy;
        dateFormat = builder.dateFormat;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // A per-call tag is appended after a hyphen, so tag CSV_LOGGER with "net" gives
        // CSV_LOGGER-net; a null or empty one leaves the base tag.
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        // Priority 4 maps to INFO; priorities 1 or 8 fall outside the table and print UNKNOWN.
        String level = priority >= Log.VERBOSE && priority < LEVELS.length ? LEVELS[priority] : "UNKNOWN";
        // 消息里的换行和分隔符替换掉，保证一条一行
        String msg = String.valueOf(message).replace("\n", " <br> ").replace(SEPARATOR, ";");
        logStrategy.log(priority, fullTag, dateFormat.format(new Date()) + SEPARATOR + level + SEPARATOR + fullTag + SEPARATOR + msg);
    }

    public static class Builder {
        LogStrategy logStrategy = new LogcatLogStrategy();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
        String tag = "CSV_LOGGER";

        public CsvFormatStrategy build() {
            return new CsvFormatStrategy(this);
        }
    }
}
