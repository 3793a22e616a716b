/*
 * Turns a BodyData record from the scale into a stored ScaleData entity and gives the screen a
 * status text and a color for each body metric. toScaleData copies the raw values. If the record
 * has a statusMap JSON, it also turns each metric's status text into a zero-based level index by
 * matching it against the level names that BodyInfoUtil returns. The public text getters rebuild
 * the same BodyInfoUtil key from the stored index, and the color getters pass that text to
 * getColor. BMI and body-health text and color come straight from the numeric ppBMI value instead
 * of from a stored level.
 */
package com.norvefen.cgm.data.model.local.scale;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.lefu.scale.untils.BodyInfoUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Transient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Entity
public class ScaleData extends BaseModel {

    /**
     * Identifiers are copied unchanged from BodyData by toScaleData; nothing in this class reads
     * them.
     */
    public String uid;
    public String deviceSn;
    public String userId;
    public String memberId;

    /**
     * Null when the source measureTime string is empty; otherwise parsed by DateUtil.stringToDate.
     */
    public Date measureTime;
    public float ppWeightKg;    //体重
    public float ppFat;         //体脂(%)
    public float ppBMI;         //BMI
    public int ppBodyScore;     //身体评分
    public int ppBodyHealth;    //身体健康等级
    public float ppBodyfatKg;     //体脂重量
    public float ppBodyFatSubCutPercentage; //皮下脂肪百分比
    public float ppLoseFatWeightKg; //去脂重量
    public float ppMuscleKg;        //肌肉含量
    public float ppBodySkeletal;    //骨骼肌率
    public float ppBodySkeletalKg;  //骨骼肌含量
    public float ppMusclePercentage;    //肌肉率
    public float ppWaterPercentage;     //水分率
    public float ppProteinPercentage;   //蛋白质率
    public float ppBoneKg;              //骨质量
    public int ppVisceralFat;           //内脏脂肪
    public int ppBMR;        //BMR
    public int ppBodyAge;       //身体年龄
    public int ppBodyType;      //身体类型
    public float ppBodyStandardWeightKg; //标准体重
    public float ppControlWeightKg;
    public float ppFatControlKg;
    public float ppBodyMuscleControl;
    public int ppFatGrade;              //肥胖等级

    /**
     * Each level field holds the index i-1 of the first matching "_leve" + i key (i from 1 to 9),
     * so values run from 0 to 8. Zero also means the statusMap was missing, unparsable, or had no
     * matching entry, because parseLevel returns 0 in all those cases.
     */
    public int ppWeightKgLevel;    //体重位于的档位数
    public int ppFatLevel;         //体脂位于的档位数
    public int ppBMILevel;         //BMI位于的档位数
    public int ppBodyScoreLevel;     //身体评分位于的档位数
    public int ppBodyHealthLevel;    //身体健康等级位于的档位数
    public int ppBodyfatKgLevel;     //体脂重量位于的档位数
    public int ppBodyFatSubCutPercentageLevel; //皮下脂肪百分比位于的档位数
    public int ppLoseFatWeightKgLevel; //去脂重量位于的档位数
    public int ppMuscleKgLevel;        //肌肉含量位于的档位数
    public int ppBodySkeletalLevel;    //骨骼肌率位于的档位数
    public int ppBodySkeletalKgLevel;  //骨骼肌含量位于的档位数
    public int ppMusclePercentageLevel;    //肌肉率位于的档位数
    public int ppWaterPercentageLevel;     //水分率位于的档位数
    public int ppProteinPercentageLevel;   //蛋白质率位于的档位数
    public int ppBoneKgLevel;              //骨质量位于的档位数
    public int ppVisceralFatLevel;           //内脏脂肪位于的档位数
    public int ppBMRLevel;        //BMR位于的档位数
    public int ppBodyAgeLevel;       //身体年龄位于的档位数
    public int ppBodyTypeLevel;      //身体类型位于的档位数
    public int ppFatGradeLevel;              //肥胖等级位于的档位数

    /**
     * Both impedance values are only copied from BodyData; no method here reads them.
     */
    public long impedance;
    public long impedance100EnCode;

    /**
     * getColor uses the normal and abnormal hex values as its fallback colors. The BMI thresholds
     * use them too. COLOR_INVALID (0) is the "no color" marker that callers test against.
     */
    private static final String COLOR_NORMAL = "#7BCB0C";
    private static final String COLOR_ABNORMAL = "#FFCC00";
    private static final int COLOR_INVALID = 0;

