/*
 * Groups a device's uric acid and glucose readings with its Bluetooth name, address, measure time
 * and display name.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class GluUaDevice implements Serializable {
    public UricacidMeasureDto uaDto;// 尿酸
    public BloodSugarMeasureDto sugarDto;// 血糖仪
    public String BluetoothRadioName;
    public String MacAddr;
    public long MeasureTime;// 测量时间
    public String displayName;//显示名
    public String UserId;
    public String ModelName;
}
