/*
 * Turns a PPBodyFatModel into the ordered list of metrics, each with a level and a title key.
 * buildList rates values with level against fixed or derived bounds and wraps each through add,
 * and getPpBodyDetailInfoModelToJsonVo returns the list inside JsonVo.
 */
package com.dornenex.ppcalculate.vo;

import com.dornenex.ppcalculate.PPBodyFatModel;
import com.dornenex.ppcalculate.data.PPBodyDetailInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 PPBodyFatModel 的结果整理成指标列表，并按标准范围给出每项的等级
 */
public class PPBodyDetailModel {

    private final PPBodyFatModel fatModel;

    public PPBodyDetailModel(PPBodyFatModel fatModel) {
        this.fatModel = fatModel;
    }

    public JsonVo getPpBodyDetailInfoModelToJsonVo() {
        return new JsonVo(buildList());
    }

    private List<PPBodyDetailInfoModel> buildList() {
        List<PPBodyDetailInfoModel> list = new ArrayList<>();
        PPBodyFatModel m = fatModel;
        // No weight gives an empty list; without impedance only weight and BMI are listed.
        if (m.weightKg <= 0) {
            return list;
        }
        float stdFat = m.standardFatPercentage();
        // Four bounds give levels 0-3 here, unlike the three-level fat rating behind bodyType.
        int fatLevel = level(m.fatPercentage, stdFat - 5, stdFat + 5, stdFat + 10);
        float stdMuscle = m.isMale ? 75 : 65;
        int muscleLevel = level(m.musclePercentage, stdMuscle - 5, stdMuscle + 5);
        int skeletalLevel = m.isMale ? level(m.skeletalMusclePercentage, 49, 59) : level(m.skeletalMusclePercentage, 40, 50);
        // A score below 60 is level 0, 60-79 is 1, 80-89 is 2, and 90 and up is 3.
        int scoreLevel = level(m.bodyScore, 60, 80, 90);
        add(list, "ppWeightKg", "Weight", round(m.weightKg), "kg",
                level(m.weightKg, m.standardWeightKg * 0.9f, m.standardWeightKg * 1.1f, m.standardWeightKg * 1.2f));
        // A BMI of 24.22 passes 18.5 and 24 but not 28, so it gets level 2 and the title
        // "BMI_leve3_name".
        add(list, "ppBMI", "BMI", round(m.bmi), "", level(m.bmi, 18.5f, 24, 28));
        if (!m.hasImpedance) {
            return list;
        }
        add(list, "ppFat", "Bodyfat", round(m.fatPercentage), "%", fatLevel);
        add(list, "ppBodyfatKg", "BodyFatKg", round(m.fatKg), "kg", fatLevel);
        add(list, "ppBodyFatSubCutPercentage", "BodySubcutaneousFat", round(m.subcutaneousFatPercentage), "%", fatLevel);
        add(list, "ppLoseFatWeightKg", "BodyLBW", round(m.loseFatWeightKg), "kg", -1);
        add(list, "ppMuscleKg", "mus", round(m.muscleKg), "kg", muscleLevel);
        add(list, "ppMusclePercentage", "MusRate", round(m.musclePercentage), "%", muscleLevel);
        add(list, "ppBodySkeletal", "BodySkeletal", round(m.skeletalMusclePercentage), "%", skeletalLevel);
        add(list, "ppBodySkeletalKg", "SkeletalMuscleKg", round(m.skeletalMuscleKg), "kg", skeletalLevel);
        add(list, "ppWaterPercentage", "water", round(m.waterPercentage),
                "%", m.isMale ? level(m.waterPercentage, 55, 65) : level(m.waterPercentage, 45, 60));
        add(list, "ppProteinPercentage", "proteinPercentage", round(m.proteinPercentage), "%", level(m.proteinPercentage, 16, 20));
        add(list, "ppBoneKg", "bone", round(m.boneKg), "kg", m.isMale ? level(m.boneKg, 2.5f, 3.2f) : level(m.boneKg, 1.8f, 2.5f));
        // Visceral fat builds its own title with an extra "_h4" suffix, so it cannot go through
        // add.
        list.add(new PPBodyDetailInfoModel("ppVisceralFat", "visfat", m.visceralFat, "",
                level(m.visceralFat, 10, 15), "visfat_leve" + (level(m.visceralFat, 10, 15) + 1) + "_name_h4"));
        // Mifflin-St Jeor estimate; BMR is level 0 below 95% of it and level 1 otherwise. Trace:
        // 700 + 1062.5 − 150 + 5 = 1617.5, bound 1536.6, so 1560 is level 1.
        float mifflin = 10 * m.weightKg + 6.25f * m.heightCm - 5 * m.age + (m.isMale ? 5 : -161);
        add(list, "ppBMR", "BMR", m.bmr, "kcal", level(m.bmr, mifflin * 0.95f));
        add(list, "ppBodyAge", "BodyAge", m.bodyAge, "", -1);
        add(list, "ppBodyType", "BodyType", m.bodyType, "", -1);
        add(list, "ppBodyScore", "BodyScore", m.bodyScore, "", scoreLevel);
        // The health value is the score's level, not the score.
        add(list, "ppBodyHealth", "BodyHealth", scoreLevel, "", scoreLevel);
        add(list, "ppBodyStandardWeightKg", "BodyStandardWeight", round(m.standardWeightKg), "kg", -1);
        add(list, "ppControlWeightKg", "ControlWeight", round(m.controlWeightKg), "kg", -1);
        add(list, "ppFatControlKg", "FatControl", round(m.fatControlKg), "kg", -1);
        add(list, "ppBodyMuscleControl", "MuscleControl", round(m.muscleControlKg), "kg", -1);
        add(list, "ppBodyFatGrade", "FatGrade", m.fatGrade, "", m.fatGrade);
        return list;
    }

    /**
     * level 为 -1 时该项没有标准
     */
    private static void add(List<PPBodyDetailInfoModel> list, String key, String name, Object value, String unit, int level) {
        // Level 0 maps to "..._leve1_name"; -1 gives a null title, so the item has no standard.
        String title = level < 0 ? null : name + "_leve" + (level + 1) + "_name";
        list.add(new PPBodyDetailInfoModel(key, name, value, unit, level, title));
    }

    /**
     * value 落在第几个区间：小于 bounds[0] 为 0，依此类推
     */
    private static int level(float value, float... bounds) {
        int i = 0;
        // bounds are expected in ascending order; a value equal to a bound falls into the higher
        // interval.
        while (i < bounds.length && value >= bounds[i]) {
            i++;
        }
        return i;
    }

    private static float round(float value) {
        // One decimal place, e.g. 21.26 becomes 21.3.
        return Math.round(value * 10) / 10f;
    }

    public static class JsonVo {
        /**
         * Exposed through getLefuBodyData and held as given, not copied.
         */
        private final List<PPBodyDetailInfoModel> lefuBodyData;

        public JsonVo(List<PPBodyDetailInfoModel> lefuBodyData) {
            this.lefuBodyData = lefuBodyData;
        }

        public List<PPBodyDetailInfoModel> getLefuBodyData() {
            return lefuBodyData;
        }
    }
}
