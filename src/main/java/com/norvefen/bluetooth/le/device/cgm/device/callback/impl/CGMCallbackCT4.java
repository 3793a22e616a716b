/*
 * Gives the protocol C callback set its own type, adding no events.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementC;

public interface CGMCallbackCT4 extends CGMCallbackAgreementC {

}
