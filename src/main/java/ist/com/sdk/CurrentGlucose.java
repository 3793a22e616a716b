/*
 * Mutable holder for float and int values, a raw byte array, five voltages and four enum codes,
 * with plain getters and setters and no validation. The enum setters take raw ints and store the
 * constant returned by each enum's lookup, so callers write numeric codes and read constants back.
 */
package ist.com.sdk;

import androidx.annotation.NonNull;

public class CurrentGlucose {
    /**
     * No constructor sets these fields, so the primitives start at 0 and the four enum fields stay
     * null until their setters run.
     */
    private float Iw, Ib, T, BG, Glu;
    private int BGCount, BGICount, BGMG, GluMG, glucoseId, hypoglycemiaEarlyWarnMinutes, hyperglycemiaEarlyWarnMinutes;
    private Trend trend;
    private WarnCode warnCode;
    private ErrorCode errorCode;
    private CalibrationStatus calibrationStatus;
    /**
     * getBytes and setBytes pass this reference through as is, so a change the caller makes to the
     * array is visible here, and one made here is visible to the caller.
     */
    private byte[] mBytes;
    private int BEVoltage, WEVoltage, REVoltage, CEVoltage, bVoltage;

    public int getBEVoltage() {
        return BEVoltage;
    }

    public void setBEVoltage(int _bEVoltage) {
        this.BEVoltage = _bEVoltage;
    }

    public int getWEVoltage() {
        return WEVoltage;
    }

    public void setWEVoltage(int _wEVoltage) {
        this.WEVoltage = _wEVoltage;
    }

    public int getREVoltage() {
        return REVoltage;
    }

    public void setREVoltage(int _rEVoltage) {
        this.REVoltage = _rEVoltage;
    }

    public int getCEVoltage() {
        return CEVoltage;
    }

    public void setCEVoltage(int _cEVoltage) {
        this.CEVoltage = _cEVoltage;
    }
    public int getbVoltage() {
        return bVoltage;
    }

    public void setbVoltage(int bVoltage) {
        this.bVoltage = bVoltage;
    }

    public WarnCode getWarnCode() {
        return warnCode;
    }

    /**
     * Stores the result of WarnCode.getWarnCode for the code, not the int itself.
     */
    public void setWarnCode(int carnCode) {
        this.warnCode = WarnCode.getWarnCode(carnCode);
    }

    public Trend getTrend() {
        return trend;
    }

    /**
     * getTrend later returns the constant that Trend.getTrend gives for this int.
     */
    public void setTrend(int trend) {
        this.trend = Trend.getTrend(trend);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Stores ErrorCode.getErrorCode(errorCode), so the raw int is not kept.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = ErrorCode.getErrorCode(errorCode);
    }

    public CalibrationStatus getCalibrationStatus() {
        return calibrationStatus;
    }

    /**
     * An unmatched id such as 9 is stored as CALIBRATION_NOT.
     */
    public void setCalibrationStatus(int calibrationStatus) {
        this.calibrationStatus = CalibrationStatus.getCalibrationStatus(calibrationStatus);
    }

    public float getIw() {
        return Iw;
    }

    public void setIw(float i) {
        this.Iw = i;
    }

    public float getIb() {
        return Ib;
    }

    public void setIb(float ib) {
        Ib = ib;
    }

    public float getT() {
        return T;
    }

    public void setT(float t) {
        T = t;
    }

    public float getBG() {
        return BG;
    }

    public void setBG(float BG) {
        this.BG = BG;
    }

    public int getBGMG() {
        return BGMG;
    }

    public void setBGMG(int BGMG) {
        this.BGMG = BGMG;
    }

    public float getGlu() {
        return Glu;
    }

    public void setGlu(float glu) {
        Glu = glu;
    }

    public int getGluMG() {
        return GluMG;
    }

    public void setGluMG(int gluMG) {
        GluMG = gluMG;
    }

    public int getBGCount() {
        return BGCount;
    }

    public void setBGCount(int BGCount) {
        this.BGCount = BGCount;
    }

    public int getBGICount() {
        return BGICount;
    }

    public void setBGICount(int BGICount) {
        this.BGICount = BGICount;
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public void setBytes(byte[] bytes) {
        this.mBytes = bytes;
    }

    public int getGlucoseId() {
        return glucoseId;
    }

    public void setGlucoseId(int glucoseId) {
        this.glucoseId = glucoseId;
    }

    public int getHypoglycemiaEarlyWarnMinutes() {
        return hypoglycemiaEarlyWarnMinutes;
    }

    public void setHypoglycemiaEarlyWarnMinutes(int hypoglycemiaEarlyWarnMinutes) {
        this.hypoglycemiaEarlyWarnMinutes = hypoglycemiaEarlyWarnMinutes;
    }

    public int getHyperglycemiaEarlyWarnMinutes() {
        return hyperglycemiaEarlyWarnMinutes;
    }

    public void setHyperglycemiaEarlyWarnMinutes(int hyperglycemiaEarlyWarnMinutes) {
        this.hyperglycemiaEarlyWarnMinutes = hyperglycemiaEarlyWarnMinutes;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field except mBytes, in a fixed order.
        return "CurrentGlucose{" +
                "glucoseId=" + glucoseId +
                ", Iw=" + Iw +
                ", Ib=" + Ib +
                ", T=" + T +
                ", BG=" + BG +
                ", BGMG=" + BGMG +
                ", Glu=" + Glu +
                ", GluMG=" + GluMG +
                ", BGCount=" + BGCount +
                ", BGICount=" + BGICount +
                ", warnCode=" + warnCode +
                ", errorCode=" + errorCode +
                ", trend=" + trend +
                ", calibrationStatus=" + calibrationStatus +
                ", hypoglycemiaEarlyWarnMinutes=" + hypoglycemiaEarlyWarnMinutes +
                ", hyperglycemiaEarlyWarnMinutes=" + hyperglycemiaEarlyWarnMinutes +
                ", BEVoltage=" + BEVoltage +
                ", WEVoltage=" + WEVoltage +
                ", REVoltage=" + REVoltage +
                ", CEVoltage=" + CEVoltage +
                ", bVoltage=" + bVoltage +
                '}';
    }
}
