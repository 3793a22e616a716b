/*
 * Commands a device sender issues to request init, version, check, unbind, glucose pull, low power
 * and date setting.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.sender.base;

public interface CGMDataSender {
    void sendInitRequest();

    void sendVersionRequest();

    void sendCheckRequest();

    void unbindDevice();

    void pullGlucose(int amount, boolean isCover);

    void sendLowPowerRequest();

    void setDate();

    /**
     * Overload that lets the caller choose whether to include the MAC and pass an MTU value.
     */
    void sendInitRequest(boolean withMAC, int mtu);
}
