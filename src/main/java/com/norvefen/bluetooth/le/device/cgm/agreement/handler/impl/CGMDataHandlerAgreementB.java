/*
 * Adds a device-reset reply callback to the base handler callbacks.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.base.CGMDataHandler;

public interface CGMDataHandlerAgreementB extends CGMDataHandler {
    void handleDeviceRest(byte[] bytes);
}
