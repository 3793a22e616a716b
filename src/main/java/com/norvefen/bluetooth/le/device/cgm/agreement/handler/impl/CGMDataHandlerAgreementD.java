/*
 * Extends the base handler directly, not B or C, and declares its own reset and fast-pull
 * callbacks plus ID, serial and config replies.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.base.CGMDataHandler;

public interface CGMDataHandlerAgreementD extends CGMDataHandler {
    void handleCheckBSN(byte[] data);

    void handleSSN(byte[] data);

    void handleSetId(byte[] data);

    void handleCheckId(byte[] data);

    void handleFastPullData(byte[] data);

    void handleConfig(byte[] data);

    /**
     * Declared here again rather than inherited from B, so a D handler is not a B handler.
     */
    void handleDeviceRest(byte[] bytes);
}
