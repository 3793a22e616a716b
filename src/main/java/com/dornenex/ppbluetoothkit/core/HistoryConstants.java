/*
 * Holds the cutoff for history records; TorreConstants re-exports the same value.
 */
package com.dornenex.ppbluetoothkit.core;

/**
 * 早于此时间(2020-01-01)的历史记录视为秤未对时产生的异常数据
 */
public class HistoryConstants {
    public static final long ABNORMAL_HISTORY_INTERVAL_TIME_TORRE = 1577836800000L;
}
