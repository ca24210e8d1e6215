/*
 * Writes each message as a boxed block: a top border, the calling thread's name, a divider, one
 * row per message line, and a bottom border. Each row is a separate LogStrategy call under the
 * same tag.
 */
package com.telnono.arch.logger;

import com.telnono.arch.logger.impl.FormatStrategy;
import com.telnono.arch.logger.impl.LogStrategy;

/**
 * 带边框和线程名的日志格式
 */
public class PrettyFormatStrategy implements FormatStrategy {

    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String LEFT = "│ ";

    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // Same tag rule as the CSV format: the base tag alone, or base-onceOnlyTag when a
        // non-empty one is given.
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        logStrategy.log(priority, fullTag, TOP);
        logStrategy.log(priority, fullTag, LEFT + "Thread: " + Thread.currentThread().getName());
        logStrategy.log(priority, fullTag, MIDDLE);
        // Splits on the platform line separator. A null message prints as "null", and an empty one
        // still yields one bordered row.
        for (String line : String.valueOf(message).split(System.getProperty("line.separator"))) {
            logStrategy.log(priority, fullTag, LEFT + line);
        }
        logStrategy.log(priority, fullTag, BOTTOM);
    }

    public static class Builder {
        LogStrategy logStrategy = new LogcatLogStrategy();
        String tag = "PRETTY_LOGGER";

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
