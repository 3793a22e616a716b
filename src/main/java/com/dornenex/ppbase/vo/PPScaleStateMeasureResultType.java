/*
 * Measurement progress: still processing, or finished.
 */
package com.dornenex.ppbase.vo;

public enum PPScaleStateMeasureResultType {
    PP_SCALE_STATE_MEASURE_RESULT_PROCESSING,
    PP_SCALE_STATE_MEASURE_RESULT_FINISH
}
