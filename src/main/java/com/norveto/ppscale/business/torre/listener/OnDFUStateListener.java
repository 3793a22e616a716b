/*
 * Callbacks for a Torre firmware update: start, progress, success, and failure carrying an error
 * type.
 */
package com.norveto.ppscale.business.torre.listener;

/**
 * Torre 系列秤的 DFU 状态
 */
public interface OnDFUStateListener {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuSucess();

    void onDfuFail(String errorType);
}
