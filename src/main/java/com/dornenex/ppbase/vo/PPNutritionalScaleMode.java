/*
 * Two modes that PPFoodScaleState.scaleMode can take.
 */
package com.dornenex.ppbase.vo;

/**
 * 营养秤模式：食物称重或普通称重
 */
public enum PPNutritionalScaleMode {
    PPNutritionalScaleModeWeight,
    PPNutritionalScaleModeFood
}
