package com.norveto.ppscale.business.torre;

public abstract class TorreDeviceManager {
}
