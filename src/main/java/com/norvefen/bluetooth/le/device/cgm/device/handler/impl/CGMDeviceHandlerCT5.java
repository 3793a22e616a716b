/*
 * Builds on the agreement D handler so that pulled and pushed data also copy the handler's voltage
 * type into the data sender. Each push is then acknowledged with a push response notification.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT5;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementD;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT5;

public class CGMDeviceHandlerCT5 extends CGMDeviceHandlerAgreementD<CGMDeviceCT5, CGMCallbackCT5> {
    public CGMDeviceHandlerCT5(CGMDeviceCT5 device, CGMCallbackCT5 callback) {
        super(device, callback);
    }

    @Override
    public void handleFastPullData(byte[] data) {
        // The base handler runs first, so the voltage type is read only after this packet has been
        // processed.
        super.handleFastPullData(data);
        getCGMDevice().getDataSender().setVoltage(this.getVoltageType());
    }

    @Override
    public void handlePushData(byte[] data) {
        super.handlePushData(data);
        // The voltage is copied only while the synchronization state equals 4. In any other state
        // the sender keeps its previous value, but the notification below is still sent.
        if (getSynchronizationState() == 4) {
            getCGMDevice().getDataSender().setVoltage(this.getVoltageType());
        }
        getCGMDevice().getDataSender().sendPushResponseNotification();
    }

    @Override
    public void handlePushData(byte[] data, boolean needDoNext) {
        // This overload calls the one-argument base method, so needDoNext affects only the
        // notification at the end.
        super.handlePushData(data);
        if (getSynchronizationState() == 4) {
            getCGMDevice().getDataSender().setVoltage(this.getVoltageType());
        }
        getCGMDevice().getDataSender().sendPushResponseNotification(needDoNext);
    }

}
