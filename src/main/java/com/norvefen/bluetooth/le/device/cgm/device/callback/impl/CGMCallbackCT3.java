/*
 * Gives the protocol B callback set its own type, with no additions.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementB;

public interface CGMCallbackCT3 extends CGMCallbackAgreementB {
}
