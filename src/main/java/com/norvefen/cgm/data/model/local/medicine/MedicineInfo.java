/*
 * Holds one medicine entry as a name, a dose amount and a dose unit, and can be serialized.
 * Equality and hashing use only the name, so two entries with the same name and different doses
 * count as one in sets or as map keys. toDisplayString renders the name with the dose appended.
 */
package com.norvefen.cgm.data.model.local.medicine;

import java.io.Serializable;

/**
 * 药品信息
 * 包含服药名称和剂量信息
 */
public class MedicineInfo implements Serializable {
    /**
     * 服药名称
     */
    public String MedicineName;
    
    /**
     * 剂量
     */
    public String Amount;
    
    /**
     * 剂量单位
     */
    public String UnitName = "毫克"; // 默认为毫克
    
    /**
     * 重写equals方法，按服药名称比较
     * @param obj 比较对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MedicineInfo that = (MedicineInfo) obj;
        // A null name never equals anything except the same reference, even another entry whose
        // name is also null.
        return MedicineName != null && MedicineName.equals(that.MedicineName);
    }
    
    /**
     * 重写hashCode方法，按服药名称计算
     * @return hash值
     */
    @Override
    public int hashCode() {
        return MedicineName != null ? MedicineName.hashCode() : 0;
    }
    
    /**
     * 格式化显示字符串
     * @return 格式化的显示字符串，如 "药品名（50毫克）"
     */
    public String toDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(MedicineName != null ? MedicineName : "");
        // A null or empty amount leaves out the bracketed part; for example, name "X" with amount
        // "50" and the default unit gives "X（50毫克）".
        if (Amount != null && !Amount.isEmpty()) {
            builder.append("（").append(Amount).append(UnitName != null ? UnitName : "").append("）");
        }
        return builder.toString();
    }
    
    public MedicineInfo() {
    }
    
    public MedicineInfo(String medicineName) {
        this.MedicineName = medicineName;
    }
}
