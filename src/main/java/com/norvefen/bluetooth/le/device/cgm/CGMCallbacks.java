/*
 * Callback contract for CGM connections: it extends the base BLE callback and adds one getter for
 * each device model, from CT2 through CT5, each returning that model's callback object.
 */
package com.norvefen.bluetooth.le.device.cgm;

import com.norvefen.bluetooth.le.core.YUBleCallback;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_ULTRASONIC;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT4;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT5;

public interface CGMCallbacks extends YUBleCallback {

    /**
     * Implementations must supply all seven model callbacks, because the interface gives no
     * default for any of them.
     */
    CGMCallbackCT2 getCGMCallbackCT2();

    CGMCallbackCT2_5 getCGMCallbackCT2_5();

    CGMCallbackCT3 getCGMCallbackCT3();

    CGMCallbackCT3_ULTRASONIC getCGMCallbackCT3_ULTRASONIC();

    CGMCallbackCT3_NORVEFEN getCGMCallbackCT3_NORVEFEN();

    CGMCallbackCT4 getCGMCallbackCT4();

    CGMCallbackCT5 getCGMCallbackCT5();
}
