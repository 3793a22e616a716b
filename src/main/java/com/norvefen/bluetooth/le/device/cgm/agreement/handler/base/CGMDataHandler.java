/*
 * Callbacks that receive the raw reply bytes for each kind of device request, one method per reply
 * type.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.handler.base;

public interface CGMDataHandler {
    void handleInit(byte[] data);

    void handleVersion(byte[] data);

    void handleCheck(byte[] data);

    void handleUnbind(byte[] data);

    void handlePullData(byte[] data);

    void handlePushData(byte[] data);

    /**
     * The default body is empty and does not forward to the one-argument handlePushData, so an
     * implementer that does not override it drops these calls.
     */
    default void handlePushData(byte[] data, boolean isEnd) {

    }

    void handleLowPower(byte[] data);

    void handleDateWrite(byte[] data);
}
