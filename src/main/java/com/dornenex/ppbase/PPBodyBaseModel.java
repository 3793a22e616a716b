/*
 * Plain mutable holder with no checks: each setter stores its argument as given and each getter
 * returns it. Weight is kept as an integer and converted only by getPpWeightKg, and the impedances
 * are longs even where setters take int. unit starts as Unit_KG, while device, user and secret
 * start null. getMemberId and toString are the only outputs derived from the fields.
 */
package com.dornenex.ppbase;

import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;

/**
 * 秤上报的一次原始测量：体重(0.01kg)、阻抗与心率，连同测量时的设备与用户，供 PPBodyFatModel 计算体成分
 */
public class PPBodyBaseModel {

    /**
     * 体重，单位 0.01kg
     */
    private int weight;
    /**
     * 20kHz 阻抗（加密值）与 100kHz 阻抗
     */
    private long impedance;
    private long ppImpedance100EnCode;
    /**
     * 八电极各肢段阻抗
     */
    private long z20KhzRightArmEnCode;
    /**
     * Each limb's 100kHz field follows its 20kHz one; all ten are set through int setters but read
     * back as long.
     */
    private long z100KhzRightArmEnCode;
    private long z20KhzLeftArmEnCode;
    private long z100KhzLeftArmEnCode;
    private long z20KhzTrunkEnCode;
    private long z100KhzTrunkEnCode;
    private long z20KhzRightLegEnCode;
    private long z100KhzRightLegEnCode;
    private long z20KhzLeftLegEnCode;
    private long z100KhzLeftLegEnCode;
    /**
     * Starts at 0 until set; nothing here checks its range.
     */
    private int heartRate;
    private boolean isHeartRating;
    private int footLen;
    /**
     * Defaults to kilograms; weight itself stays in 0.01kg whatever unit says.
     */
    private PPUnitType unit = PPUnitType.Unit_KG;
    /**
     * Both null until set; getMemberId guards userModel, while the plain getters return null as
     * is.
     */
    private PPDeviceModel deviceModel;
    private PPUserModel userModel;
    /**
     * Only stored and returned here, and left out of toString.
     */
    private String secret;
    private int bodyAgeType;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * 体重(kg)
     */
    public float getPpWeightKg() {
        // Divides by 100 in float, e.g. 6550 gives 65.5; unit is not consulted.
        return weight / 100f;
    }

    public long getImpedance() {
        return impedance;
    }

    /**
     * Two overloads: the int one widens, so a negative int stays negative, e.g. -1 becomes -1L
     * rather than 4294967295.
     */
    public void setImpedance(long impedance) {
        this.impedance = impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public long getPpImpedance100EnCode() {
        return ppImpedance100EnCode;
    }

    public void setPpImpedance100EnCode(long ppImpedance100EnCode) {
        this.ppImpedance100EnCode = ppImpedance100EnCode;
    }

    public long getZ20KhzRightArmEnCode() {
        return z20KhzRightArmEnCode;
    }

    /**
     * Takes an int while the field is a long, so values above Integer.MAX_VALUE cannot be set
     * here; the same holds for the other nine limb setters, unlike setPpImpedance100EnCode, which
     * takes a long.
     */
    public void setZ20KhzRightArmEnCode(int value) {
        this.z20KhzRightArmEnCode = value;
    }

    public long getZ100KhzRightArmEnCode() {
        return z100KhzRightArmEnCode;
    }

    public void setZ100KhzRightArmEnCode(int value) {
        this.z100KhzRightArmEnCode = value;
    }

    public long getZ20KhzLeftArmEnCode() {
        return z20KhzLeftArmEnCode;
    }

    public void setZ20KhzLeftArmEnCode(int value) {
        this.z20KhzLeftArmEnCode = value;
    }

    public long getZ100KhzLeftArmEnCode() {
        return z100KhzLeftArmEnCode;
    }

    public void setZ100KhzLeftArmEnCode(int value) {
        this.z100KhzLeftArmEnCode = value;
    }

    public long getZ20KhzTrunkEnCode() {
        return z20KhzTrunkEnCode;
    }

    public void setZ20KhzTrunkEnCode(int value) {
        this.z20KhzTrunkEnCode = value;
    }

    public long getZ100KhzTrunkEnCode() {
        return z100KhzTrunkEnCode;
    }

    public void setZ100KhzTrunkEnCode(int value) {
        this.z100KhzTrunkEnCode = value;
    }

    public long getZ20KhzRightLegEnCode() {
        return z20KhzRightLegEnCode;
    }

    public void setZ20KhzRightLegEnCode(int value) {
        this.z20KhzRightLegEnCode = value;
    }

    public long getZ100KhzRightLegEnCode() {
        return z100KhzRightLegEnCode;
    }

    public void setZ100KhzRightLegEnCode(int value) {
        this.z100KhzRightLegEnCode = value;
    }

    public long getZ20KhzLeftLegEnCode() {
        return z20KhzLeftLegEnCode;
    }

    public void setZ20KhzLeftLegEnCode(int value) {
        this.z20KhzLeftLegEnCode = value;
    }

    public long getZ100KhzLeftLegEnCode() {
        return z100KhzLeftLegEnCode;
    }

    public void setZ100KhzLeftLegEnCode(int value) {
        this.z100KhzLeftLegEnCode = value;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * true 表示锁定的是心率测量过程中的数据，不是最终结果
     */
    public boolean isHeartRating() {
        return isHeartRating;
    }

    public void setHeartRating(boolean heartRating) {
        isHeartRating = heartRating;
    }

    public int getFootLen() {
        return footLen;
    }

    public void setFootLen(int footLen) {
        this.footLen = footLen;
    }

    public PPUnitType getUnit() {
        return unit;
    }

    public void setUnit(PPUnitType unit) {
        this.unit = unit;
    }

    public PPDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public PPUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(PPUserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * 测量所属成员，无用户时为空串
     */
    public String getMemberId() {
        // Returns an empty string when there is no user or its memberID is null, so callers can
        // compare without a null check.
        return userModel != null && userModel.memberID != null ? userModel.memberID : "";
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getBodyAgeType() {
        return bodyAgeType;
    }

    public void setBodyAgeType(int bodyAgeType) {
        this.bodyAgeType = bodyAgeType;
    }

    @Override
    public String toString() {
        // Leaves out the limb impedances, foot length, device, secret and body age type.
        return "PPBodyBaseModel{weight=" + weight + ", impedance=" + impedance + ", ppImpedance100EnCode="
                + ppImpedance100EnCode + ", heartRate=" + heartRate + ", isHeartRating=" + isHeartRating
                + ", unit=" + unit + ", userModel=" + userModel + '}';
    }
}
