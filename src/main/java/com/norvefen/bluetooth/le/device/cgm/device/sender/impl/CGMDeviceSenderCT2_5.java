/*
 * Sender for CT2_5 devices whose requests all come unchanged from CGMDeviceSenderAgreementC; the
 * constructor only hands the device to that base class.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.impl;

import android.annotation.SuppressLint;

import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSenderAgreementC;

@SuppressLint("MissingPermission")
public class CGMDeviceSenderCT2_5 extends CGMDeviceSenderAgreementC<CGMDeviceCT2_5> {

	public CGMDeviceSenderCT2_5(CGMDeviceCT2_5 cgmDevice) {
		super(cgmDevice);
	}
}
