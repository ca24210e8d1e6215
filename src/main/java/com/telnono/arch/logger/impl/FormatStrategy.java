/*
 * Contract for turning one priority, tag and message into written output.
 */
package com.telnono.arch.logger.impl;

/**
 * 日志格式
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
