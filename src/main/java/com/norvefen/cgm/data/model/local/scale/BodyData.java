/*
 * Holds one body-composition measurement as flat public fields, plus a JSON string of per-metric
 * status labels, and fills them in one of two ways. initData reads a list of PPBodyDetailInfoModel
 * entries, matches each entry's key to a field without regard to case, and asks BodyInfoUtil for a
 * status label when the entry carries a standard. toBodyData copies a ScaleData record field by
 * field and builds the status labels from its stored level numbers through a composed lookup key.
 * Both paths use putStatus helpers that write status and statusColor objects into one JSONObject,
 * which is serialized once at the end into statusMap.
 */
package com.norvefen.cgm.data.model.local.scale;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dornenex.ppcalculate.data.PPBodyDetailInfoModel;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import java.util.List;
import java.util.Locale;

public class BodyData {

    /**
     * Identity fields are set only by toBodyData, copied from ScaleData; initData leaves them as
     * they are.
     */
    public String deviceSn;
    public String uid;
    public String userId;
    public String memberId;
    /**
     * Both impedance values are copied only in toBodyData; initData has no case for them, so they
     * keep whatever was there before.
     */
    public long impedance;
    public long impedance100EnCode;
    public String measureTime;
    /**
     * When filled through initData, float fields take the value returned by parseFloat and int
     * fields take the truncated value from parseInt.
     */
    public float ppWeightKg;
    public float ppFat;
    public int ppBMR;
    public int ppVisceralFat;
    public float ppBMI;
    public float ppBodyfatKg;
    public float ppBodySkeletal;
    public float ppBodySkeletalKg;
    public float ppMusclePercentage;
    public float ppMuscleKg;
    public float ppWaterPercentage;
    public float ppBoneKg;
    public float ppProteinPercentage;
    public float ppBodyStandardWeightKg;
    public float ppLoseFatWeightKg;
    public float ppControlWeightKg;
    public float ppFatControlKg;
    public float ppBodyMuscleControl;
    public float ppBodyFatSubCutPercentage;
    public int ppFatGrade;

    public int ppBodyHealth;
    public int ppBodyAge;
    public int ppBodyType;
    public int ppBodyScore;

    /**
     * JSON text mapping a metric field name, such as ppFat, to an object with status and
     * statusColor. A metric without a usable level has no entry when the map comes from
     * toBodyData, and has empty strings from initData when the model has no standard.
     */
    public String statusMap;

    /**
     * Returns 0 for empty text or for text that Float.parseFloat rejects, so one bad reading never
     * aborts initData. A parsed value goes through Tool.getDecimal with 2 before it is returned.
     */
    private static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            float f = Float.parseFloat(value);
            return Tool.getDecimal(f, 2);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Parses as a float first so that decimal text is accepted, then truncates toward zero: "72.9"
     * gives 72 and "-1.5" gives -1. Empty or unparseable text gives 0.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        float f;
        try {
            f = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return (int) f;
    }

    /**
     * Model-driven variant that always writes an entry for propertyName, replacing any earlier
     * one. With a standard, the label is whatever BodyInfoUtil returns for the model's standard
     * title. Without one, both fields are empty strings, so readers still find the key.
     */
    private static void putStatus(JSONObject statusObject, String propertyName, PPBodyDetailInfoModel model, BodyInfoUtil bodyInfoUtil) {
        JSONObject stautsInfo = new JSONObject();
        if (model.getHasStandard()) {
            String status = bodyInfoUtil.getBodyInfo(model.getStandardTitle());
            stautsInfo.put("status", status);
            // Only the four listed status words get the first color. Every other label, including
            // an empty or null lookup result, gets the second.
            stautsInfo.put("statusColor", "标准".equals(status) || "优秀".equals(status) || "良好".equals(status) || "很棒".equals(status) ? "#7BCB0C" : "#FFCC00");
        } else {
            stautsInfo.put("status", "");
            stautsInfo.put("statusColor", "");
        }
        statusObject.put(propertyName, stautsInfo);
    }

