package com.norvefen.cgm.data.model.local.overview;

/**
 * 总览 tab：关键指标模型
 */
public class KeyMetricsData {
    /**
     * Text fields are ready-made display strings. The float amplitude fields and the OverTarget
     * flags carry the numeric side of each metric.
     */
    public String sd;
    public String cv;
    /** 目标区域文案 */
    public String sdTarget;
    public String cvTarget;
    public float sdAmplitude;
    public float cvAmplitude;
    /** 是否超目标区域(用于变色) */
    public boolean sdOverTarget;
    public boolean cvOverTarget;

    /**
     * max, min and their times are display text, with a change against the day before and no flag.
     */
    public String max;
    public String min;
    public String maxTime;
    public String minTime;
    public float maxAmplitude;
    public float minAmplitude;
    /** 范围区域文案 */
    public String tarTarget;
    public String tirTarget;
    public String tbrTarget;
    /** 百分比文案 */
    public String tar;
    public String tir;
    public String tbr;
    public float tarAmplitude;
    public float tirAmplitude;
    public float tbrAmplitude;
    /** 是否超目标区域(用于变色) */
    public boolean tarOverTarget;
    public boolean tirOverTarget;
    public boolean tbrOverTarget;
    /** 平均血糖 */
    public String mg;
    /** 平均血糖达标范围 */
    public String mgTarget;
    public float mgAmplitude;
    /** 是否超目标区域(用于变色) */
    public boolean mgOverTarget;

    /**
     * lage follows the same text, target, amplitude and flag pattern as the other metrics.
     */
    public String lage;
    public String lageTarget;
    public float lageAmplitude;
    /** 是否超目标区域(用于变色) */
    public boolean lageOverTarget;
}
