/*
 * Sender for CT3_NORVEFEN devices that uses CGMDeviceSenderAgreementC. It also keeps a cached
 * voltage, which is updated both by outgoing modify-voltage requests and by setVoltage.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.impl;

import android.annotation.SuppressLint;
import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.sender.base.CGMDeviceSenderAgreementC;

@SuppressLint("MissingPermission")
public class CGMDeviceSenderCT3_NORVEFEN extends CGMDeviceSenderAgreementC<CGMDeviceCT3_NORVEFEN> {

	/**
	 * Stays 0 until sendModifyVoltageRequest or setVoltage supplies a value.
	 */
	public int voltage = 0;

	public CGMDeviceSenderCT3_NORVEFEN(CGMDeviceCT3_NORVEFEN cgmDevice) {
		super(cgmDevice);
	}

	public int getVoltage() {
		return voltage;
	}

	/**
	 * Caches the requested voltage first, and only then lets the base class send the request.
	 */
	@Override
	public void sendModifyVoltageRequest(int voltage) {
		this.voltage = voltage;
		super.sendModifyVoltageRequest(voltage);
	}

	/**
	 * Only logs and caches the value; no request reaches the device.
	 */
	public void setVoltage(int voltage) {
		log(Log.DEBUG, "setVoltage voltage:" + voltage);
		this.voltage = voltage;
	}
}
