/*
 * Binds a B sender with a B handler and passes both to the base pairing unchanged.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.base.CGMAgreement;
import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementB;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementB;

/**
 * Passes T and S through to the base, so getSender and getHandler return the B-specific types
 * without a cast.
 */
public class CGMAgreementB <T extends CGMDataSenderAgreementB, S extends CGMDataHandlerAgreementB> extends CGMAgreement<T, S>{
    public CGMAgreementB(T sender, S handler) {
        super(sender, handler);
    }
}
