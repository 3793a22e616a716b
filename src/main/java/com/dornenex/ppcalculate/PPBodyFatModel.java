/*
 * Body-composition estimates computed once in the constructor from a base model and optional
 * scale-side values. calculate takes the fat percentage from the scale's own figure when it is
 * positive, else from the impedance formula, else from the BMI formula, and derives every other
 * field from weight and the resulting fat-free mass. The results are public fields that
 * PPBodyDetailModel reads.
 */
package com.dornenex.ppcalculate;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;
import com.dornenex.ppbase.vo.PPUserGender;
import com.dornenex.ppbase.vo.PPUserModel;

/**
 * 由体重、身高、年龄、性别和 20kHz 阻抗算出的体成分。
 * 去脂体重 FFM 用 Sun 等(2003)的 BIA 公式：男 -10.68 + 0.65·H²/R + 0.26·W + 0.02·R，
 * 女 -9.53 + 0.69·H²/R + 0.17·W + 0.02·R（H 厘米，R 欧姆，W 千克）；没有阻抗时体脂率用
 * Deurenberg 公式 1.2·BMI + 0.23·年龄 − 10.8·性别(男1女0) − 5.4。其余各项均由体重、FFM 推出。
 */
public class PPBodyFatModel {

    public final PPBodyBaseModel bodyBaseModel;
    public final boolean hasImpedance;
    public final boolean isMale;
    public final int age;
    public final int heightCm;
    public final float weightKg;
    public float bmi;
    public float fatPercentage;
    public float fatKg;
    public float loseFatWeightKg;
    public float waterPercentage;
    public float boneKg;
    public float muscleKg;
    public float musclePercentage;
    public float skeletalMuscleKg;
    public float skeletalMusclePercentage;
    public float proteinPercentage;
    public float subcutaneousFatPercentage;
    public int visceralFat;
    public int bmr;
    public int bodyAge;
    public float standardWeightKg;
    public float controlWeightKg;
    public float fatControlKg;
    public float muscleControlKg;
    public int bodyScore;
    /**
     * 体型 0-8：行为体脂偏低/标准/偏高，列为肌肉偏低/标准/偏高
     */
    public int bodyType;
    /**
     * 肥胖等级 0 偏瘦 1 标准 2 超重 3 肥胖
     */
    public int fatGrade;

    public PPBodyFatModel(PPBodyBaseModel bodyBaseModel, PPBodyFatInScaleVo bodyFatInScaleVo) {
        this.bodyBaseModel = bodyBaseModel;
        PPUserModel user = bodyBaseModel.getUserModel() != null ? bodyBaseModel.getUserModel() : new PPUserModel();
        // Any sex other than female counts as male.
        isMale = user.sex != PPUserGender.PPUserGenderFemale;
        age = user.age;
        heightCm = user.userHeight;
        weightKg = bodyBaseModel.getPpWeightKg();
        // Impedance is used only when weight and height are also positive.
        hasImpedance = bodyBaseModel.getImpedance() > 0 && weightKg > 0 && heightCm > 0;
        calculate(bodyFatInScaleVo);
    }

