/*
 * Three outcomes that a foot-length measurement can report.
 */
package com.dornenex.ppbase.vo;

/**
 * 测脚长的状态
 */
public enum PPScaleFootState {
    PPScaleFootStateMeasuring,
    PPScaleFootStateSuccess,
    PPScaleFootStateFail
}
