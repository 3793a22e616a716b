/*
 * Holds an AI-generated interpretation of glucose data as four sections plus a report time. Each
 * section is a static nested Serializable class whose fields are lists of text items, and each has
 * a total list besides its topic lists. toString prints each section through the section's own
 * toString, so a null section or list shows as null.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.io.Serializable;
import java.util.List;

/**
 * 血糖AI解读
 */
public class AiReportResponse implements Serializable {
    /**
     * Each field shares its name with its nested type; inside this class an expression such as
     * summaryInfo.total refers to the field, not the type, because a variable name takes
     * precedence there.
     */
    public summaryInfo summaryInfo; // 内分泌科主任总结
    public mainAbnormalInfo mainAbnormalInfo; // 影响血糖的核心因素分析
    public importantIndicator importantIndicator; // 重点关注的血糖指标
    public healthySuggest healthySuggest; // 个性化健康建议
    /**
     * The report time is kept as raw text; nothing here parses it.
     */
    public String ReportTime;

    public AiReportResponse() {
    }

    @Override
    public String toString() {
        return "AiReportResponse{" +
                "summaryInfo=" + summaryInfo +
                ", mainAbnormalInfo=" + mainAbnormalInfo +
                ", importantIndicator=" + importantIndicator +
                ", healthySuggest=" + healthySuggest +
                ", ReportTime=" + ReportTime +
                '}';
    }

    /**
     * 总结
     */
    public static class summaryInfo implements Serializable {
        public List<String> actualityAnalysis; // 现状分析
        public List<String> trendAnalysis; // 趋势分析
        public List<String> total;

        /**
         * The no-argument constructor leaves every list null, so callers must check a list before
         * iterating it.
         */
        public summaryInfo() {
        }

        @Override
        public String toString() {
            return "summaryInfo{" +
                    "actualityAnalysis=" + actualityAnalysis +
                    ", trendAnalysis=" + trendAnalysis +
                    ", total=" + total +
                    '}';
        }
    }

    /**
     * 影响血糖的核心主要因素分析
     */
    public static class mainAbnormalInfo implements Serializable {
        public List<String> abnormalIndicator; // 异常血糖指标
        public List<String> explanation; // 病理注解
        public List<String> total;

        /**
         * As in the other sections, the lists start out null.
         */
        public mainAbnormalInfo() {
        }

        @Override
        public String toString() {
            return "mainAbnormalInfo{" +
                    "abnormalIndicator=" + abnormalIndicator +
                    ", explanation=" + explanation +
                    ", total=" + total +
                    '}';
        }
    }

    /**
     * 重点关注的血糖指标
     */
    public static class importantIndicator implements Serializable {
        public List<String> tir;
        public List<String> agp;
        public List<String> mapping;
        public List<String> mapping24;
        public List<String> total;

        public importantIndicator() {
        }

        @Override
        public String toString() {
            return "importantIndicator{" +
                    "tir=" + tir +
                    ", agp=" + agp +
                    ", mapping=" + mapping +
                    ", mapping24=" + mapping24 +
                    ", total=" + total +
                    '}';
        }
    }

    /**
     * 个性化健康建议
     */
    public static class healthySuggest implements Serializable {
        public List<String> diet; // 饮食建议
        public List<String> sport; // 运动建议
        public List<String> life; // 生活建议
        public List<String> bloodGlucose; // 血糖管理建议
        public List<String> total;

        public healthySuggest() {
        }

        @Override
        public String toString() {
            return "healthySuggest{" +
                    "diet=" + diet +
                    ", sport=" + sport +
                    ", life=" + life +
                    ", bloodGlucose=" + bloodGlucose +
                    ", total=" + total +
                    '}';
        }
    }
}
