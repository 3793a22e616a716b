/*
 * Ties a CGMDeviceCT3 to its CGMCallbackCT3 on the agreement B handler base, with no overrides, so
 * every response is handled by the inherited code.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementB;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3;

public class CGMDeviceHandlerCT3 extends CGMDeviceHandlerAgreementB<CGMDeviceCT3, CGMCallbackCT3> {
    public CGMDeviceHandlerCT3(CGMDeviceCT3 device, CGMCallbackCT3 callback) {
        super(device, callback);
    }
}