    /**
     * Shorthand that uses the default "_name" suffix; only the visceral fat call in toBodyData
     * passes a different one.
     */
    private static void putStatus(JSONObject statusObject, String propertyName, String desc, int level) {
        putStatus(statusObject, propertyName, desc, level, "_name");
    }

    /**
     * Level-driven variant that builds a lookup key from desc, the level plus one and the suffix.
     * For example, desc "Bodyfat" with level 0 gives "Bodyfat_leve1_name", and "visfat" with level
     * 2 and "_name_h4" gives "visfat_leve3_name_h4". Unlike the model variant, it writes nothing
     * when the level is negative or the lookup is empty, so the key is then absent from the map.
     */
    private static void putStatus(JSONObject statusObject, String propertyName, String desc, int level, String suffix) {
        if (level < 0) {
            return;
        }
        // level + 1 turns a level of 0 into 1 in the key, so the smallest accepted level maps to
        // "_leve1".
        String status = BodyInfoUtil.getInstance().getBodyInfo(desc + "_leve" + (level + 1) + suffix);
        if (TextUtils.isEmpty(status)) {
            return;
        }
        JSONObject stautsInfo = new JSONObject();
        stautsInfo.put("status", status);
        stautsInfo.put("statusColor", !TextUtils.isEmpty(status)
                && (TextUtils.equals("标准", status) || TextUtils.equals("优秀", status)
                || TextUtils.equals("良好", status) || TextUtils.equals("很棒", status))
                ? "#7BCB0C" : "#FFCC00");
        statusObject.put(propertyName, stautsInfo);
    }

