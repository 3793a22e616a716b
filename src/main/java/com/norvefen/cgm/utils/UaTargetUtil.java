/*
 * Holds the uric-acid target groups in a lazily created singleton and classifies a measured value
 * against one group's thresholds. createCache fills the list with five built-in groups, setCache
 * can replace it with a non-empty list, and getCache hands out the live list. getLevel rounds the
 * value and each threshold to one decimal place with Tool.getDecimal. It tests high first, then
 * low, then the normal range, and returns one of the UA_LEVEL constants.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.UricacidMeasureDto;
import com.norvefen.cgm.data.model.remote.response.ua.UaTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿酸控制目标帮助类
 */
public class UaTargetUtil {

    public static final int UA_LEVEL_UNKONWN = 0;   //未知
    public static final int UA_LEVEL_NORMAL = 1;    //正常
    public static final int UA_LEVEL_LOW = 2;       //偏低
    public static final int UA_LEVEL_HIGH = 3;      //偏高
    
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static UaTargetUtil instance;
    public List<UaTarget> targets = new ArrayList<>();

    public static UaTargetUtil getInstance() {
        if (instance == null) {
            synchronized (UaTargetUtil.class) {
                if (instance == null) {
                    instance = new UaTargetUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        // Clears whichever list is held, which after setCache is the caller's own list.
        targets.clear();
    }

    /**
     * 创建缓存
     */
    public void createCache() {
        // Clearing first means repeated calls always leave exactly five entries.
        clearCache();

        // 1
        UaTarget t1 = new UaTarget();
        t1.GroupCode = "1";
        t1.GroupName = "健康成人";
        t1.GroupDesc = "男性/月经不规律或已停经女性";
        t1.TargetHigh = "420";
        t1.HighThreshold = "420";
        t1.TargetLow = "";
        t1.LowThreshold = "";
        t1.SortOrder = 1;
        targets.add(t1);

        // 2
        UaTarget t2 = new UaTarget();
        t2.GroupCode = "2";
        t2.GroupName = "健康成人";
        t2.GroupDesc = "月经基本规律女性";
        t2.TargetHigh = "360";
        t2.HighThreshold = "360";
        t2.TargetLow = "";
        t2.LowThreshold = "";
        t2.SortOrder = 2;
        targets.add(t2);

        // 3
        UaTarget t3 = new UaTarget();
        t3.GroupCode = "3";
        t3.GroupName = "无症状高尿酸血症人群";
        t3.GroupDesc = "已确诊高尿酸血症，无痛风史";
        t3.TargetHigh = "420";
        t3.HighThreshold = "420";
        t3.TargetLow = "";
        t3.LowThreshold = "";
        t3.SortOrder = 3;
        targets.add(t3);

        // 4
        UaTarget t4 = new UaTarget();
        t4.GroupCode = "4";
        t4.GroupName = "痛风人群";
        t4.GroupDesc = "无痛风石或无慢性痛风性关节炎";
        t4.TargetHigh = "360";
        t4.HighThreshold = "360";
        t4.TargetLow = "";
        t4.SortOrder = 4;
        targets.add(t4);

        // 5
        UaTarget t5 = new UaTarget();
        t5.GroupCode = "5";
        t5.GroupName = "痛风人群";
        t5.GroupDesc = "有痛风石或有慢性痛风性关节炎";
        t5.TargetHigh = "300";
        t5.HighThreshold = "300";
        t5.TargetLow = "180";
        t5.LowThreshold = "180";
        t5.SortOrder = 5;
        targets.add(t5);
    }

    /**
     * 获取缓存数据
     */
    public List<UaTarget> getCache() {
        return targets;
    }

    /**
     * 设置缓存数据
     */
    public void setCache(List<UaTarget> list) {
        if (list != null && !list.isEmpty()) {
            // The list is stored by reference, not copied, and a null or empty list keeps the
            // previous targets.
            targets = list;
        }
    }

    /**
     * 获取等级
     */
    public static int getLevel(UaTarget t, UricacidMeasureDto dto) {
        if (t != null && dto != null) {
            return getLevel(t, dto.Value);
        }
        return UA_LEVEL_UNKONWN;
    }
    
    /**
     * 获取等级
     */
    public static int getLevel(UaTarget t, String value) {
        int level = UA_LEVEL_UNKONWN;
        if (t != null && !TextUtils.isEmpty(value)) {
            // A non-numeric value or threshold makes Float.parseFloat throw to the caller; only
            // null or empty strings are screened here.
            float val = Tool.getDecimal(Float.parseFloat(value), 1);
            // 偏高 = UricAcid>=HighThreshold
            if (!TextUtils.isEmpty(t.HighThreshold) && val >= Tool.getDecimal(Float.parseFloat(t.HighThreshold), 1)) {
                level = UA_LEVEL_HIGH;
            }
            // 偏低 = UricAcid < LowThreshold
            else if (!TextUtils.isEmpty(t.LowThreshold) && val < Tool.getDecimal(Float.parseFloat(t.LowThreshold), 1)) {
                level = UA_LEVEL_LOW;
            }
            // 正常 = UricAcid >= TargetLow && UricAcid < TargetHigh
            else {
                // An empty bound counts as 0. For group 1 (TargetLow empty, TargetHigh 420), a
                // value of 400 gives low 0 and high 420, so it is normal.
                float low = TextUtils.isEmpty(t.TargetLow) ? 0 : Tool.getDecimal(Float.parseFloat(t.TargetLow), 1);
                float high = TextUtils.isEmpty(t.TargetHigh) ? 0 : Tool.getDecimal(Float.parseFloat(t.TargetHigh), 1);
                if (val >= low && val < high) {
                    level = UA_LEVEL_NORMAL;
                }
            }
        }
        return level;
    }
}
