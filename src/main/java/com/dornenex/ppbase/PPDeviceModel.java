/*
 * Mutable description of one scale, filled by setters and read back by getters with no checks. The
 * protocol, calculate, accuracy and power types start at their Unknow values, devicePower at -1,
 * the version and number strings empty and mtu at 20. Mac, name and devicePeripheralType start
 * null. The two-argument constructor sets only mac and name.
 */
package com.dornenex.ppbase;

import com.dornenex.ppbase.PPScaleDefine.PPDeviceAccuracyType;
import com.dornenex.ppbase.PPScaleDefine.PPDeviceCalcuteType;
import com.dornenex.ppbase.PPScaleDefine.PPDevicePeripheralType;
import com.dornenex.ppbase.PPScaleDefine.PPDevicePowerType;
import com.dornenex.ppbase.PPScaleDefine.PPDeviceProtocolType;

/**
 * 扫描到的秤：广播信息加上配置表中该型号的参数，连接后补充设备信息与电量
 */
public class PPDeviceModel {

    private String deviceMac;
    private String deviceName;
    /**
     * Starts at 0 and is stored as given.
     */
    private int rssi;
    /**
     * Starts at 20 and changes only through setMtu.
     */
    private int mtu = 20;
    /**
     * 配置表中的 id
     */
    private int deviceSettingId;
    private PPDeviceProtocolType deviceProtocolType = PPDeviceProtocolType.PPDeviceProtocolTypeUnknow;
    private PPDeviceCalcuteType deviceCalcuteType = PPDeviceCalcuteType.PPDeviceCalcuteTypeUnknow;
    private PPDeviceAccuracyType deviceAccuracyType = PPDeviceAccuracyType.PPDeviceAccuracyTypeUnknow;
    private PPDevicePowerType devicePowerType = PPDevicePowerType.PPDevicePowerTypeUnknow;
    /**
     * Unlike the other four type fields this one has no default and starts null, so callers must
     * check it before use.
     */
    private PPDevicePeripheralType devicePeripheralType;
    /**
     * PPScaleDefine.PPDeviceFuncType 的按位或
     */
    private int deviceFuncType;
    /**
     * false until set; read back through getNeedAuth.
     */
    private boolean needAuth;
    /**
     * 广播数据长度与 mac 在广播中的起始字节
     */
    private int advLength;
    /**
     * Both start at 0, and neither is checked against the other here, so a start beyond advLength
     * is accepted.
     */
    private int macAddressStart;
    /**
     * -1 until setDevicePower, so -1 reads as no value set unless a caller stores -1 itself.
     */
    private int devicePower = -1;
    /**
     * The version, serial and model strings start empty rather than null, though a setter can
     * still store null.
     */
    private String firmwareVersion = "";
    private String hardwareVersion = "";
    private String softwareVersion = "";
    private String serialNumber = "";
    private String modelNumber = "";
    private String calculateVersion = "";

    /**
     * Leaves mac and name null.
     */
    public PPDeviceModel() {
    }

    /**
     * Sets only mac and name; every other field keeps its default.
     */
    public PPDeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        // Any int is accepted, including 0 or a negative.
        this.mtu = mtu;
    }

    public int getDeviceSettingId() {
        return deviceSettingId;
    }

    public void setDeviceSettingId(int deviceSettingId) {
        this.deviceSettingId = deviceSettingId;
    }

    public PPDeviceProtocolType getDeviceProtocolType() {
        return deviceProtocolType;
    }

    public void setDeviceProtocolType(PPDeviceProtocolType deviceProtocolType) {
        this.deviceProtocolType = deviceProtocolType;
    }

    public PPDeviceCalcuteType getDeviceCalcuteType() {
        return deviceCalcuteType;
    }

    public void setDeviceCalcuteType(PPDeviceCalcuteType deviceCalcuteType) {
        this.deviceCalcuteType = deviceCalcuteType;
    }

    public PPDeviceAccuracyType getDeviceAccuracyType() {
        return deviceAccuracyType;
    }

    public void setDeviceAccuracyType(PPDeviceAccuracyType deviceAccuracyType) {
        this.deviceAccuracyType = deviceAccuracyType;
    }

    public PPDevicePowerType getDevicePowerType() {
        return devicePowerType;
    }

    public void setDevicePowerType(PPDevicePowerType devicePowerType) {
        this.devicePowerType = devicePowerType;
    }

    public PPDevicePeripheralType getDevicePeripheralType() {
        return devicePeripheralType;
    }

    public void setDevicePeripheralType(PPDevicePeripheralType devicePeripheralType) {
        this.devicePeripheralType = devicePeripheralType;
    }

    public int getDeviceFuncType() {
        return deviceFuncType;
    }

    /**
     * Stores the combined flags as one int; with flag values of 1 and 4, for instance, both set
     * gives 5, and (5 & 4) != 0 tests the second.
     */
    public void setDeviceFuncType(int deviceFuncType) {
        this.deviceFuncType = deviceFuncType;
    }

    public boolean getNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public int getAdvLength() {
        return advLength;
    }

    public void setAdvLength(int advLength) {
        this.advLength = advLength;
    }

    public int getMacAddressStart() {
        return macAddressStart;
    }

    public void setMacAddressStart(int macAddressStart) {
        this.macAddressStart = macAddressStart;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getCalculateVersion() {
        return calculateVersion;
    }

    public void setCalculateVersion(String calculateVersion) {
        this.calculateVersion = calculateVersion;
    }

    @Override
    public String toString() {
        // Includes mac, name, rssi, setting id, the protocol, calculate and peripheral types,
        // function flags, mtu, power and firmware version; the accuracy and power types, needAuth,
        // advertising fields and the other strings are left out.
        return "PPDeviceModel{deviceMac='" + deviceMac + "', deviceName='" + deviceName + "', rssi=" + rssi
                + ", deviceSettingId=" + deviceSettingId + ", deviceProtocolType=" + deviceProtocolType
                + ", deviceCalcuteType=" + deviceCalcuteType + ", devicePeripheralType=" + devicePeripheralType
                + ", deviceFuncType=" + deviceFuncType + ", mtu=" + mtu + ", devicePower=" + devicePower
                + ", firmwareVersion='" + firmwareVersion + "'}";
    }
}
