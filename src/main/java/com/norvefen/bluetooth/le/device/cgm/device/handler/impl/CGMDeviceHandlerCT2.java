/*
 * Ties a CGMDeviceCT2 to its CGMCallbackCT2 on the agreement A handler base and adds nothing else,
 * so all response handling is inherited as is.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementA;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2;

public class CGMDeviceHandlerCT2 extends CGMDeviceHandlerAgreementA<CGMDeviceCT2, CGMCallbackCT2> {
    public CGMDeviceHandlerCT2(CGMDeviceCT2 device, CGMCallbackCT2 callbackCT2) {
        super(device, callbackCT2);
    }

}
