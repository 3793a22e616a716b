/*
 * Adds a handshake command to the base sender commands.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.sender.base.CGMDataSender;

public interface CGMDataSenderAgreementA extends CGMDataSender {
    void sendHandshake();
}
