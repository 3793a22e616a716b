/*
 * Builds on the B sender, adding formal version, voltage change and fast glucose pulls, the latter
 * with an optional write-without-response flag.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl;

public interface CGMDataSenderAgreementC extends CGMDataSenderAgreementB {
    void sendFormalVersionRequest();

    void sendModifyVoltageRequest(int voltageType);

    void fastPullGlucose(int amount, boolean isCover);

    void fastPullGlucose(int amount, boolean isCover, boolean isWriteWithoutResponse);
}
