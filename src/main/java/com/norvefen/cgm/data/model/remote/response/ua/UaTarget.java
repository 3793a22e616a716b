/*
 * Holds one uric-acid group: its code, name, description, sort position, and low and high
 * thresholds and targets. The thresholds and targets are kept as strings, so parse them before any
 * numeric comparison.
 */
package com.norvefen.cgm.data.model.remote.response.ua;

import java.io.Serializable;

/**
 * 尿酸目标值
 */
public class UaTarget implements Serializable {
    /**
     * Gout : 痛风
     * GoutThreshold : 120 ~ 420
     * GoutTarget : 360 ~ 420
     * HAR : 高尿酸血症
     * HARThreshold : 90 ~ 360
     * HARTarget : 210 ~ 360
     * SortOrder : 999
     */
    public String GroupCode;
    public String GroupName;
    public String GroupDesc;
    public int SortOrder;
    public String LowThreshold;
    public String HighThreshold;
    public String TargetLow;
    public String TargetHigh;
}
