/*
 * Extends the common sender with one extra command, a reset check, which ProtocolTools builds and
 * which is written like the other commands.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.base;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementB;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;

public class CGMDeviceSenderAgreementB<T extends CGMDevice> extends CGMDeviceSender<T> implements CGMDataSenderAgreementB {
    public CGMDeviceSenderAgreementB(T cgmDevice) {
        super(cgmDevice);
    }

    @Override
    public void sendCheckDeviceResetRequest() {
        log(Log.DEBUG,"sendCheckDeviceResetRequest");
        write(getProtocolTools().reset_request(getEDevice()));
    }
}
