/*
 * Carries one scale model's settings as public int codes plus an advanced-config object. It is
 * Serializable, so it can go through Java serialization.
 */
package com.dornenex.ppbase.vo;

import java.io.Serializable;

/**
 * 配置表中的一个秤型号。扫描时按 deviceName 匹配广播名，其余取值见 PPScaleDefine 中对应枚举的 type
 */
public class DeviceConfigVo implements Serializable {

    public int id;
    public String deviceName;
    public int deviceProtocolType;
    /**
     * Checked by PPScaleHelper.isCalcute8 and isCalculate2Frequency.
     */
    public int deviceCalcuteType;
    /**
     * Passed to PPUtil.xmToIntValue as accuracyType.
     */
    public int deviceAccuracyType;
    public int devicePowerType;
    /**
     * Bitmask of PPDeviceFuncType values, tested with PPScaleHelper.hasFunc.
     */
    public int deviceFuncType;
    public int peripheralType;
    public int advLength;
    public int macAddressStart;
    public int needAuth;
    public DeviceAdvancedConfig advancedConfig;

    public int getId() {
        return id;
    }

    public DeviceAdvancedConfig getAdvancedConfig() {
        return advancedConfig;
    }

    @Override
    public String toString() {
        // Leaves out the accuracy, power, advLength, macAddressStart and needAuth fields.
        return "DeviceConfigVo{id=" + id + ", deviceName='" + deviceName + "', deviceProtocolType=" + deviceProtocolType
                + ", deviceCalcuteType=" + deviceCalcuteType + ", deviceFuncType=" + deviceFuncType
                + ", peripheralType=" + peripheralType + ", advancedConfig=" + advancedConfig + '}';
    }
}
