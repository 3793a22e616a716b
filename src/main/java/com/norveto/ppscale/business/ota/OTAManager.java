package com.norveto.ppscale.business.ota;

public class OTAManager {
}
