/*
 * Gives the protocol D callback set its own type, adding nothing to it.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementD;

public interface CGMCallbackCT5 extends CGMCallbackAgreementD {
}
