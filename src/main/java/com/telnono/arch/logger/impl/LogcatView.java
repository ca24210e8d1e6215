/*
 * Contract for an on-screen log panel that can be shown, hidden and appended to.
 */
package com.telnono.arch.logger.impl;

/**
 * 日志展示控件
 */
public interface LogcatView {

    void show();

    void hide();

    void addLog(int level, String tag, String msg);
}
