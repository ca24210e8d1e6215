/*
 * Contract for a log sink: Logger asks isLoggable, then calls log.
 */
package com.telnono.arch.logger.impl;

/**
 * 日志输出端
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
