package com.dornenex.ppbase.util;

/**
 * 接收 SDK 输出的每一条日志
 */
public interface OnLogCallBack {
    void log(String tag, String message);
}