    private void calculate(PPBodyFatInScaleVo inScale) {
        // With no weight or height every result stays zero.
        if (weightKg <= 0 || heightCm <= 0) {
            return;
        }
        float h = heightCm / 100f;
        int sex = isMale ? 1 : 0;
        bmi = weightKg / (h * h);
        float ffm;
        if (inScale != null && inScale.ppFat > 0) {
            fatPercentage = inScale.ppFat;
            ffm = weightKg * (1 - fatPercentage / 100f);
        } else if (hasImpedance) {
            float r = bodyBaseModel.getImpedance();
            float index = heightCm * heightCm / r;
            // Trace for a man of 170 cm, 70 kg, age 30, 500 ohms: index 57.8, FFM = -10.68 + 37.57
            // + 18.2 + 10 = 55.09, fat 21.3%.
            ffm = isMale ? -10.68f + 0.65f * index + 0.26f * weightKg + 0.02f * r
                    : -9.53f + 0.69f * index + 0.17f * weightKg + 0.02f * r;
            // FFM is held between 25% and 95% of weight, so fat stays between 5% and 75%.
            ffm = clamp(ffm, weightKg * 0.25f, weightKg * 0.95f);
            fatPercentage = (weightKg - ffm) / weightKg * 100;
        } else {
            // Same man without impedance: 1.2·24.22 + 6.9 − 10.8 − 5.4 = 19.77%.
            fatPercentage = clamp(1.2f * bmi + 0.23f * age - 10.8f * sex - 5.4f, 5f, 75f);
            ffm = weightKg * (1 - fatPercentage / 100f);
        }
        fatKg = weightKg * fatPercentage / 100f;
        loseFatWeightKg = ffm;
        // Water is 73% of FFM and bone 4.25% of it, so the trace gives 57.5% water and 2.34 kg
        // bone.
        waterPercentage = ffm * 0.73f / weightKg * 100;
        boneKg = ffm * 0.0425f;
        muscleKg = ffm - boneKg;
        musclePercentage = muscleKg / weightKg * 100;
        // Janssen 等(2000)：骨骼肌 = 0.401·H²/R + 3.825·性别 − 0.071·年龄 + 5.102；无阻抗时取去脂体重的 0.53
        skeletalMuscleKg = hasImpedance
                ? 0.401f * heightCm * heightCm / bodyBaseModel.getImpedance() + 3.825f * sex - 0.071f * age + 5.102f
                : ffm * 0.53f;
        skeletalMusclePercentage = skeletalMuscleKg / weightKg * 100;
        proteinPercentage = Math.max(0, (muscleKg - ffm * 0.73f) / weightKg * 100);
        subcutaneousFatPercentage = fatPercentage * 0.85f;
        // For the trace, (24.22 − 13)·0.7 + 2.13 = 9.98, which rounds to 10; the result is at
        // least 1.
        visceralFat = Math.max(1, Math.round((bmi - 13) * 0.7f + fatPercentage * 0.1f + Math.max(0, age - 30) * 0.05f));
        // Katch-McArdle：370 + 21.6·FFM
        bmr = Math.round(370 + 21.6f * ffm);
        // Standard weight is the weight at BMI 22; controlWeightKg is positive when weight should
        // be gained.
        standardWeightKg = 22 * h * h;
        controlWeightKg = standardWeightKg - weightKg;
        float standardFat = standardFatPercentage();
        fatControlKg = weightKg * standardFat / 100f - fatKg;
        muscleControlKg = Math.max(0, standardWeightKg * (1 - standardFat / 100f) * 0.958f - muscleKg);
        // Body age stays within 10 years of real age, and the score between 50 and 100.
        bodyAge = Math.round(clamp(age + (fatPercentage - standardFat) * 0.5f, age - 10, age + 10));
        bodyScore = Math.round(clamp(100 - Math.abs(bmi - 22) * 3 - Math.abs(fatPercentage - standardFat), 50, 100));
        fatGrade = bmi < 18.5f ? 0 : bmi < 24 ? 1 : bmi < 28 ? 2 : 3;
        int fatLevel = fatPercentage < standardFat - 5 ? 0 : fatPercentage <= standardFat + 5 ? 1 : 2;
        float standardMuscle = isMale ? 75 : 65;
        int muscleLevel = musclePercentage < standardMuscle - 5 ? 0 : musclePercentage <= standardMuscle + 5 ? 1 : 2;
        // Fat level 2 and muscle level 1 give body type 7.
        bodyType = fatLevel * 3 + muscleLevel;
    }

    /**
     * 标准体脂率：男 15%，女 22%，30 岁后每 10 岁加 1%
     */
    public float standardFatPercentage() {
        // Age 45 gives 15 + 15/10 = 16.5% for a man; ages up to 30 add nothing.
        return (isMale ? 15 : 22) + Math.max(0, age - 30) / 10f;
    }

    private static float clamp(float value, float min, float max) {
        // If min exceeds max the result is min.
        return Math.max(min, Math.min(max, value));
    }
}
