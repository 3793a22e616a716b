/*
 * Binds a D sender with a D handler and defines int codes for a voltage type.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.impl;

import com.norvefen.bluetooth.le.device.cgm.agreement.base.CGMAgreement;
import com.norvefen.bluetooth.le.device.cgm.agreement.handler.impl.CGMDataHandlerAgreementD;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementD;

public class CGMAgreementD <T extends CGMDataSenderAgreementD, S extends CGMDataHandlerAgreementD> extends CGMAgreement<T, S>{
    /**
     * Three distinct codes, 0, 1 and 2; they fit the int voltageType parameter taken by
     * sendModifyVoltageRequest and setVoltage.
     */
    public static final int VOLTAGE_TYPE_UNKOWN = 0;
    public static final int VOLTAGE_TYPE_YES = 1;
    public static final int VOLTAGE_TYPE_NO = 2;

    public CGMAgreementD(T sender, S handler) {
        super(sender, handler);
    }
}
