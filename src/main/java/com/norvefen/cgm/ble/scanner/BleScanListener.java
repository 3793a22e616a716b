/*
 * Receives scan events from BleScanner: per-task results, starts, timeouts and countdown failures,
 * plus scanner-wide stop and failure events that carry no task.
 */
package com.norvefen.cgm.ble.scanner;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public interface BleScanListener {

    void onScanResult(BleScanTask task, ScanResult scanResult);

    void onScanCountDownFail(BleScanTask task, Throwable throwable);

    void onScanStartFail(BleScanTask task, Exception e);

    void onScanStartSuccess(BleScanTask task);

    void onScanStopFail(Exception e);

    void onScanStopSuccess();

    void onScanTimeOut(BleScanTask task);

    void onScanFailed(int errorCode);

}