    /** 状态颜色缓存（key=状态文本，value=颜色值） */
    @Transient
    private Map<String, String> mStatusColors;

    /**
     * 获取BMI等级颜色（按数值判断）
     */
    private int getBMIColorByValue() {
        // A non-positive BMI is treated as not measured and gets no color, not the underweight
        // color.
        if (ppBMI <= 0) return COLOR_INVALID;
        
        // Bands are half-open, so a boundary value falls into the higher band. For example, 18.5
        // gives COLOR_NORMAL, 24.0 and 27.9 give COLOR_ABNORMAL, and 28.0 or more gives the fourth
        // color.
        String colorHex;
        if (ppBMI < 18.5f) {
            // 偏瘦
            colorHex = COLOR_ABNORMAL;
        } else if (ppBMI < 24.0f) {
            // 标准
            colorHex = COLOR_NORMAL;
        } else if (ppBMI < 28.0f) {
            // 超重
            colorHex = COLOR_ABNORMAL;
        } else {
            // 肥胖
            colorHex = "#FF6B6B";
        }
        return safeParseColor(colorHex);
    }

    /**
     * 根据 BMI 值获取状态文本
     */
    private String getBMIStatusByValue() {
        // The text bands use exactly the same thresholds as getBMIColorByValue, so text and color
        // always agree. A BMI of 0 or less gives an empty string.
        if (ppBMI <= 0) return "";
        if (ppBMI < 18.5f) {
            return "偏瘦";
        } else if (ppBMI < 24.0f) {
            return "标准";
        } else if (ppBMI < 28.0f) {
            return "超重";
        } else {
            return "肥胖";
        }
    }

    /**
     * Returns null for a null input. The statusMap is optional: without it, every level field
     * stays 0 and mStatusColors stays null.
     */
    public static ScaleData toScaleData(BodyData body) {
        if (body == null) return null;
        ScaleData scaleData = new ScaleData();
        scaleData.deviceSn = body.deviceSn;
        scaleData.uid = body.uid;
        scaleData.userId = body.userId;
        scaleData.memberId = body.memberId;
        scaleData.measureTime = !TextUtils.isEmpty(body.measureTime) ? DateUtil.stringToDate(body.measureTime) : null;
        scaleData.ppWeightKg = body.ppWeightKg;
        scaleData.ppFat = body.ppFat;
        scaleData.ppBMI = body.ppBMI;
        scaleData.ppBodyScore = body.ppBodyScore;
        scaleData.ppBodyHealth = body.ppBodyHealth;
        scaleData.ppBodyfatKg = body.ppBodyfatKg;
        scaleData.ppBodyFatSubCutPercentage = body.ppBodyFatSubCutPercentage;
        scaleData.ppLoseFatWeightKg = body.ppLoseFatWeightKg;
        scaleData.ppMuscleKg = body.ppMuscleKg;
        scaleData.ppBodySkeletal = body.ppBodySkeletal;
        scaleData.ppBodySkeletalKg = body.ppBodySkeletalKg;
        scaleData.ppMusclePercentage = body.ppMusclePercentage;
        scaleData.ppWaterPercentage = body.ppWaterPercentage;
        scaleData.ppProteinPercentage = body.ppProteinPercentage;
        scaleData.ppBoneKg = body.ppBoneKg;
        scaleData.ppVisceralFat = body.ppVisceralFat;
        scaleData.ppBMR = body.ppBMR;
        scaleData.ppBodyAge = body.ppBodyAge;
        scaleData.ppBodyType = body.ppBodyType;
        scaleData.ppBodyStandardWeightKg = body.ppBodyStandardWeightKg;
        scaleData.ppControlWeightKg = body.ppControlWeightKg;
        scaleData.ppFatControlKg = body.ppFatControlKg;
        scaleData.ppBodyMuscleControl = body.ppBodyMuscleControl;
        scaleData.ppFatGrade = body.ppFatGrade;
        scaleData.impedance = body.impedance;
        scaleData.impedance100EnCode = body.impedance100EnCode;

        // The colors are cached before the levels are parsed, but neither step depends on the
        // other. Both receive the same parsed object, which is null if the JSON fails to parse,
        // and then both do nothing.
        if (!TextUtils.isEmpty(body.statusMap)) {
            JSONObject status = parseStatusMap(body.statusMap);
            scaleData.cacheStatusColors(status);
            // Each call takes the statusMap field name and the BodyInfoUtil key prefix for that
            // metric. For example, "ppFat" is looked up under "Bodyfat", so its candidate keys run
            // from "Bodyfat_leve1_name" to "Bodyfat_leve9_name". The matching getter below must
            // use the same prefix.
            scaleData.ppWeightKgLevel = parseLevel(status, "ppWeightKg", "Weight");
            scaleData.ppFatLevel = parseLevel(status, "ppFat", "Bodyfat");
            scaleData.ppBMILevel = parseLevel(status, "ppBMI", "BMI");
            scaleData.ppBodyScoreLevel = parseLevel(status, "ppBodyScore", "BodyScore");
            scaleData.ppBodyHealthLevel = parseLevel(status, "ppBodyHealth", "BodyHealth");
            scaleData.ppBodyfatKgLevel = parseLevel(status, "ppBodyfatKg", "BodyFatKg");
            scaleData.ppBodyFatSubCutPercentageLevel = parseLevel(status, "ppBodyFatSubCutPercentage", "BodySubcutaneousFat");
            scaleData.ppLoseFatWeightKgLevel = parseLevel(status, "ppLoseFatWeightKg", "BodyLBW");
            scaleData.ppMuscleKgLevel = parseLevel(status, "ppMuscleKg", "mus");
            scaleData.ppBodySkeletalLevel = parseLevel(status, "ppBodySkeletal", "BodySkeletal");
            scaleData.ppBodySkeletalKgLevel = parseLevel(status, "ppBodySkeletalKg", "SkeletalMuscleKg");
            scaleData.ppMusclePercentageLevel = parseLevel(status, "ppMusclePercentage", "MusRate");
            scaleData.ppWaterPercentageLevel = parseLevel(status, "ppWaterPercentage", "water");
            scaleData.ppProteinPercentageLevel = parseLevel(status, "ppProteinPercentage", "proteinPercentage");
            scaleData.ppBoneKgLevel = parseLevel(status, "ppBoneKg", "bone");
            // Visceral fat is the one metric with the "_name_h4" suffix, and
            // getVisceralFatLevelText passes that same suffix so the key round-trips.
            scaleData.ppVisceralFatLevel = parseLevel(status, "ppVisceralFat", "visfat", "_name_h4");
            scaleData.ppBMRLevel = parseLevel(status, "ppBMR", "BMR");
            scaleData.ppBodyAgeLevel = parseLevel(status, "ppBodyAge", "physicalAgeValue");
            scaleData.ppBodyTypeLevel = parseLevel(status, "ppBodyType", "BodyType");
            scaleData.ppFatGradeLevel = parseLevel(status, "ppFatGrade", "FatGrade");
        }

        return scaleData;
    }

