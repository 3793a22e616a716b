/*
 * Turns weight or body-fat readings into five Y-axis tick values and builds X-axis date ranges
 * with edge labels. The compute*YTicks methods choose a padded start and a step from a fixed step
 * set, then hand off to computeTicks. computeTicks widens the step until four intervals reach the
 * largest value and keeps the top tick within the axis cap. The X-range methods take either
 * explicit dates or a day count and choose a day-level or month-level label pattern from the span.
 * All methods are static and share no state.
 */
package com.norvefen.cgm.view.widget.chart;

import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScaleAxisHelper {

    // ── 常量 ──
    public static final int TICK_COUNT = 5;
    /**
     * pickStep checks spans as MAX_K - 1 intervals, which are the four gaps between five ticks.
     */
    public static final int MAX_K = 5;
    public static final int MAX_MIDDLE_K = 3;
    public static final float WEIGHT_MAX = 200f;
    public static final float WEIGHT_MIN = 0.1f;
    /**
     * FAT_MIN is also the minimum padding for fat axes, and both MIN/MAX pairs are inclusive
     * filter bounds.
     */
    public static final float FAT_MAX = 70f;
    public static final float FAT_MIN = 3f;
    /**
     * Steps are in ascending order because computeTicks only walks forward through them.
     */
    public static final int[] WEIGHT_STEPS = {1, 2, 5, 10, 20, 50};
    public static final int[] FAT_STEPS = {1, 2, 5, 10, 20};

    /** X 轴范围结果 */
    public static class XRange {
        public Date start;
        public Date end;
        public String pattern;
        public String leftText;
        public String rightText;
    }

    // ── Y 轴计算 ──

    /** 计算体脂 Y 轴的 5 个刻度 */
    public static float[] computeFatYTicks(List<Float> values) {
        if (values == null || values.isEmpty()) {
            return new float[]{0, 20, 40, 60, 70};
        }
        if (values.size() == 1) {
            float v = values.get(0);
            int step = 2;
            // A single value starts from step 2, aligned at or below v - 5. For example, weight
            // 72.3 gives floor(67.3/2)*2 = 66, and then ticks 66, 68, 70, 72, 74.
            int minK = (int) Math.floor((v - 5f) / step) * step;
            return computeTicks(minK, step, (int) FAT_MAX, v, v, FAT_STEPS);
        }

        float min = findMin(values);
        float max = findMax(values);
        float range = max - min;
        double padding = Math.max(range * 0.1, FAT_MIN);
        int step = pickStep((range + 2 * padding), FAT_STEPS);
        int minK = (int) Math.floor((min - padding) / step) * step;
        return computeTicks(minK, step, (int) FAT_MAX, min, max, FAT_STEPS);
    }

    /** 计算体重 Y 轴的 5 个刻度 */
    public static float[] computeWeightYTicks(List<Float> values) {
        if (values == null || values.isEmpty()) {
            return new float[]{0, 50, 100, 150, 200};
        }
        if (values.size() == 1) {
            float v = values.get(0);
            int step = 2;
            int minK = (int) Math.floor((v - 5f) / step) * step;
            return computeTicks(minK, step, (int) WEIGHT_MAX, v, v, WEIGHT_STEPS);
        }

        float min = findMin(values);
        float max = findMax(values);
        float range = max - min;
        double padding = Math.max(range * 0.1, 2);
        // For example, 60 to 80 kg gives padding 2 and span 24. The first step with 4*step >= 24
        // is 10, so minK = floor(58/10)*10 = 50, giving ticks 50 to 90.
        int step = pickStep((range + 2 * padding), WEIGHT_STEPS);
        int minK = (int) Math.floor((min - padding) / step) * step;
        return computeTicks(minK, step, (int) WEIGHT_MAX, min, max, WEIGHT_STEPS);
    }

    /** 逐级增大步长直到 5 个刻度能覆盖最大值，再按上限 max 调整起点 */
    public static float[] computeTicks(int minK, int step, int max, float min, float realMax, int[] steps) {
        // A negative start is clamped to 0, so no branch below returns a first tick under zero.
        int k0 = minK < 0 ? 0 : minK;
        // If step is not in the set, indexOf gives 0, and any widening starts from the first step.
        int stepIndex = indexOf(steps, step);
        int K = step;

        // Widens the step until the top tick (k0 + 4K) reaches realMax or the set runs out. Each
        // new step recomputes k0 with the callers' padding rule, whose floor is 2 when max is 200
        // and FAT_MIN otherwise.
        while (k0 + K * 4 < realMax && stepIndex < steps.length - 1) {
            stepIndex++;
            K = steps[stepIndex];
            k0 = (int) Math.floor((min - Math.max((realMax - min) * 0.1, max == WEIGHT_MAX ? 2 : FAT_MIN)) / K) * K;
            k0 = k0 < 0 ? 0 : k0;
        }

        if (k0 + K * 4 <= max) {
            return linearTicks(k0, K);
        }

        // Otherwise slides the window so the top tick equals max, but only if the start stays
        // between 0 and floor(min). For example, fat 60 to 70 gives step 5 and start 55, but the
        // top of 75 exceeds 70, so start 50 gives 50, 55, 60, 65, 70.
        int maxShift = (int) Math.floor(min);
        int middleK0 = max - K * 4;
        if (middleK0 >= 0 && middleK0 <= maxShift) {
            return linearTicks(middleK0, K);
        }

        // The last resort keeps 0 and max with three K steps between them, so the final gap can
        // differ from K.
        return new float[]{0, K, K * 2, K * 3, max};
    }

    public static float[] linearTicks(int k0, int k1) {
        return new float[]{k0, k0 + k1, k1 * 2 + k0, k1 * 3 + k0, k0 + k1 * 4};
    }

    public static int indexOf(int[] arr, int value) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == value) {
                return i;
            }
        }
        return 0;
    }

    // ── X 轴计算 ──

    /** 选择 X 轴刻度渲染的索引 */
    public static int[] selectTickIndices(int pointCount) {
        if (pointCount <= 0) {
            return new int[0];
        }
        if (pointCount == 1) {
            return new int[]{0};
        }
        if (pointCount <= 3) {
            int[] indices = new int[pointCount];
            for (int i = 0; i < pointCount; i++) {
                indices[i] = i;
            }
            return indices;
        }

        // With more than three points, the first, middle and last indices are chosen. For example,
        // 6 points give a half-span of 2.5 and indices 0, 3, 5.
        double index = (pointCount - 1) / 2.0;
        int[] indices = new int[3];
        for (int i = 0; i < 3; i++) {
            indices[i] = (int) Math.round(i * index);
        }
        return indices;
    }

    /** 按起止日期计算 X 轴范围，跨度超过一年时按年月显示 */
    public static XRange computeXRange(Date startDate, Date endDate) {
        XRange result = new XRange();

        // A missing date defaults to the current time, so a one-sided range is still complete.
        Date end = endDate != null ? endDate : new Date();
        Date start = startDate != null ? startDate : new Date();

        start = DateUtil.currentDateStart(start);
        end = DateUtil.currentDateEnd(end);

        result.start = start;
        result.end = end;

        // Month-level labels are used only when end falls after start moved forward one year;
        // otherwise labels show month and day.
        result.pattern = end.after(DateUtil.getDateDelayYear(start, 1)) ? "yyyy/MM" : "MM/dd";
        result.leftText = DateUtil.formatCustomPattern(result.pattern, start);
        result.rightText = DateUtil.formatCustomPattern(result.pattern, end);

        return result;
    }

    /** 按天数计算 X 轴范围：0 为当天，30/90 为近 N 天，其他从第一条数据开始 */
    public static XRange computeXRange(int rangeDays, List<ScaleData> data, Date currentDate) {
        XRange result = new XRange();
        Date current = currentDate != null ? currentDate : new Date();
        Date end = DateUtil.currentDateEnd(current);
        Date start;
        String pattern;

        if (rangeDays == 0) {
            // 今日模式
            pattern = "HH:mm";
            result.start = DateUtil.currentDateStart(current);
            result.end = end;
            result.pattern = pattern;
            result.leftText = "00:00";
            result.rightText = "23:59";
            return result;
        }

        // Only 30 and 90 are treated as trailing windows. Any other non-zero value starts at the
        // first list element's measureTime, so list order, not the earliest time, sets the left
        // edge.
        if (rangeDays == 30 || rangeDays == 90) {
            start = DateUtil.getDateDelayDay(current, -rangeDays);
        } else if (data != null && !data.isEmpty() && data.get(0).measureTime != null) {
            // 其他范围：左边从第一条数据当天开始
            start = data.get(0).measureTime;
        } else {
            // 无数据时默认近 90 天
            start = DateUtil.getDateDelayDay(current, -90);
        }

        start = DateUtil.currentDateStart(start);
        result.start = start;
        result.end = end;
        // Unlike the date overload, both the span test and the right label use current rather than
        // end.
        pattern = current.after(DateUtil.getDateDelayYear(start, 1)) ? "yyyy/MM" : "MM/dd";
        result.pattern = pattern;
        result.leftText = DateUtil.formatCustomPattern(pattern, start);
        result.rightText = DateUtil.formatCustomPattern(pattern, current);

        return result;
    }

    // ── 辅助方法 ──

    public static List<Float> extractValidFats(List<ScaleData> rawData) {
        List<Float> validVals = new ArrayList<>();
        if (rawData != null) {
            for (ScaleData data : rawData) {
                // Null entries and readings outside FAT_MIN..FAT_MAX inclusive are skipped.
                if (data != null && data.ppFat >= FAT_MIN && data.ppFat <= FAT_MAX) {
                    validVals.add(data.ppFat);
                }
            }
        }
        return validVals;
    }

    public static List<Float> extractValidWeights(List<ScaleData> rawData) {
        List<Float> validVals = new ArrayList<>();
        if (rawData != null) {
            for (ScaleData data : rawData) {
                if (data != null && data.ppWeightKg >= WEIGHT_MIN && data.ppWeightKg <= WEIGHT_MAX) {
                    validVals.add(data.ppWeightKg);
                }
            }
        }
        return validVals;
    }

    public static float findMin(List<Float> list) {
        // Expects a non-empty list, because get(0) throws on an empty one; this is why both tick
        // callers return early on empty input.
        float min = list.get(0);
        for (float v : list) {
            if (v < min) {
                min = v;
            }
        }
        return min;
    }

    public static float findMax(List<Float> list) {
        float max = list.get(0);
        for (float v : list) {
            if (v > max) max = v;
        }
        return max;
    }

    public static int pickStep(double range, int[] stepSet) {
        for (int step : stepSet) {
            // Returns the smallest step whose four intervals cover range, or the largest step when
            // none does.
            if (step * (MAX_K - 1) >= range) {
                return step;
            }
        }
        return stepSet[stepSet.length - 1];
    }
}
