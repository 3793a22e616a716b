/*
 * Holds one body-fat percentage in a public float field.
 */
package com.dornenex.ppbase.vo;

/**
 * 秤内计算好的体脂率(%)
 */
public class PPBodyFatInScaleVo {
    public float ppFat;
}
