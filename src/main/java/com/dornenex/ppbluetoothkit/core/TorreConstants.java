/*
 * Re-exports the HistoryConstants cutoff so both names stay equal.
 */
package com.dornenex.ppbluetoothkit.core;

public class TorreConstants {
    public static final long ABNORMAL_HISTORY_INTERVAL_TIME_TORRE = HistoryConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE;
}
