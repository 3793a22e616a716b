/*
 * Immutable value for one body metric: key, label key, value, unit and an optional standard level.
 * The constructor derives hasStandard from whether a title was given.
 */
package com.dornenex.ppcalculate.data;

/**
 * 一项体成分指标。bodyParamKey 如 "ppBMI"，bodyParamNameString 为文案键如 "BMI"；
 * 有标准时 currentStandard 为所在等级(从 0 起)，standardTitle 为该等级的文案键，如 "BMI_leve2_name"
 */
public class PPBodyDetailInfoModel {

    private final String bodyParamKey;
    private final String bodyParamNameString;
    /**
     * PPBodyDetailModel passes a Float or an Integer here, depending on the metric.
     */
    private final Object currentValue;
    private final String unit;
    private final boolean hasStandard;
    private final int currentStandard;
    private final String standardTitle;

    public PPBodyDetailInfoModel(String bodyParamKey, String bodyParamNameString, Object currentValue, String unit,
                                 int currentStandard, String standardTitle) {
        this.bodyParamKey = bodyParamKey;
        this.bodyParamNameString = bodyParamNameString;
        this.currentValue = currentValue;
        this.unit = unit;
        // A null title means no standard; it is stored as "" so getStandardTitle never returns
        // null.
        this.hasStandard = standardTitle != null;
        // Kept as passed even without a standard, where PPBodyDetailModel passes -1.
        this.currentStandard = currentStandard;
        this.standardTitle = standardTitle == null ? "" : standardTitle;
    }

    public String getBodyParamKey() {
        return bodyParamKey;
    }

    public String getBodyParamNameString() {
        return bodyParamNameString;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public String getUnit() {
        return unit;
    }

    public boolean getHasStandard() {
        return hasStandard;
    }

    public int getCurrentStandard() {
        return currentStandard;
    }

    public String getStandardTitle() {
        return standardTitle;
    }
}
