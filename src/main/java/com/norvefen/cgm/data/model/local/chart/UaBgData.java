/*
 * Summarizes two measurement lists, BG and UA, once in the constructor. For each list that is not
 * null it stores the list, its average, the measurements with the highest and lowest value, and
 * the spread between them rounded to one decimal. The fields are public and are not recomputed, so
 * changing a list afterwards leaves the figures stale.
 */
package com.norvefen.cgm.data.model.local.chart;

import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class UaBgData {

    public List<GluBgMeasure> listBg = new ArrayList<>();
    public List<GluBgMeasure> listUa = new ArrayList<>();

    public GluBgMeasure maxBg;
    public GluBgMeasure minBg;
    /**
     * -1 marks a spread not computed. averageBg defaults to 0 while averageUa defaults to -1, so a
     * null UA list gives -1 but an empty one gives 0.
     */
    public float amplitudeBg = -1f;
    public float averageBg;

    public GluBgMeasure maxUa;
    public GluBgMeasure minUa;
    public float averageUa = -1f;
    public float amplitudeUa = -1f;

    public UaBgData(List<GluBgMeasure> listBg, List<GluBgMeasure> listUa) {
        if (listBg != null) {
            this.listBg = listBg;
            averageBg = getAverage(listBg);
            maxBg = getMax(this.listBg);
            minBg = getMin(this.listBg);
            // Both are null only when the list is empty, which leaves the spread at -1.
            if (minBg != null && maxBg != null) {
                amplitudeBg = Tool.getDecimal(maxBg.getValue() - minBg.getValue(), 1);
            }
        }
        if (listUa != null) {
            this.listUa = listUa;
            averageUa = getAverage(listUa);
            maxUa = getMax(this.listUa);
            minUa = getMin(this.listUa);
            if (minUa != null && maxUa != null) {
                amplitudeUa = Tool.getDecimal(maxUa.getValue() - minUa.getValue(), 1);
            }
        }
    }

    private float getAverage(List<GluBgMeasure> data) {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        float all = 0f;
        for (GluBgMeasure item : data) {
            all += item.getValue();
        }
        // Values are summed as float, divided via Tool.divide and rounded with Tool.getDecimal:
        // 5.0, 6.0 and 6.5 sum to 17.5, about 5.83 before rounding to one decimal.
        return Tool.getDecimal(Tool.divide(all, data.size()).floatValue(), 1);
    }

    private GluBgMeasure getMax(List<GluBgMeasure> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        GluBgMeasure max = data.get(0);
        for (GluBgMeasure item : data) {
            // The empty branch keeps the current max only when it is strictly greater, so among
            // equal values the last one in the list wins.
            if (max.getValue() > item.getValue()) {
            } else {
                max = item;
            }
        }
        return max;
    }

    private GluBgMeasure getMin(List<GluBgMeasure> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        GluBgMeasure min = data.get(0);
        for (GluBgMeasure item : data) {
            // Likewise the current min is kept only when strictly smaller, so ties go to the later
            // measurement.
            if (min.getValue() < item.getValue()) {
            } else {
                min = item;
            }
        }
        return min;
    }

}