    /**
     * Fills the metric fields and statusMap from scale detail entries. A null or empty list
     * returns before anything is touched, which leaves earlier field values and statusMap
     * unchanged. Otherwise statusMap is rebuilt from scratch and holds only entries seen in this
     * list, while fields not named in the list keep their previous values.
     */
    public void initData(List<PPBodyDetailInfoModel> bodyFatModels) {
        if (bodyFatModels == null || bodyFatModels.isEmpty()) {
            return;
        }
        BodyInfoUtil bodyInfoUtil = BodyInfoUtil.getInstance();
        JSONObject statusObject = new JSONObject();
        for (PPBodyDetailInfoModel model : bodyFatModels) {
            String bodyParamKey = model.getBodyParamKey();
            // Entries without a key cannot be matched to a field, so they are skipped.
            if (TextUtils.isEmpty(bodyParamKey)) {
                continue;
            }
            // Each value is parsed both ways up front, and each case then picks the float or int
            // form that matches its field type.
            String stringValue = String.valueOf(model.getCurrentValue());
            float floatValue = parseFloat(stringValue);
            int indexValue = parseInt(stringValue);
            // Keys are compared in lower case under Locale.ROOT, so casing differences still match
            // and the device locale cannot change the result. An unrecognised key has no effect.
            // If the same key appears twice, the later entry wins for both the field and its
            // status entry.
            switch (bodyParamKey.toLowerCase(Locale.ROOT)) {
                case "ppweightkg":
                    ppWeightKg = floatValue;
                    putStatus(statusObject, "ppWeightKg", model, bodyInfoUtil);
                    break;
                case "ppfat":
                    ppFat = floatValue;
                    putStatus(statusObject, "ppFat", model, bodyInfoUtil);
                    break;
                case "ppbmi":
                    ppBMI = floatValue;
                    putStatus(statusObject, "ppBMI", model, bodyInfoUtil);
                    break;
                case "ppbodyscore":
                    ppBodyScore = indexValue;
                    putStatus(statusObject, "ppBodyScore", model, bodyInfoUtil);
                    break;
                case "ppbodyhealth":
                    ppBodyHealth = indexValue;
                    putStatus(statusObject, "ppBodyHealth", model, bodyInfoUtil);
                    break;
                case "ppbodyfatkg":
                    ppBodyfatKg = floatValue;
                    putStatus(statusObject, "ppBodyfatKg", model, bodyInfoUtil);
                    break;
                case "ppbodyfatsubcutpercentage":
                    ppBodyFatSubCutPercentage = floatValue;
                    putStatus(statusObject, "ppBodyFatSubCutPercentage", model, bodyInfoUtil);
                    break;
                case "pplosefatweightkg":
                    ppLoseFatWeightKg = floatValue;
                    putStatus(statusObject, "ppLoseFatWeightKg", model, bodyInfoUtil);
                    break;
                case "ppmusclekg":
                    ppMuscleKg = floatValue;
                    putStatus(statusObject, "ppMuscleKg", model, bodyInfoUtil);
                    break;
                case "ppbodyskeletal":
                    ppBodySkeletal = floatValue;
                    putStatus(statusObject, "ppBodySkeletal", model, bodyInfoUtil);
                    break;
                case "ppbodyskeletalkg":
                    ppBodySkeletalKg = floatValue;
                    putStatus(statusObject, "ppBodySkeletalKg", model, bodyInfoUtil);
                    break;
                case "ppmusclepercentage":
                    ppMusclePercentage = floatValue;
                    putStatus(statusObject, "ppMusclePercentage", model, bodyInfoUtil);
                    break;
                case "ppwaterpercentage":
                    ppWaterPercentage = floatValue;
                    putStatus(statusObject, "ppWaterPercentage", model, bodyInfoUtil);
                    break;
                case "ppproteinpercentage":
                    ppProteinPercentage = floatValue;
                    putStatus(statusObject, "ppProteinPercentage", model, bodyInfoUtil);
                    break;
                case "ppbonekg":
                    ppBoneKg = floatValue;
                    putStatus(statusObject, "ppBoneKg", model, bodyInfoUtil);
                    break;
                case "ppvisceralfat":
                    ppVisceralFat = indexValue;
                    putStatus(statusObject, "ppVisceralFat", model, bodyInfoUtil);
                    break;
                case "ppbmr":
                    ppBMR = indexValue;
                    putStatus(statusObject, "ppBMR", model, bodyInfoUtil);
                    break;
                case "ppbodyage":
                    ppBodyAge = indexValue;
                    putStatus(statusObject, "ppBodyAge", model, bodyInfoUtil);
                    break;
                case "ppbodytype":
                    ppBodyType = indexValue;
                    putStatus(statusObject, "ppBodyType", model, bodyInfoUtil);
                    break;
                // These four targets are stored without a status entry, so this path never gives
                // statusMap a key for them.
                case "ppbodystandardweightkg":
                    ppBodyStandardWeightKg = floatValue;
                    break;
                case "ppcontrolweightkg":
                    ppControlWeightKg = floatValue;
                    break;
                case "ppfatcontrolkg":
                    ppFatControlKg = floatValue;
                    break;
                case "ppbodymusclecontrol":
                    ppBodyMuscleControl = floatValue;
                    break;
                case "ppbodyfatgrade":
                    ppFatGrade = indexValue;
                    putStatus(statusObject, "ppFatGrade", model, bodyInfoUtil);
                    break;
            }
        }
        // Serialized once after the loop, so statusMap reflects the whole list rather than a
        // partial state.
        statusMap = statusObject.toJSONString();
    }

