package com.norveto.ppscale.business.torre;

public abstract class TorreDelegate implements com.norveto.ppscale.device.BleGattProfileFliterInterface {
}
