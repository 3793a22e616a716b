/*
 * Holds one coffee-scale frame in public fields: the current mode, brewing stage, sub-mode and the
 * weight and timer statuses from PPMorreState, plus the unit, the sign, gram weights, derived
 * ratios, flow rate and timer duration. Fields that are never set keep the Java defaults of null,
 * false and 0. toString prints only some fields, leaving out the sub-mode, unit, sign, liquid,
 * water, removed and cup weights, and the coffee-to-water ratio.
 */
package com.norveto.ppscale.vo;

import com.dornenex.ppbase.vo.PPUnitType;
import com.norveto.ppscale.business.morre.PPMorreState;

/**
 * 咖啡秤一帧数据，重量单位为克
 */
public class PPCoffeeScaleDataModel {
    public PPMorreState.PPCoffeeCurrentMode currentMode;
    public PPMorreState.PPCoffeeStage coffeeStage;
    public PPMorreState.PPCoffeeStageSubMode coffeeStageSubMode;
    public PPMorreState.PPWeightStatus weightStatus;
    public PPMorreState.PPTimerStatus timerStatus;
    public PPUnitType unit;
    public boolean isPlus;
    public double weight;
    public double coffeeWeight;
    public double coffeeLiquidWeight;
    public double totalWaterWeight;
    public double coffeeWaterRatio;
    public double brewRatio;
    public double removedWeight;
    public double cupWeight;
    public double flowRate;
    public int timerDuration;

    @Override
    public String toString() {
        return "PPCoffeeScaleDataModel{currentMode=" + currentMode + ", coffeeStage=" + coffeeStage
                + ", weightStatus=" + weightStatus + ", timerStatus=" + timerStatus + ", weight=" + weight
                + ", coffeeWeight=" + coffeeWeight + ", brewRatio=" + brewRatio + ", flowRate=" + flowRate
                + ", timerDuration=" + timerDuration + '}';
    }
}
