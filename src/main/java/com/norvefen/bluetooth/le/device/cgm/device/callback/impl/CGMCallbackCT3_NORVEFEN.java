package com.norvefen.bluetooth.le.device.cgm.device.callback.impl;

import com.norvefen.bluetooth.le.device.cgm.device.callback.base.CGMCallbackAgreementC;

/**
 * CT3_NORVEFEN callbacks; protocol C unchanged, kept as its own type for handlers.
 */
public interface CGMCallbackCT3_NORVEFEN extends CGMCallbackAgreementC {
}
