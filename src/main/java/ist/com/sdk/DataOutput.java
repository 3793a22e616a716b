/*
 * Result holder set once through its constructor, with getters only: the glucose value, the
 * suggested fingerstick value, two counts, and the low and high early-warning minutes. Four codes
 * arrive as int ids and are resolved right away into WarnCode, ErrorCode, Trend and
 * CalibrationStatus, so callers always get enum values and the raw ids are not kept.
 */
package ist.com.sdk;

/**
 * Result of AlgorithmTools.algorithm. Glucose values are in mg/dL; the codes are given as ids and
 * kept as their enums.
 */
public class DataOutput {
    private float GLU_MG;
    private float BG_MG_ADVICE;
    private int BGCount;
    private int BGICount;
    private WarnCode warnCode;
    private ErrorCode errorCode;
    private Trend trend;
    private CalibrationStatus calibrationStatus;
    private int hypoglycemiaEarlyWarnMinutes;
    private int hyperglycemiaEarlyWarnMinutes;

    public DataOutput(float GLU_MG, float BG_MG_ADVICE, int BGCount, int BGICount, int warnId, int errorId, int trendId,
                      int calibrationStatusId, int hypoglycemiaEarlyWarnMinutes, int hyperglycemiaEarlyWarnMinutes) {
        this.GLU_MG = GLU_MG;
        this.BG_MG_ADVICE = BG_MG_ADVICE;
        this.BGCount = BGCount;
        this.BGICount = BGICount;
        // Each id is looked up once here, so the getters never repeat the lookup.
        this.warnCode = WarnCode.getWarnCode(warnId);
        this.errorCode = ErrorCode.getErrorCode(errorId);
        // For example, -3 resolves to TREND_DROP_FAST_LOW, while an unknown id such as 5 resolves
        // to TREND_NONE.
        this.trend = Trend.getTrend(trendId);
        this.calibrationStatus = CalibrationStatus.getCalibrationStatus(calibrationStatusId);
        this.hypoglycemiaEarlyWarnMinutes = hypoglycemiaEarlyWarnMinutes;
        this.hyperglycemiaEarlyWarnMinutes = hyperglycemiaEarlyWarnMinutes;
    }

    public float getGLU_MG() {
        return GLU_MG;
    }

    public float getBG_MG_ADVICE() {
        return BG_MG_ADVICE;
    }

    public int getBGCount() {
        return BGCount;
    }

    public int getBGICount() {
        return BGICount;
    }

    public WarnCode getWarnCode() {
        return warnCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Trend getTrend() {
        return trend;
    }

    public CalibrationStatus getCalibrationStatus() {
        return calibrationStatus;
    }

    public int getHypoglycemiaEarlyWarnMinutes() {
        return hypoglycemiaEarlyWarnMinutes;
    }

    public int getHyperglycemiaEarlyWarnMinutes() {
        return hyperglycemiaEarlyWarnMinutes;
    }

    /**
     * Prints all ten fields, with the four codes shown as their enum values.
     */
    @Override
    public String toString() {
        return "DataOutput{" +
                "GLU_MG=" + GLU_MG +
                ", BG_MG_ADVICE=" + BG_MG_ADVICE +
                ", BGCount=" + BGCount +
                ", BGICount=" + BGICount +
                ", warnCode=" + warnCode +
                ", errorCode=" + errorCode +
                ", trend=" + trend +
                ", calibrationStatus=" + calibrationStatus +
                ", hypoglycemiaEarlyWarnMinutes=" + hypoglycemiaEarlyWarnMinutes +
                ", hyperglycemiaEarlyWarnMinutes=" + hyperglycemiaEarlyWarnMinutes +
                '}';
    }
}
