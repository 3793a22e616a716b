/*
 * Holds a glucose and a uric acid reading for one card, plus its visibility and device model.
 */
package com.norvefen.cgm.data.model.local;

public class GluBgCardData {
    public BloodSugarMeasureDto bgDto;
    public UricacidMeasureDto uaDto;
    public boolean isShowCard;// 是否显示这个卡片
    public String deviceName;// 设备型号
}
