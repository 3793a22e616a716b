/*
 * Computes report statistics over a list of glucose readings: average, standard deviation, counts
 * against thresholds, extremes and time-in-range percentage. Most methods count only a showGlu
 * above 0 as a valid reading. The three threshold counts getCountBetween, getHigherOrEqualsCount
 * and getHigherCount do not filter that way. A null or empty list yields 0, or null for the
 * extremes.
 */
package com.norvefen.cgm.utils;

import com.norvefen.cgm.data.model.local.Glucose;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报告的数值计算
 */
public class CalculteUtil {

    /**
     * 获取某一时间段内血糖值的平均值
     *
     * @param glucoseList
     * @return floatValue
     */
    public static float getAverage(List<Glucose> glucoseList) {
        if (glucoseList != null && glucoseList.size() > 0) {
            float total = 0;//总数
            int totalCount = 0;
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    totalCount++;
                    total += glucose.showGlu;
                }
            }
            if (totalCount > 0) {
                // Rounded half-up to one decimal: 5.0, 6.0 and 7.5 sum to 18.5, divided by 3 gives
                // 6.1666…, returned as 6.2. If there is no valid reading the method returns 0.
                return new BigDecimal(total / totalCount).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        return 0f;
    }

    /**
     * 获取某一时间段内在某个区间的血糖值数量
     *
     * @param glucoseList
     * @param minThresholdValue
     * @param maxThresholdValue
     * @return int
     */
    public static int getCountBetween(List<Glucose> glucoseList, float minThresholdValue, float maxThresholdValue) {
        // Thresholds pass through FormatUtil.transformatToFloat before comparing, as in the other
        // count methods.
        float min = FormatUtil.transformatToFloat(minThresholdValue + "", true);
        float max = FormatUtil.transformatToFloat(maxThresholdValue + "", true);
        int count = 0;//总数
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                // The range is half-open: a reading equal to min counts, and one equal to max does
                // not.
                if (glucose.showGlu >= min && glucose.showGlu < max) {
                    count++;
                }
            }
        }
        return count;
    }

    public static int getHigherOrEqualsCount(List<Glucose> glucoseList, float thresholdValue) {
        float high = FormatUtil.transformatToFloat(thresholdValue + "", true);
        int count = 0;//总数
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                // Unlike getHigherCount, a reading equal to the threshold is counted.
                if (glucose.showGlu >= high) {
                    count++;
                }
            }
        }
        return count;
    }

    public static int getHigherCount(List<Glucose> glucoseList, float thresholdValue) {
        float highValue = FormatUtil.transformatToFloat(thresholdValue + "", true);
        int count = 0;//总数
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > highValue) {
                    count++;
                }
            }
        }
        return count;
    }


    public static int getLowerCount(List<Glucose> glucoseList, float thresholdValue) {
        float lowValue = FormatUtil.transformatToFloat(thresholdValue + "", true);
        int count = 0;//总数
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                // Readings of 0 or below are left out, so missing values never count as low.
                if (glucose.showGlu > 0 && glucose.showGlu < lowValue) {
                    count++;
                }
            }
        }
        return count;
    }

    public static Glucose getMax(List<Glucose> glucoseList) {
        Glucose maxGlucose = null;
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    if (maxGlucose == null) {
                        maxGlucose = glucose;
                    } else if (maxGlucose.showGlu < glucose.showGlu) {
                        maxGlucose = glucose;
                    }
                }
            }
        }
        return maxGlucose;
    }

    public static Glucose getMin(List<Glucose> glucoseList) {
        Glucose minGlucose = null;
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    if (minGlucose == null) {
                        minGlucose = glucose;
                    } else if (minGlucose.showGlu > glucose.showGlu) {
                        minGlucose = glucose;
                    }
                }
            }
        }
        return minGlucose;
    }

    /**
     * 获取某一时间段内血糖值SD
     *
     * @param glucoseList
     * @return floatValue
     */
    public static float getSd(List<Glucose> glucoseList) {
        if (glucoseList != null && glucoseList.size() > 0) {
            float average = getAverage(glucoseList);

            float sd = 0;//偏差平方和
            int totalCount = 0;
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    totalCount++;
                    // Population deviation around the rounded average, divided by n rather than
                    // n-1. Readings 4 and 6 give average 5 and a squared sum of 2; 2/2 = 1, so the
                    // result is 1.0.
                    sd += Math.pow(glucose.showGlu - average, 2);
                }
            }
            if (totalCount > 0) {
                return new BigDecimal(Math.sqrt(sd / totalCount)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        return 0;
    }

    /**
     * 获取某一时间段Tir在目标范围值
     *
     * @param glucoseList
     * @return floatValue
     */
    public static float getTir(List<Glucose> glucoseList, float minThresholdValue, float maxThresholdValue) {
        int total = 0;//总数
        int inRange = 0;
        if (glucoseList != null && glucoseList.size() > 0) {
            for (Glucose glucose : glucoseList) {
                if (glucose.showGlu > 0) {
                    total++;
                    // Each reading is rounded to one decimal before the comparison, and both
                    // bounds are inclusive, unlike getCountBetween.
                    float tempValue = Tool.getDecimal(glucose.showGlu, 1);
                    if (tempValue >= minThresholdValue && tempValue <= maxThresholdValue) {
                        inRange++;
                    }
                }
            }
        }
        float value = 0;
        if (total > 0 && inRange != 0) {
            // Gives the share of valid readings in range as a percentage with one decimal: 3 of 4
            // gives 75.0. Thresholds here are used as passed, without FormatUtil normalization.
            value = Tool.getDecimal((float) (inRange * 1.0 / total * 100), 1);
        }
        return value;
    }
}
