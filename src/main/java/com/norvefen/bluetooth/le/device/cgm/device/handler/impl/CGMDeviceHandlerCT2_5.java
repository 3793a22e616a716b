/*
 * Ties a CGMDeviceCT2_5 to its CGMCallbackCT2_5 on the agreement C handler base; it overrides
 * nothing, so check and voltage responses follow the base handling.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2_5;

public class CGMDeviceHandlerCT2_5 extends CGMDeviceHandlerAgreementC<CGMDeviceCT2_5, CGMCallbackCT2_5> {
    public CGMDeviceHandlerCT2_5(CGMDeviceCT2_5 device, CGMCallbackCT2_5 callback) {
        super(device, callback);
    }
}
