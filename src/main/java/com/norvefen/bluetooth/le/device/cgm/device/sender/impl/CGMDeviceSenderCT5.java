/*
 * Sender for CT5 devices that inherits every request unchanged from CGMDeviceSenderAgreementD.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.impl;

import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT5;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSenderAgreementD;

public class CGMDeviceSenderCT5 extends CGMDeviceSenderAgreementD<CGMDeviceCT5> {

	public CGMDeviceSenderCT5(CGMDeviceCT5 cgmDevice) {
		super(cgmDevice);
	}

}
