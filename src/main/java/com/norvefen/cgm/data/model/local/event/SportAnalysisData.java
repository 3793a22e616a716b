/*
 * Summarizes glucose around an exercise start time. The constructor stores dateStart and the
 * Setting, then runs initData. initData rounds each reading's showGlu to one decimal and picks the
 * last reading at or before the start as the baseline. It splits positive readings by glucoseId
 * into a before group of up to 20 (baseline included) and an after group of up to 80.
 * calculateBefore turns the first group into an average. calculateAfter turns the second into max,
 * min, their spread and low, in-range and high percentages, all stored as strings.
 */
package com.norvefen.cgm.data.model.local.event;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 运动事件分析数据
 */
public class SportAnalysisData {
    public List<Glucose> listAll;//所有血糖数据
    public Glucose before;//运动前
    public Glucose max;//运动后最大血糖
    public Glucose min;//运动后最低血糖
    public String fluctuate;//运动后波动幅度
    public String averageBefore;//运动前平均血糖
    public String high;//高血糖占比
    public String target;//达标占比
    public String low;//低血糖占比
    public Date dateStart;

    private Setting mSetting;

    /**
     * Both fields must be set before initData, which reads dateStart directly and mSetting through
     * calculateAfter.
     */
    public SportAnalysisData(List<Glucose> list, Date dateStart, Setting mSetting) {
        this.dateStart = dateStart;
        this.mSetting = mSetting;
        initData(list);
    }

    private void initData(List<Glucose> list) {
        if (list == null || list.isEmpty()) return;
        listAll = list.stream().map(glucose -> {
            // Rounding writes back into the caller's Glucose objects, since map returns the same
            // instances.
            glucose.showGlu = Tool.getDecimal(glucose.showGlu, 1);
            return glucose;
        }).collect(Collectors.toList());

        List<Glucose> listBefore = new ArrayList<>();
        List<Glucose> listAfter = new ArrayList<>();
        listAll.stream().forEach((g) -> {
            if (g.time.before(dateStart) || DateUtil.isSameSecond(g.time, dateStart)) {
                before = g;
            }
        });
        // With no baseline both lists stay empty, so both calculations return early and every
        // result string stays null.
        if (before != null) {
            listAll.stream().filter((g) -> g.showGlu > 0).forEach((g) -> {
                int index1 = g.glucoseId;
                int index2 = before.glucoseId;
                // With baseline id 100, ids 81 to 100 go before and 101 to 180 go after; readings
                // with showGlu 0 or less were already dropped by the filter.
                if (index1 > index2 - 20 && index1 <= index2) {//运动前平均血糖，前20条
                    listBefore.add(g);
                } else if (index1 > index2 && index1 <= index2 + 80) {//运动后80条数据
                    listAfter.add(g);
                }
            });
        }

        calculateBefore(listBefore);
        calculateAfter(listAfter);

    }


    private void calculateAfter(List<Glucose> listAfter) {
        if (listAfter == null || listAfter.isEmpty()) return;

        List<Glucose> listHypo = new ArrayList();
        List<Glucose> listTarget = new ArrayList<>();

        for (Glucose glucose : listAfter) {
            if (max == null || glucose.showGlu > max.showGlu) max = glucose;
            if (min == null || glucose.showGlu < min.showGlu) min = glucose;

            // Without a Setting nothing is classified, so low and target end at "0.0" and high at
            // "100.0".
            if (mSetting != null) {
                if (glucose.showGlu < mSetting.limit_hypoglycemia_mm) {
                    listHypo.add(glucose);
                } else if (glucose.showGlu >= mSetting.limit_hypoglycemia_mm
                        && glucose.showGlu <= mSetting.limit_hyperglycemia_mm) {
                    listTarget.add(glucose);
                }
            }
        }

        float hypoRate = 0.0F;
        // Percent of after-readings, rounded to one decimal: 3 low readings out of 60 give 5.0.
        if (listHypo.size() > 0) hypoRate = Tool.getDecimal((float) (listHypo.size() * 1.0 / listAfter.size() * 100), 1);

        float targetRate = 0.0F;
        if (listTarget.size() > 0) targetRate = Tool.getDecimal((float) (listTarget.size() * 1.0 / listAfter.size() * 100), 1);

        // High is the remainder rather than a count; e.g. 5.0 low and 71.7 target leave 23.3,
        // clamped to zero if rounding overshoots.
        float highRate = Tool.getDecimal(100.0F - hypoRate - targetRate, 1);
        if (highRate < 0) highRate = 0.0F;
        high = (highRate == 0.0F) ? "0.0" : String.valueOf(highRate);
        low = (hypoRate == 0.0F) ? "0.0" : String.valueOf(hypoRate);
        target = (targetRate == 0.0F) ? "0.0" : String.valueOf(targetRate);

        if (max != null && min != null) {
            // Spread is max minus min over the after window, so it is never negative.
            float f = Tool.getDecimal(max.showGlu - min.showGlu, 1);
            fluctuate = (f != 0.0F) ? String.valueOf(f) : "0.0";
        }


    }

    private void calculateBefore(List<Glucose> listBefore) {
        if (listBefore == null || listBefore.isEmpty()) return;

        float total = 0.0F;
        Glucose minTmp = null;
        Glucose maxTmp = null;

        for (Glucose glucose : listBefore) {
            float tmp = glucose.showGlu;
            total += tmp;
            if (minTmp != null && tmp >= minTmp.showGlu) {
                if (maxTmp != null && tmp <= maxTmp.showGlu) continue;
                maxTmp = glucose;
                continue;
            }
            minTmp = glucose;
        }

        // Average over the before window, e.g. a total of 61.0 over 10 readings gives "6.1".
        float avr = Tool.getDecimal(total / listBefore.size(), 1);
        averageBefore = String.valueOf(avr);
    }
}
