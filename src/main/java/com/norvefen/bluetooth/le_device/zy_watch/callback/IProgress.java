/*
 * Listener for a watch OTA update; the program and verify progress calls pass the current step
 * against the total, and onInformation and onError carry a text message.
 */
package com.norvefen.bluetooth.le_device.zy_watch.callback;

/**
 * 手表OTA升级进度回调：擦除、编程、校验、结束
 */
public interface IProgress {

    void onInformation(String message);

    void onEraseStart();

    /**
     * @param total 需要擦除的总次数，每擦除一段回调一次
     */
    void onEraseFinish(int total);

    void onProgramStart();

    void onProgramProgress(int current, int total);

    void onProgramFinish();

    void onVerifyStart();

    void onVerifyProgress(int current, int total);

    void onVerifyFinish();

    void onEnd();

    void onCancel();

    void onError(String message);
}
