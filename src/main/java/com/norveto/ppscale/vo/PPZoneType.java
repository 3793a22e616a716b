/*
 * Two choices for the time zone used when the time is synced.
 */
package com.norveto.ppscale.vo;

/**
 * 同步时间使用的时区：手机系统时区或 UTC
 */
public enum PPZoneType {
    PPZoneTypeSystem,
    PPZoneTypeUTC
}
