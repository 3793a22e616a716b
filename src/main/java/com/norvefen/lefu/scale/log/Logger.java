/*
 * Declares a one-method sink for debug log text.
 */
package com.norvefen.lefu.scale.log;

/**
 * 输出各类调试日志
 */
public interface Logger {
    void log(String info);
}
