/*
 * Holds one food-scale reading in public fields set by the parser: the weight, the unit, the scale
 * state, a sign flag and, for history records, the food number, food info and timestamp; toString
 * prints every field except foodInfo.
 */
package com.norveto.ppscale.vo;

import com.dornenex.ppbase.vo.PPFoodScaleState;
import com.dornenex.ppbase.vo.PPUnitType;

/**
 * 食物秤一次读数：重量、单位、秤状态，历史数据时带食物信息与时间
 */
public class LFFoodScaleGeneral {
    public double lfWeightKg;
    /**
     * Grams stay the unit unless the parser sets another one.
     */
    public PPUnitType unit = PPUnitType.PPUnitG;
    public PPFoodScaleState scaleState;
    /**
     * 0 表示读数为负，1 表示为正
     */
    public int thanZero = 1;
    public int foodNumber;
    public PPKorreFoodInfo foodInfo;
    public long timeStamp;

    public PPFoodScaleState getScaleState() {
        return scaleState;
    }

    @Override
    public String toString() {
        return "LFFoodScaleGeneral{lfWeightKg=" + lfWeightKg + ", unit=" + unit + ", scaleState=" + scaleState
                + ", thanZero=" + thanZero + ", foodNumber=" + foodNumber + ", timeStamp=" + timeStamp + '}';
    }
}
