/*
 * Sender for CT2 devices that takes all of its request behavior from CGMDeviceSenderAgreementA and
 * only fixes the device type to CGMDeviceCT2.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.impl;

import android.annotation.SuppressLint;

import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT2;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSenderAgreementA;

@SuppressLint("MissingPermission")
public class CGMDeviceSenderCT2 extends CGMDeviceSenderAgreementA<CGMDeviceCT2> {

	public CGMDeviceSenderCT2(CGMDeviceCT2 cgmDevice) {
		super(cgmDevice);
	}
}
