/*
 * Contract for the final write of an already formatted log line.
 */
package com.telnono.arch.logger.impl;

/**
 * 日志写出方式
 */
public interface LogStrategy {

    void log(int priority, String tag, String message);
}
