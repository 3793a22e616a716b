/*
 * Zero-capture progress: still capturing, or done.
 */
package com.dornenex.ppbase.vo;

public enum PPScaleStateCaptureZeroType {
    PP_SCALE_STATE_CAPTURE_ZERO_ING,
    PP_SCALE_STATE_CAPTURE_ZERO_SUCCESS
}
