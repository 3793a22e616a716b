/*
 * Mutable record shared by glucose, urine, hemoglobin and cholesterol readings. It carries integer
 * codes for types, units and measure modes, and can serialise itself to a JSON string.
 */
package com.norvefen.bluetooth.le.device.gls;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GlucoseData {
    /**
     * Same numbering as the device type that YuGlucoseMeasurementDataCallback derives from the top
     * flag bits.
     */
    public static final int TYPE_GLU = 0;
    public static final int TYPE_UA = 1;
    public static final int TYPE_HEMO = 2;
    public static final int TYPE_CHOL = 3;

    /**
     * The parser sets 0 or 1 from a flag bit for glucose, and sets UNIT_umol, UNIT_gdL or
     * UNIT_mmolL for the other types.
     */
    public static final int UNIT_mgpdL = 0;
    public static final int UNIT_mmolpL = 1;
    public static final int UNIT_umol = 2;
    public static final int UNIT_gdL = 3;
    public static final int UNIT_mmolL = 4;

    public float value;
    public int unit;
    public int type;
    public Date time;
    public int sequenceNumber;
    public String mode;

    /**
     * These are the int codes that MeasureMode accepts; the mode field itself is a String.
     */
    public static final int BEFORE_MEAL = 1;
    public static final int AFTER_MEAL = 2;
    public static final int RANDOM = 0;
    public static final int QUALITY_CONTROL = 6;

    // 模式
    @Retention(RetentionPolicy.CLASS)
    @IntDef({BEFORE_MEAL, AFTER_MEAL, RANDOM, QUALITY_CONTROL})
    public @interface MeasureMode {
    }

    /**
     * Copies the fields into a HashMap and converts that through org.json. Time is written as
     * epoch milliseconds, so calling this with a null time throws a NullPointerException.
     */
    public String toJsonString() {
        Map<String, Object> map = new HashMap<>();
        map.put("value", value);
        map.put("time", time.getTime());
        map.put("type", type);
        map.put("unit", unit);
        map.put("sequenceNumber", sequenceNumber);
        map.put("mode", mode);

        return new JSONObject(map).toString();
    }
}
