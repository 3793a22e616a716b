/*
 * Builds a glucose report summary as four fastjson JSONObject groups (overall measurements, meal
 * averages, range percentages and per-period splits) and renders them as one JSON string. The
 * constructor seeds every expected key with null. setData, setPercent and setSetting then fill
 * keys from a ReportData, a five-slot percentage array and a Setting. toString nests the groups
 * under fixed top-level keys, and any key never filled stays null in the output. The fillers may
 * run in any order; a later call overwrites an earlier value for the same key.
 */
package com.norvefen.cgm.data.model.remote.request.yidun;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.chart.ProportionData;
import com.norvefen.cgm.data.model.local.chart.ReportData;
import com.norvefen.cgm.utils.Tool;

import java.io.Serializable;

public class ReportStatistics implements Serializable {
    public JSONObject mMeasurements = new JSONObject();
    public JSONObject mMeal = new JSONObject();
    public JSONObject mTir = new JSONObject();
    public JSONObject mPeriod = new JSONObject();

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("glucose_summary", mMeasurements);
        jsonObject.put("meal_analysis", mMeal);
        jsonObject.put("tir_details", mTir);
        jsonObject.put("period_analysis", mPeriod);
        // WriteMapNullValue keeps keys whose value is null; without it fastjson would drop them,
        // and the key set seeded by the constructor would not appear in the output.
        return JSON.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue);
    }

    /**
     * Seeding every key with null means a report built from partial data still carries the full
     * key set, with null marking figures that were never supplied.
     */
    public ReportStatistics() {
        mMeasurements.put("valid_measurements", null);
        mMeasurements.put("average_glucose", null);
        mMeasurements.put("glucose_sd", null);
        mMeasurements.put("glucose_cv", null);
        mMeasurements.put("glucose_management_indicator_gmi", null);
        mMeasurements.put("max_glucose", null);
        mMeasurements.put("min_glucose", null);
        mMeasurements.put("max_fluctuation_lage", null);
        mMeasurements.put("high_glucose_tar", null);
        mMeasurements.put("low_glucose_tbr", null);
        mMeasurements.put("time_in_range_tir", null);
        mMeasurements.put("target_range", null);

        mMeal.put("avg_1h_before_meal", null);
        mMeal.put("avg_1h_before_breakfast", null);
        mMeal.put("avg_1h_after_meal", null);
        mMeal.put("avg_2h_after_meal", null);
        mMeal.put("avg_3h_after_meal", null);

        mTir.put("very_high_above_13.9", null);
        mTir.put("high_10.1_to_13.9", null);
        mTir.put("normal_3.9_to_10.0", null);
        mTir.put("low_3.0_to_3.8", null);
        mTir.put("very_low_below_3.0", null);

        mPeriod.put("all_day", null);
        mPeriod.put("night", null);
        mPeriod.put("early_morning", null);
        mPeriod.put("before_bed", null);
    }

    /**
     * These selectors tell setPeriod which mPeriod key to fill; any other value makes it compute
     * the figures and store nothing.
     */
    private static final int TYPE_ALL_DAY = 1;
    private static final int TYPE_NIGHT = 2;
    private static final int TYPE_EARLY_MORNING = 3;
    private static final int TYPE_BEFORE_BED = 4;

    /**
     * Turns one ProportionData into low, high and normal percentages for a period: entry[0] is the
     * total count, entry[1] the high count and entry[2] the low count. Normal is the remainder,
     * clamped at zero when the processed high and low add up to more than 100. Example: counts
     * 200, 30 and 10 give high 15.0, low 5.0 and normal 80.0 before Tool.getDecimal. A count of
     * zero or less leaves the period at its seeded null and avoids dividing by zero.
     */
    private void setPeriod(ProportionData data, int type) {
        int count = data.entry[0];
        if (count > 0) {
            // Multiplying by 1.0f first forces float division; integer division would truncate
            // 30/200 to 0.
            float high = 1.0f * data.entry[1] / count * 100;
            float low = 1.0f * data.entry[2] / count * 100;
            high = Tool.getDecimal(high, 1);
            low = Tool.getDecimal(low, 1);
            float normal = 100 - high - low;
            normal = Tool.getDecimal(normal, 1);
            if (normal < 0) {
                normal = 0;
            }
            switch (type) {
                case TYPE_ALL_DAY:
                    // Arguments go in low, high, normal order, and unlike setPercent no percent
                    // sign is appended here.
                    setAllday(String.valueOf(low), String.valueOf(high), String.valueOf(normal));
                    break;
                case TYPE_NIGHT:
                    setNight(String.valueOf(low), String.valueOf(high), String.valueOf(normal));
                    break;
                case TYPE_EARLY_MORNING:
                    setEarlyMorning(String.valueOf(low), String.valueOf(high), String.valueOf(normal));
                    break;
                case TYPE_BEFORE_BED:
                    setBeforeBed(String.valueOf(low), String.valueOf(high), String.valueOf(normal));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the placeholder "-" to null so the key serializes as null; any other text gets the unit
     * appended, e.g. "6.2" becomes "6.2mmol/L".
     */
    private String getValueMmol(String value) {
        if (TextUtils.equals("-", value)) {
            return null;
        }
        return value + "mmol/L";
    }

    /**
     * Appends a percent sign to the text as given, e.g. "72.5" becomes "72.5%".
     */
    private String getValuePercent(String value) {
        return value + "%";
    }

    /**
     * Copies summary figures from a ReportData into the measurement and meal groups, and a null
     * report changes nothing. Glucose values go through getValueMmol, ratio values through
     * getValuePercent, and the count is stored as given.
     */
    public void setData(ReportData data) {
        if (data == null) {
            return;
        }
        setValidMeasurements(data.count);
        setAverage(getValueMmol(data.average));
        setSd(getValueMmol(data.sd));
        setMax(getValueMmol(data.max));
        setMin(getValueMmol(data.min));

        setAverageBeforeMeal1Hour(getValueMmol(data.before));
        setAverageBeforeBreakfast1Hour(getValueMmol(data.beforeBreakfast1hour));
        setAverageAfterMeal1Hour(getValueMmol(data.after1hour));
        setAverageAfterMeal2Hour(getValueMmol(data.after2hours));
        setAverageAfterMeal3Hour(getValueMmol(data.after3hours));

        setFluctuation(getValueMmol(data.maxlimit));
        setTargetHighPercent(getValuePercent(data.high));
        setTargetLowPercent(getValuePercent(data.low));
        setTirPercent(getValuePercent(data.target));
        setCv(getValuePercent(data.variability));
        setGmi(getValuePercent(data.gmi));
        // A non-empty proportion list must hold at least ten entries, because slots 0, 1, 2 and 9
        // are read; slots 3 to 8 are not used here. An empty or null list leaves all four periods
        // null.
        if (data.proportion != null && !data.proportion.isEmpty()) {
            setPeriod(data.proportion.get(0), TYPE_ALL_DAY);
            setPeriod(data.proportion.get(1), TYPE_NIGHT);
            setPeriod(data.proportion.get(2), TYPE_EARLY_MORNING);
            setPeriod(data.proportion.get(9), TYPE_BEFORE_BED);
        }
    }

    /**
     * Fills the range breakdown from entry[0] to entry[4], highest band first, so a non-empty
     * array needs at least five elements. Each value passes through Tool.getDecimal with 1 before
     * the percent sign is added. Null or empty input changes nothing.
     */
    public void setPercent(float[] entry) {
        if (entry == null || entry.length <= 0) {
            return;
        }
        setVeryHighPercent(getValuePercent(String.valueOf(Tool.getDecimal(entry[0], 1))));
        setHighPercent(getValuePercent(String.valueOf(Tool.getDecimal(entry[1], 1))));
        setNormalPercent(getValuePercent(String.valueOf(Tool.getDecimal(entry[2], 1))));
        setLowPercent(getValuePercent(String.valueOf(Tool.getDecimal(entry[3], 1))));
        setVeryLowPercent(getValuePercent(String.valueOf(Tool.getDecimal(entry[4], 1))));
    }

    /**
     * Stores the range as lower~upper plus the unit; for example, limits 3.9 and 10.0 give
     * "3.9~10.0mmol/L". A null setting leaves the key null.
     */
    public void setSetting(Setting setting) {
        if (setting == null) {
            return;
        }
        setTargetRange(setting.limit_hypoglycemia_mm + "~" + setting.limit_hyperglycemia_mm + "mmol/L");
    }

    /**
     * Each period setter builds a new object, so calling it again replaces that period's previous
     * split rather than merging into it.
     */
    public void setAllday(String low, String high, String normal) {
        JSONObject object = new JSONObject();
        object.put("low_glucose", low);
        object.put("high_glucose", high);
        object.put("normal_ratio", normal);
        mPeriod.put("all_day", object);
    }

    public void setNight(String low, String high, String normal) {
        JSONObject object = new JSONObject();
        object.put("low_glucose", low);
        object.put("high_glucose", high);
        object.put("normal_ratio", normal);
        mPeriod.put("night", object);
    }

    public void setEarlyMorning(String low, String high, String normal) {
        JSONObject object = new JSONObject();
        object.put("low_glucose", low);
        object.put("high_glucose", high);
        object.put("normal_ratio", normal);
        mPeriod.put("early_morning", object);
    }

    public void setBeforeBed(String low, String high, String normal) {
        JSONObject object = new JSONObject();
        object.put("low_glucose", low);
        object.put("high_glucose", high);
        object.put("normal_ratio", normal);
        mPeriod.put("before_bed", object);
    }

    /**
     * This setter and each range, meal and measurement setter below overwrite one key with the
     * given string; passing null stores null.
     */
    public void setVeryHighPercent(String percent) {
        mTir.put("very_high_above_13.9", percent);
    }

    public void setHighPercent(String percent) {
        mTir.put("high_10.1_to_13.9", percent);
    }

    public void setNormalPercent(String percent) {
        mTir.put("normal_3.9_to_10.0", percent);
    }

    public void setLowPercent(String percent) {
        mTir.put("low_3.0_to_3.8", percent);
    }

    public void setVeryLowPercent(String percent) {
        mTir.put("very_low_below_3.0", percent);
    }

    public void setAverageBeforeMeal1Hour(String average) {
        mMeal.put("avg_1h_before_meal", average);
    }

    public void setAverageBeforeBreakfast1Hour(String average) {
        mMeal.put("avg_1h_before_breakfast", average);
    }

    public void setAverageAfterMeal1Hour(String average) {
        mMeal.put("avg_1h_after_meal", average);
    }

    public void setAverageAfterMeal2Hour(String average) {
        mMeal.put("avg_2h_after_meal", average);
    }

    public void setAverageAfterMeal3Hour(String average) {
        mMeal.put("avg_3h_after_meal", average);
    }

    /**
     * The count is stored as a bare string with no unit, unlike the other measurement figures.
     */
    public void setValidMeasurements(String ValidMeasurements) {
        mMeasurements.put("valid_measurements", ValidMeasurements);
    }

    public void setAverage(String average) {
        mMeasurements.put("average_glucose", average);
    }

    public void setSd(String sd) {
        mMeasurements.put("glucose_sd", sd);
    }

    public void setCv(String cv) {
        mMeasurements.put("glucose_cv", cv);
    }

    public void setGmi(String gmi) {
        mMeasurements.put("glucose_management_indicator_gmi", gmi);
    }

    public void setMax(String max) {
        mMeasurements.put("max_glucose", max);
    }

    public void setMin(String min) {
        mMeasurements.put("min_glucose", min);
    }

    public void setFluctuation(String fluctuation) {
        mMeasurements.put("max_fluctuation_lage", fluctuation);
    }

    public void setTargetHighPercent(String high) {
        mMeasurements.put("high_glucose_tar", high);
    }

    public void setTargetLowPercent(String low) {
        mMeasurements.put("low_glucose_tbr", low);
    }

    public void setTirPercent(String tir) {
        mMeasurements.put("time_in_range_tir", tir);
    }

    public void setTargetRange(String targetRange) {
        mMeasurements.put("target_range", targetRange);
    }
}
