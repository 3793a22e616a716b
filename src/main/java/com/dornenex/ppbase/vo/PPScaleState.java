package com.dornenex.ppbase.vo;

/**
 * 体脂秤当前状态
 */
public class PPScaleState {
    public PPScaleStateMeasureResultType measureResultType;
    public PPScaleStateWeightType weightType;
    public PPScaleStatePowerType powerType;
}