    /**
     * Builds a new BodyData from a stored ScaleData, or returns null for null input. Metric values
     * are copied as they are, with no parsing or rounding, while status entries come from the
     * record's level fields.
     */
    public static BodyData toBodyData(ScaleData scaleData) {
        if (scaleData == null) {
            return null;
        }
        BodyData bodyData = new BodyData();
        bodyData.deviceSn = scaleData.deviceSn;
        bodyData.uid = scaleData.uid;
        bodyData.userId = scaleData.userId;
        bodyData.memberId = scaleData.memberId;
        // measureTime is formatted to a "yyyy-MM-dd HH:mm:ss" string through DateUtil. A null time
        // stays null instead of being formatted.
        bodyData.measureTime = scaleData.measureTime != null ? DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", scaleData.measureTime) : null;
        bodyData.ppWeightKg = scaleData.ppWeightKg;
        bodyData.ppFat = scaleData.ppFat;
        bodyData.ppBMI = scaleData.ppBMI;
        bodyData.ppBodyScore = scaleData.ppBodyScore;
        bodyData.ppBodyHealth = scaleData.ppBodyHealth;
        bodyData.ppBodyfatKg = scaleData.ppBodyfatKg;
        bodyData.ppBodyFatSubCutPercentage = scaleData.ppBodyFatSubCutPercentage;
        bodyData.ppLoseFatWeightKg = scaleData.ppLoseFatWeightKg;
        bodyData.ppMuscleKg = scaleData.ppMuscleKg;
        bodyData.ppBodySkeletal = scaleData.ppBodySkeletal;
        bodyData.ppBodySkeletalKg = scaleData.ppBodySkeletalKg;
        bodyData.ppMusclePercentage = scaleData.ppMusclePercentage;
        bodyData.ppWaterPercentage = scaleData.ppWaterPercentage;
        bodyData.ppProteinPercentage = scaleData.ppProteinPercentage;
        bodyData.ppBoneKg = scaleData.ppBoneKg;
        bodyData.ppVisceralFat = scaleData.ppVisceralFat;
        bodyData.ppBMR = scaleData.ppBMR;
        bodyData.ppBodyAge = scaleData.ppBodyAge;
        bodyData.ppBodyType = scaleData.ppBodyType;
        bodyData.ppBodyStandardWeightKg = scaleData.ppBodyStandardWeightKg;
        bodyData.ppControlWeightKg = scaleData.ppControlWeightKg;
        bodyData.ppFatControlKg = scaleData.ppFatControlKg;
        bodyData.ppBodyMuscleControl = scaleData.ppBodyMuscleControl;
        bodyData.ppFatGrade = scaleData.ppFatGrade;
        bodyData.impedance = scaleData.impedance;
        bodyData.impedance100EnCode = scaleData.impedance100EnCode;

        // Only these metrics get status lookups here. Body age, body type and the standard-weight
        // and control targets get none, although initData does add entries for body age and body
        // type.
        JSONObject statusMap = new JSONObject();
        putStatus(statusMap, "ppWeightKg", "Weight", scaleData.ppWeightKgLevel);
        putStatus(statusMap, "ppFat", "Bodyfat", scaleData.ppFatLevel);
        putStatus(statusMap, "ppBMI", "BMI", scaleData.ppBMILevel);
        putStatus(statusMap, "ppBodyScore", "BodyScore", scaleData.ppBodyScoreLevel);
        putStatus(statusMap, "ppBodyHealth", "BodyHealth", scaleData.ppBodyHealthLevel);
        putStatus(statusMap, "ppBodyfatKg", "BodyFatKg", scaleData.ppBodyfatKgLevel);
        putStatus(statusMap, "ppBodyFatSubCutPercentage", "BodySubcutaneousFat", scaleData.ppBodyFatSubCutPercentageLevel);
        putStatus(statusMap, "ppLoseFatWeightKg", "BodyLBW", scaleData.ppLoseFatWeightKgLevel);
        putStatus(statusMap, "ppMuscleKg", "mus", scaleData.ppMuscleKgLevel);
        putStatus(statusMap, "ppMusclePercentage", "MusRate", scaleData.ppMusclePercentageLevel);
        putStatus(statusMap, "ppBodySkeletal", "BodySkeletal", scaleData.ppBodySkeletalLevel);
        putStatus(statusMap, "ppBodySkeletalKg", "SkeletalMuscleKg", scaleData.ppBodySkeletalKgLevel);
        putStatus(statusMap, "ppWaterPercentage", "water", scaleData.ppWaterPercentageLevel);
        putStatus(statusMap, "ppProteinPercentage", "proteinPercentage", scaleData.ppProteinPercentageLevel);
        putStatus(statusMap, "ppBoneKg", "bone", scaleData.ppBoneKgLevel);
        // Visceral fat is the only metric that uses the "_name_h4" suffix instead of "_name".
        putStatus(statusMap, "ppVisceralFat", "visfat", scaleData.ppVisceralFatLevel, "_name_h4");
        putStatus(statusMap, "ppBMR", "BMR", scaleData.ppBMRLevel);
        putStatus(statusMap, "ppFatGrade", "FatGrade", scaleData.ppFatGradeLevel);

        // Stores the serialized map. Metrics whose level was negative, or whose label lookup came
        // back empty, are simply missing from it.
        bodyData.statusMap = statusMap.toJSONString();
        return bodyData;
    }
}