    /** 从 statusMap 缓存状态-颜色映射 */
    private void cacheStatusColors(JSONObject statusObj) {
        // The map is keyed by status text, not by metric. Two items with the same status text
        // share one entry, and the item visited last decides its color.
        if (statusObj == null) return;
        for (String key : statusObj.keySet()) {
            JSONObject item = statusObj.getJSONObject(key);
            if (item == null) continue;
            String status = item.getString("status");
            String statusColor = item.getString("statusColor");
            if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(statusColor)) {
                // The map is created lazily, so it stays null when no item has both a status and a
                // statusColor. It is @Transient, so it is never stored, and instances loaded from
                // the store fall through to getColor's fixed colors.
                if (mStatusColors == null) {
                    mStatusColors = new HashMap<>();
                }
                mStatusColors.put(status, statusColor);
            }
        }
    }

    /**
     * 优先按状态文本从本地 statusColor 表取色；取不到时再按正常/异常(#7BCB0C/#FFCC00)。
     */
    private int getColor(String statusText) {
        // A status color from the statusMap wins over the fixed colors. If the cached value is
        // missing or cannot be parsed, safeParseColor returns COLOR_INVALID and the fallback is
        // used.
        int color = COLOR_INVALID;
        if (mStatusColors != null && !TextUtils.isEmpty(statusText)) {
            String colorStr = mStatusColors.get(statusText);
            color = safeParseColor(colorStr);
        }
        if (color != COLOR_INVALID) {
            return color;
        }
        // Only these six texts count as normal. Any other text, including an empty one, gets
        // COLOR_ABNORMAL. So a metric with no level text is still colored as abnormal, not left
        // uncolored.
        boolean isNormal = !TextUtils.isEmpty(statusText) &&
                (TextUtils.equals("标准", statusText) || TextUtils.equals("优秀", statusText)
                        || TextUtils.equals("良好", statusText) || TextUtils.equals("很棒", statusText)
                        || TextUtils.equals("正常", statusText) || TextUtils.equals("年轻", statusText));
        String fallback = isNormal ? COLOR_NORMAL : COLOR_ABNORMAL;
        // The fallback strings are fixed valid hex values. Color.GRAY only guards against a parse
        // exception.
        try {
            return Color.parseColor(fallback);
        } catch (Exception e) {
            return Color.GRAY;
        }
    }

    /**
     * 安全解析颜色：校验非空、统一补 # 前缀、失败返回 0（由调用方兜底）。
     */
    private static int safeParseColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return COLOR_INVALID;
        }
        // Bare hex strings of 6 or 8 digits get a "#" prefix; for example, "7BCB0C" becomes
        // "#7BCB0C". Any other string without "#" is rejected before Color.parseColor is called.
        String normalized = colorStr.trim();
        if (!normalized.startsWith("#")) {
            if (normalized.matches("[0-9a-fA-F]{6}") || normalized.matches("[0-9a-fA-F]{8}")) {
                normalized = "#" + normalized;
            } else {
                return COLOR_INVALID;
            }
        }
        // Color.parseColor throws on a malformed value or an unknown color name. That exception is
        // turned into COLOR_INVALID so getColor can apply its fallback.
        try {
            return Color.parseColor(normalized);
        } catch (Exception e) {
            return COLOR_INVALID;
        }
    }

    /**
     * Any exception from fastjson is swallowed and returns null, which callers read as "no status
     * data".
     */
    private static JSONObject parseStatusMap(String statusInfo) {
        if (TextUtils.isEmpty(statusInfo)) return null;
        try {
            return JSON.parseObject(statusInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * levePrefix is placed after the level number, so it works as a suffix. The method scans
     * levels 1 through 9 and returns the first one whose BodyInfoUtil text equals the item's
     * "status". For example, if the text matches key "BMI_leve3_name", the stored level is 2.
     */
    private static int parseLevel(JSONObject status, String field, String leveJsonKey, String levePrefix) {
        if (status == null) return 0;
        JSONObject item = status.getJSONObject(field);
        if (item == null) return 0;
        String statusText = item.getString("status");
        if (TextUtils.isEmpty(statusText)) return 0;
        BodyInfoUtil bodyInfoUtil = BodyInfoUtil.getInstance();
        for (int i = 1; i <= 9; i++) {
            if (statusText.equals(bodyInfoUtil.getBodyInfo(leveJsonKey + "_leve" + i + levePrefix))) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Most metrics use the "_name" suffix.
     */
    private static int parseLevel(JSONObject status, String field, String leveJsonKey) {
        return parseLevel(status, field, leveJsonKey, "_name");
    }

    /**
     * Reverses parseLevel by adding 1 back to the stored index. For example, level 2 looks up
     * "Weight_leve3_name". A missing or empty lookup result is returned as "".
     */
    private static String getLevelText(String leveType, int level, String suffix) {
        BodyInfoUtil bodyInfoUtil = BodyInfoUtil.getInstance();
        String text = bodyInfoUtil.getBodyInfo(leveType + "_leve" + (level + 1) + suffix);
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private static String getLevelText(String leveType, int level) {
        return getLevelText(leveType, level, "_name");
    }

    /**
     * Computed from ppBMI, not from ppBMILevel or the status color cache.
     */
    public int getBMILevelColor() {
        return getBMIColorByValue();
    }

    /**
     * Every color getter of this form passes its level text to getColor, so it depends on the same
     * key prefix and suffix as its text getter.
     */
    public int getBodyAgeLevelColor() {
        return getColor(getBodyAgeLevelText());
    }

    public String getBMILevelText() {
        return getBMIStatusByValue();
    }

    public String getBodyAgeLevelText() {
        return getLevelText("physicalAgeValue", ppBodyAgeLevel);
    }

    /**
     * A non-positive ppBodyHealth returns no text before any level lookup is done.
     */
    public String getBodyHealthGradeText() {
        if (ppBodyHealth <= 0) return "";
        return getLevelText("BodyHealth", ppBodyHealthLevel);
    }

    /** BodyHealth 显示文案与 ppBMI 同源（偏瘦/标准/超重/肥胖） */
    public String getBodyHealthLevelText() {
        return getBMIStatusByValue();
    }

    public String getBodyTypeLevelText() {
        return getLevelText("BodyType", ppBodyTypeLevel);
    }

    public String getBodyScoreLevelText() {
        return getLevelText("BodyScore", ppBodyScoreLevel);
    }

    public String getFatLevelText() {
        return getLevelText("Bodyfat", ppFatLevel);
    }

    public String getWeightKgLevelText() {
        return getLevelText("Weight", ppWeightKgLevel);
    }

    public String getBodyfatKgLevelText() {
        return getLevelText("BodyFatKg", ppBodyfatKgLevel);
    }

    public String getBodyFatSubCutPercentageLevelText() {
        return getLevelText("BodySubcutaneousFat", ppBodyFatSubCutPercentageLevel);
    }

    public String getLoseFatWeightKgLevelText() {
        return getLevelText("BodyLBW", ppLoseFatWeightKgLevel);
    }

    public String getMuscleKgLevelText() {
        return getLevelText("mus", ppMuscleKgLevel);
    }

    public String getBodySkeletalLevelText() {
        return getLevelText("BodySkeletal", ppBodySkeletalLevel);
    }

    public String getBodySkeletalKgLevelText() {
        return getLevelText("SkeletalMuscleKg", ppBodySkeletalKgLevel);
    }

    public String getMusclePercentageLevelText() {
        return getLevelText("MusRate", ppMusclePercentageLevel);
    }

    public String getWaterPercentageLevelText() {
        return getLevelText("water", ppWaterPercentageLevel);
    }

    public String getProteinPercentageLevelText() {
        return getLevelText("proteinPercentage", ppProteinPercentageLevel);
    }

    public String getBoneKgLevelText() {
        return getLevelText("bone", ppBoneKgLevel);
    }

    public String getVisceralFatLevelText() {
        // Must use the same "_name_h4" suffix that toScaleData used when it parsed
        // ppVisceralFatLevel. Otherwise the rebuilt key will not match.
        return getLevelText("visfat", ppVisceralFatLevel, "_name_h4");
    }

    public String getBMRLevelText() {
        return getLevelText("BMR", ppBMRLevel);
    }

    public String getFatGradeLevelText() {
        return getLevelText("FatGrade", ppFatGradeLevel);
    }

    public int getBodyScoreLevelColor() {
        return getColor(getBodyScoreLevelText());
    }

    public int getFatLevelColor() {
        return getColor(getFatLevelText());
    }

    /** BodyHealth 显示文案与 ppBMI 同源（偏瘦/标准/超重/肥胖），按数值着色 */
    public int getBodyHealthLevelColor() {
        // Colored from ppBMI through the same thresholds as getBodyHealthLevelText, so the status
        // color cache is never used here.
        return getBMIColorByValue();
    }

    public int getBodyTypeLevelColor() {
        return getColor(getBodyTypeLevelText());
    }

    public int getWeightKgLevelColor() {
        return getColor(getWeightKgLevelText());
    }

    public int getBodyfatKgLevelColor() {
        return getColor(getBodyfatKgLevelText());
    }

    public int getBodyFatSubCutPercentageLevelColor() {
        return getColor(getBodyFatSubCutPercentageLevelText());
    }

    public int getLoseFatWeightKgLevelColor() {
        return getColor(getLoseFatWeightKgLevelText());
    }

    public int getMuscleKgLevelColor() {
        return getColor(getMuscleKgLevelText());
    }

    public int getBodySkeletalLevelColor() {
        return getColor(getBodySkeletalLevelText());
    }

    public int getBodySkeletalKgLevelColor() {
        return getColor(getBodySkeletalKgLevelText());
    }

    public int getMusclePercentageLevelColor() {
        return getColor(getMusclePercentageLevelText());
    }

    public int getWaterPercentageLevelColor() {
        return getColor(getWaterPercentageLevelText());
    }

    public int getProteinPercentageLevelColor() {
        return getColor(getProteinPercentageLevelText());
    }

    public int getBoneKgLevelColor() {
        return getColor(getBoneKgLevelText());
    }

    /**
     * The text comes from the "_name_h4" key, so any cached statusColor is found by that text, and
     * the normal or abnormal fallback also checks that text.
     */
    public int getVisceralFatLevelColor() {
        return getColor(getVisceralFatLevelText());
    }

    public int getBMRLevelColor() {
        return getColor(getBMRLevelText());
    }

    /**
     * FatGrade follows the standard "_name" lookup and the getColor fallback, like the other level
     * colors.
     */
    public int getFatGradeLevelColor() {
        return getColor(getFatGradeLevelText());
    }
}
