/*
 * Classifies a glucose reading against the limits in a Setting, returning one of the four level
 * constants below.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.model.local.Setting;

public class GluUtil{

    public static final int GLU_LEVEL_UNKNOWN = 0;
    public static final int GLU_LEVEL_NORMAL = 1;
    public static final int GLU_LEVEL_LOW = 2;
    public static final int GLU_LEVEL_HIGH = 3;

    /**
     * The parsed value goes through Tool.getDecimal(…, 1) before comparison. Readings strictly
     * below limit_hypoglycemia_mm are LOW and readings strictly above limit_hyperglycemia_mm are
     * HIGH, so a reading equal to either limit is NORMAL.
     */
    public static int getLevel(String value, Setting setting)
    {
        if (TextUtils.isEmpty(value) || setting ==null)
            return GluUtil.GLU_LEVEL_UNKNOWN;

        float glucose = Float.parseFloat(value);
        glucose = Tool.getDecimal(glucose, 1);

        if (glucose < setting.limit_hypoglycemia_mm) {
            return GluUtil.GLU_LEVEL_LOW;
        } else if(glucose > setting.limit_hyperglycemia_mm) {
            return GluUtil.GLU_LEVEL_HIGH;
        } else {
            return GluUtil.GLU_LEVEL_NORMAL;
        }
    }

    /**
     * A null measure returns UNKNOWN before measure.Value is read.
     */
    public static int getLevel(BloodSugarMeasureDto measure, Setting setting){
        if (measure == null|| setting ==null)
            return GluUtil.GLU_LEVEL_UNKNOWN;

        return getLevel(measure.Value, setting);
    }
}
