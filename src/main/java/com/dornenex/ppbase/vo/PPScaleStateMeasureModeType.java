/*
 * Distinguishes normal measuring from calibration.
 */
package com.dornenex.ppbase.vo;

public enum PPScaleStateMeasureModeType {
    PP_SCALE_STATE_MEASURE_MODE,
    PP_SCALE_STATE_CALIBRATION_MODE
}
