/*
 * Adds a handshake reply callback to the base handler callbacks.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.base.CGMDataHandler;

/**
 * Implementers must supply every base callback plus handleHandShake.
 */
public interface CGMDataHandlerAgreementA extends CGMDataHandler {
    void handleHandShake(byte[] bytes);
}
