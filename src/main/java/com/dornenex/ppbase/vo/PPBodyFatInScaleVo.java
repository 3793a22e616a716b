package com.dornenex.ppbase.vo;

import com.dornenex.ppbase.PPBodyBaseModel;

/**
 * 秤内计算好的体脂率(%)，连同原始测量
 */
public class PPBodyFatInScaleVo {
    public PPBodyBaseModel ppBodyBaseModel;
    public float ppFat;
}
