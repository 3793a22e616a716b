/*
 * Binds an A sender with an A handler; the bounds on T and S restrict what the constructor
 * accepts.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.base.CGMAgreement;
import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementA;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementA;

/**
 * Extends the raw CGMAgreement, so getSender and getHandler return the base interface types and
 * need a cast to reach sendHandshake or handleHandShake.
 */
public class CGMAgreementA <T extends CGMDataSenderAgreementA, S extends CGMDataHandlerAgreementA> extends CGMAgreement{
    public CGMAgreementA(T sender, S handler) {
        super(sender, handler);
    }
}
