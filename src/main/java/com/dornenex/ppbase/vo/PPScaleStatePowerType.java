/*
 * Power state of the scale: on or off.
 */
package com.dornenex.ppbase.vo;

public enum PPScaleStatePowerType {
    PP_SCALE_STATE_POWER_ON,
    PP_SCALE_STATE_POWER_OFF
}
