/*
 * Holds an AI glucose report split into sections: an overview and a trend comparison as a title
 * with one paragraph, four Item sections with text lines and structured rows, a meal advice block,
 * an error text and a report time. Two reports count as the same when their reportTime strings
 * match, and isAvailable returns true only when the overview, the four Item sections and a
 * non-empty reportTime are all present. The nested types are Serializable like the outer class, so
 * the whole tree serialises together.
 */
package com.norvefen.cgm.data.model.remote.response.report;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * ai报告响应实体
 */
public class AiReportDetailResponse implements Serializable {

    /**
     * 概览
     */
    public OverView overview;

    /**
     * 关键洞察
     */
    public Item insights;

    /**
     * 异常检查
     */
    public Item abnormal;

    /**
     * 核心数据指标
     */
    public Item metrics;

    /**
     * 可执行建议
     */
    public Item advice;

    /**
     * 错误数据
     */
    public String ErrorData;

    /**
     * 报告时间
     */
    public String reportTime;

    /**
     * 饮食建议
     */
    public MealResponse mealResponse;

    /**
     * 血糖趋势比较
     */
    public OverView trendCompare;

    @Override
    public String toString() {
        return "AiReportDetailResponse {" +
                "overview=" + overview +
                ", insights=" + insights +
                ", abnormal=" + abnormal +
                ", metrics=" + metrics +
                ", advice=" + advice +
                ", ErrorData=" + ErrorData +
                ", reportTime=" + reportTime +
                ", mealResponse=" + mealResponse +
                ", trendCompare=" + trendCompare +
                '}';
    }

    /**
     * 当前报告与传入报告是否相同
     * @param aiReportDetail 用于与当前报告比较的报告
     * @return 是否相同
     */
    public boolean equals(AiReportDetailResponse aiReportDetail) {
        // A null argument counts as a different report.
        if(aiReportDetail != null) {
            // Only reportTime is compared and all content is ignored, so two reports with equal
            // times but different text count as the same; two null times also match.
            return TextUtils.equals(reportTime,aiReportDetail.reportTime);
        } else {
            return false;
        }
    }

    /**
     * 当前报告是否可用
     * @return 是否可用
     */
    public boolean isAvailable() {
        // mealResponse, trendCompare and ErrorData are not checked, so a report lacking them still
        // counts as available; an empty reportTime fails like a null one.
        return overview != null && insights != null && abnormal != null && metrics != null && advice != null && !TextUtils.isEmpty(reportTime);
    }

    /**
     * Shared by overview and trendCompare: one title and one paragraph.
     */
    public static class OverView implements Serializable {
        public String title;
        public String paragraph;

        @Override
        public String toString() {
            return "OverView {" +
                    "title=" + title +
                    ", paragraph=" + paragraph +
                    '}';
        }
    }

    /**
     * A section may carry plain lines in items, structured rows in itemList, or both; either list
     * is null when its key is absent.
     */
    public static class Item implements Serializable {
        public String title;
        public List<String> items;
        public List<ItemChild> itemList;

        @Override
        public String toString() {
            return "Item {" +
                    "title=" + title +
                    ", items=" + items +
                    ", itemList=" + itemList +
                    '}';
        }
    }

    /**
     * One structured row: a measured value and unit against a target value and unit, with status,
     * severity and explanation texts; all are Strings except stageReference, which stays false
     * when absent.
     */
    public static class ItemChild implements Serializable {
        public String complianceStatus;
        public String interpretation;
        public String name;
        public boolean stageReference;
        public String targetUnit;
        public String targetValue;
        public String unit;
        public String value;
        public String label;
        public String displayValue;
        public String severity;

        @Override
        public String toString() {
            return "ItemChild{" +
                    "complianceStatus='" + complianceStatus + '\'' +
                    ", interpretation='" + interpretation + '\'' +
                    ", name='" + name + '\'' +
                    ", stageReference=" + stageReference +
                    ", targetUnit='" + targetUnit + '\'' +
                    ", targetValue='" + targetValue + '\'' +
                    ", unit='" + unit + '\'' +
                    ", value='" + value + '\'' +
                    ", label='" + label + '\'' +
                    ", displayValue='" + displayValue + '\'' +
                    ", severity='" + severity + '\'' +
                    '}';
        }
    }

    /**
     * Meal advice: a title, the data it is based on, and advice lines.
     */
    public static class MealResponse implements Serializable {
        public String title;
        public String dataBasis;
        public List<String> items;

        @Override
        public String toString() {
            return "MealResponse {" +
                    "title=" + title +
                    ", dataBasis=" + dataBasis +
                    ", items=" + items +
                    '}';
        }
    }
}
