// Stand-in for TalkingData's TalkingDataSDKConfig: which device data the analytics may collect.
package com.tendcloud.tenddata;

/**
 * Every setter ignores its value and returns this, while the library records which device data may
 * be collected.
 */
public class TalkingDataSDKConfig {
    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setMACEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setAppListEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setLocationEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setWifiEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setOAIDEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setAAIDEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setVAIDEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setUDIDEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setModelEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setOSVersionEnabled(boolean v) { return this; }
    public TalkingDataSDKConfig setPixelEnabled(boolean v) { return this; }
}
