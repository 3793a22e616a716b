/*
 * Holds one blood glucose or uric acid reading in a single shape, so both kinds can share lists
 * and display code. The DTO constructors copy the fields and set type. getMeasurePoint and
 * getValue then branch on type: they derive the measuring point from the measure time when none is
 * stored, and they convert glucose values according to the unit.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.norvefen.cgm.utils.Tool;

import java.io.Serializable;

public class GluBgMeasure implements Serializable {

    /**
     * These are the values of type; the getters handle any value other than TYPE_GLU the same way
     * as uric acid.
     */
    public static final int TYPE_GLU = 0;// 血糖
    public static final int TYPE_UA = 1;// 尿酸

    public String objId;
    public String UserId;
    public String ModelName;
    public String BluetoothRadioName;
    public String MacAddr;
    public long MeasureTime;
    public String Value;
    public String Unit;
    public int measuring_point_id;
    public String Groupid;
    public String Remarks;

    //0 : 血糖， 1 : 尿酸
    public int type;
    public int level;

    public GluBgMeasure(String objId, String UserId, String ModelName, String BluetoothRadioName, String MacAddr, long MeasureTime, String Value, String Unit, int measuring_point_id, String Groupid, String Remarks, int type) {
        this.objId = objId;
        this.UserId = UserId;
        this.ModelName = ModelName;
        this.BluetoothRadioName = BluetoothRadioName;
        this.MacAddr = MacAddr;
        this.MeasureTime = MeasureTime;
        this.Value = Value;
        this.Unit = Unit;
        this.measuring_point_id = measuring_point_id;
        this.Groupid = Groupid;
        this.Remarks = Remarks;
        this.type = type;
    }

    public GluBgMeasure(BloodSugarMeasureDto dto) {
        this(dto.objId, dto.UserId, dto.ModelName, dto.BluetoothRadioName, dto.MacAddr, dto.MeasureTime, dto.Value,
                dto.Unit, dto.measuring_point_id, dto.Groupid, dto.Remarks, TYPE_GLU);
    }

    /**
     * Uric acid readings carry no measuring point or remarks, so 0 and an empty string are stored.
     */
    public GluBgMeasure(UricacidMeasureDto dto) {
        this(dto.objId, dto.UserId, dto.ModelName, dto.BluetoothRadioName, dto.MacAddr, dto.MeasureTime, dto.Value,
                dto.Unit, 0, dto.Groupid, "", TYPE_UA);
    }

    public int getMeasurePoint() {
        if (type == TYPE_GLU) {
            // A stored id of 0 or below falls back to a point that BloodSugarMeasureDto works out
            // from MeasureTime.
            return measuring_point_id > 0 ? measuring_point_id : BloodSugarMeasureDto.getMeasurePoint(this.MeasureTime);
        } else {
            return 0;
        }
    }

    public String getMeasurePointText() {
        return BloodSugarMeasureDto.getMeasurePointText(getMeasurePoint());
    }

    public float getValue() {
        if (!TextUtils.isEmpty(Value)) {
            // Float.valueOf throws NumberFormatException for text that is not a number; only a
            // null or empty Value is caught, and that case returns 0 below.
            float value = Tool.getDecimal(Float.valueOf(Value), 1);
            if (type == TYPE_GLU) {
                // Only glucose with Unit "0" is divided by 18: a Value of "108" becomes 108 / 18 =
                // 6.0 before the second getDecimal call. Other units and uric acid readings keep
                // the parsed value.
                if (!TextUtils.isEmpty(Unit) && TextUtils.equals(Unit, "0")) {
                    // mmol/L
                    value = Tool.getDecimal(value / 18.0f, 1);
                }
            }
            return value;
        }
        return 0;
    }

    /**
     * Leaves out Groupid, Remarks and level.
     */
    @Override
    public String toString() {
        return "GluBgMeasure{" +
                "objId='" + objId + '\'' +
                ", UserId='" + UserId + '\'' +
                ", ModelName='" + ModelName + '\'' +
                ", BluetoothRadioName='" + BluetoothRadioName + '\'' +
                ", MacAddr='" + MacAddr + '\'' +
                ", MeasureTime=" + MeasureTime +
                ", Value='" + Value + '\'' +
                ", Unit='" + Unit + '\'' +
                ", measuring_point_id='" + measuring_point_id + '\'' +
                ", type=" + type +
                '}';
    }
}
