package com.norveto.ppscale.business.torre;

public class ProtocalTorreDeviceHelper {
}
