/*
 * Groups the food scale's state enums. Each field stays null until it is assigned.
 */
package com.dornenex.ppbase.vo;

/**
 * 食物秤当前状态
 */
public class PPFoodScaleState {
    public PPScaleStateCaptureZeroType captureZeroType;
    public PPScaleStateMeasureModeType measureModeType;
    public PPScaleStateMeasureResultType measureResultType;
    public PPScaleStatePowerType powerType;
    public PPScaleStateWeightType weightType;
    public PPNutritionalScaleMode scaleMode;

    @Override
    public String toString() {
        // Unset fields print as "null".
        return "PPFoodScaleState{captureZeroType=" + captureZeroType + ", measureModeType=" + measureModeType
                + ", measureResultType=" + measureResultType + ", powerType=" + powerType
                + ", weightType=" + weightType + ", scaleMode=" + scaleMode + '}';
    }
}
