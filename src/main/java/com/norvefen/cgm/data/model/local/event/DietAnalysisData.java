/*
 * Derives post-meal glucose figures from readings around a meal start time. The constructor stores
 * dateStart and then runs initData. initData rounds every reading's showGlu to one decimal and
 * takes the last reading at or before the start as the baseline. It matches later readings to that
 * baseline by glucoseId offset, filling the 20/40/60/80 slots and the peak within 60. It then
 * formats the peak rise and the 40-offset difference as strings.
 */
package com.norvefen.cgm.data.model.local.event;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 餐后事件分析数据
 */
public class DietAnalysisData {
    public List<Glucose> listAll;//所有血糖数据
    public Glucose glucoseBeforeMeal;//餐前
    public Glucose glucoseAfterMeal1;//餐后20
    public Glucose glucoseAfterMeal2;//餐后40
    public Glucose glucoseAfterMeal3;//餐后60
    public Glucose glucoseAfterMeal4;//餐后80
    public Glucose glucoseMax;//餐后60条以内血糖最大值
    public String raiseAmplitude;//血糖升高幅度
    public String fluctuate;//餐后40与餐前的血糖差值
    public Date dateStart;

    /**
     * dateStart must be assigned first because initData compares against it; a null or empty list
     * leaves every result field null.
     */
    public DietAnalysisData(List<Glucose> list, Date dateStart) {
        this.dateStart = dateStart;
        initData(list);
    }

    private void initData(List<Glucose> list) {
        if (list == null || list.isEmpty()) return;


        // map returns the same instances, so the rounding also changes the caller's Glucose
        // objects.
        listAll = list.stream().map(glucose -> {
            glucose.showGlu = Tool.getDecimal(glucose.showGlu, 1);
            return glucose;
        }).collect(Collectors.toList());
        listAll.stream().forEach((g) -> {
            if (g.time.before(dateStart) || DateUtil.isSameSecond(g.time, dateStart)) {
                glucoseBeforeMeal = g;
            } else if (glucoseBeforeMeal != null) {
                // Offsets count readings by id, not minutes: with baseline id 100, ids 120, 140,
                // 160 and 180 fill the four slots.
                int index = glucoseBeforeMeal.glucoseId;//本次数据起始index
                int index40 = index + 40;
                int index60 = index + 60;
                int index80 = index + 80;
                int gindex = g.glucoseId;
                //餐后20
                if (gindex == index+20) {
                    glucoseAfterMeal1 = g;
                }
                else if (gindex == index40){//餐后40
                    glucoseAfterMeal2 = g;
                }
                else if (gindex == index60){//餐后60
                    glucoseAfterMeal3 = g;
                }
                else if (gindex == index80){//餐后80
                    glucoseAfterMeal4 = g;
                }
                //最大血糖
                if (gindex <= index60) {//只计算餐后60条以内
                    if (glucoseMax==null) glucoseMax = g;
                    else if (g.showGlu > glucoseMax.showGlu) glucoseMax = g;
                }
            }
        });


        if (glucoseBeforeMeal != null) {
            //餐后60条以内血糖波动幅度
            if (glucoseMax != null && glucoseBeforeMeal.showGlu > 0) {
                // Computed only when the baseline is positive; e.g. peak 9.4 and baseline 6.1 give
                // "3.3", and abs keeps a drop positive too.
                float fd = Tool.getDecimal(glucoseMax.showGlu - glucoseBeforeMeal.showGlu, 1);
                raiseAmplitude = String.valueOf(Math.abs(fd));
            }

                if (glucoseAfterMeal2 != null && glucoseBeforeMeal.showGlu > 0) {
                    float fd = Tool.getDecimal(Math.abs(glucoseAfterMeal2.showGlu - glucoseBeforeMeal.showGlu), 1);
                    fluctuate = String.valueOf(fd);
                }

        }
    }
}
