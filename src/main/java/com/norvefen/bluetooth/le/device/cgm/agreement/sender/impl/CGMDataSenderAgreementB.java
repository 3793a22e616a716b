/*
 * Adds a device-reset check command to the base sender commands.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.sender.base.CGMDataSender;

public interface CGMDataSenderAgreementB extends CGMDataSender {
    void sendCheckDeviceResetRequest();
}
