/*
 * Binds a C sender with a C handler and passes both to the base pairing unchanged.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.base.CGMAgreement;
import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementC;

/**
 * Passes T and S through to the base, so getters return the C types, which include the B methods.
 */
public class CGMAgreementC<T extends CGMDataSenderAgreementC, S extends CGMDataHandlerAgreementC> extends CGMAgreement<T, S>{
    public CGMAgreementC(T sender, S handler) {
        super(sender, handler);
    }
}
