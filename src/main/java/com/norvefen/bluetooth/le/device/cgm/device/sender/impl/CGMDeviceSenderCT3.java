/*
 * Sender for CT3 devices built on CGMDeviceSenderAgreementB; it adds nothing beyond a constructor
 * that passes the device to the base class.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.impl;

import android.annotation.SuppressLint;

import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSenderAgreementB;

@SuppressLint("MissingPermission")
public class CGMDeviceSenderCT3 extends CGMDeviceSenderAgreementB<CGMDeviceCT3> {

	public CGMDeviceSenderCT3(CGMDeviceCT3 cgmDevice) {
		super(cgmDevice);
	}

}
