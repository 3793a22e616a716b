/*
 * Holds one food-library entry and its nutrient values. Every field is a boxed Integer, Double or
 * String, so a value the device or server never supplied stays null instead of reading as 0, and
 * callers must check for null before unboxing. toString shows only the number, remote id, name,
 * weight and calories, and leaves out every nutrient after calories.
 */
package com.norveto.ppscale.vo;

/**
 * 食物秤食物库中的一项，营养值为每 100g 的含量
 */
public class PPKorreFoodInfo {
    public Integer foodNo;
    public String foodRemoteId;
    public String foodName;
    public Integer imageIndex;
    public Double foodWeight;
    public Double calories;
    public Double protein;
    public Double totalFat;
    public Double saturatedFat;
    public Double transFat;
    public Double totalCarbohydrates;
    public Double dietaryFiber;
    public Double sugars;
    public Double cholesterol;
    public Double sodium;
    public Double calciumMg;
    public Double vitaminAG;
    public Double vitaminB1G;
    public Double vitaminB2G;
    public Double vitaminB6G;
    public Double vitaminB12G;
    public Double vitaminCG;
    public Double vitaminDG;
    public Double vitaminEG;
    public Double niacinMg;
    public Double magnesiumMg;
    public Double phosphorusMg;
    public Double potassiumMg;
    public Double copperMg;
    public Double ironMg;
    public Double zincMg;
    public Double seleniumMg;
    public Double manganeseMg;

    @Override
    public String toString() {
        return "PPKorreFoodInfo{foodNo=" + foodNo + ", foodRemoteId='" + foodRemoteId + "', foodName='" + foodName
                + "', foodWeight=" + foodWeight + ", calories=" + calories + '}';
    }
}
