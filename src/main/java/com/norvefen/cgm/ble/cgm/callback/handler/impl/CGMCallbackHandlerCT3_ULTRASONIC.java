package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_ULTRASONIC;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.vm.CGMController;

/**
 * Adds no behaviour of its own. Every callback comes from CGMCallbackHandlerCT3_NORVEFEN.
 */
public class CGMCallbackHandlerCT3_ULTRASONIC extends CGMCallbackHandlerCT3_NORVEFEN implements CGMCallbackCT3_ULTRASONIC {
    public CGMCallbackHandlerCT3_ULTRASONIC(CGMController controller, User currUser) {
        super(controller, currUser);
    }
}
