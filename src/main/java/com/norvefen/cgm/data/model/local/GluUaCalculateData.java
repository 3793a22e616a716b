package com.norvefen.cgm.data.model.local;

import java.util.List;

/**
 * Statistics computed over dataList; type takes the GluBgMeasure TYPE_ values.
 */
public class GluUaCalculateData {
    public float avgValue;// 平均测量值
    public float maxValue;// 最大测量值
    public float minValue;// 最小测量值
    public float range;// 幅度
    public long minValueTime;// 最小测量值时间
    public long maxValueTime;// 最大测量值时间
    public List<GluBgMeasure> dataList;// 参与计算的测量值
    public int type;//0 : 血糖， 1 : 尿酸
}
