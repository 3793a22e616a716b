/*
 * Builds on the B handler, so implementers also receive handleDeviceRest alongside these three
 * callbacks.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl;

public interface CGMDataHandlerAgreementC extends CGMDataHandlerAgreementB {
    void handleFormalVersion(byte[] bytes);

    void handleModifyVoltage(byte[] bytes);

    void handleFastPullData(byte[] bytes);
}
