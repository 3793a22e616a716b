/*
 * Gives the protocol A callback set its own type without adding events.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementA;

public interface CGMCallbackCT2 extends CGMCallbackAgreementA {

}
