/*
 * Holds a combined glucose and uric acid AI report as a list of sections, plus the report time as
 * a long and the input measurements it refers to. A Section may hold plain text content,
 * per-indicator subsections or typed advice items, and its id tells which section it is. Ids and
 * indicators are plain strings, so code reading them compares against the constants below.
 */
package com.norvefen.cgm.data.model.remote.response.report;

import java.io.Serializable;
import java.util.List;

/**
 * 血糖尿酸 AI 报告响应实体。
 */
public class GluUaAiReportResponse implements Serializable {

    /**
     * AI 报告树形结构。
     */
    public Report report;

    /**
     * 报告时间。
     */
    public long reportTime;

    /**
     * AI 报告输入上下文。
     */
    public Input input;

    public static class Report implements Serializable {
        public List<Section> sections;
    }

    public static class Section implements Serializable {
        /**
         * Known section ids; compare with equals, since id is a String.
         */
        public static final String ID_OVERALL_OBSERVATION = "overall_observation";
        public static final String ID_INTERPRETATION = "interpretation";
        public static final String ID_HEALTH_ADVICE = "health_advice";
        public static final String ID_NEXT_MEASUREMENT = "next_measurement";

        public String id;
        public List<String> content;
        public List<InterpretationSubSection> subsections;
        public List<HealthAdviceItem> items;
    }

    public static class InterpretationSubSection implements Serializable {
        /**
         * Values compared against indicator to tell glucose text from uric acid text.
         */
        public static final String INDICATOR_GLUCOSE = "glucose";
        public static final String INDICATOR_URIC_ACID = "uric_acid";

        public String indicator;
        public List<String> content;
    }

    public static class HealthAdviceItem implements Serializable {
        public String type;
        public List<String> content;
    }

    /**
     * All input ids, values and times are Strings and are not parsed here.
     */
    public static class Input implements Serializable {
        public String groupId;
        public String glucoseId;
        public String glucoseValue;
        public String timing;
        public String uricAcidId;
        public String uricAcidValue;
        public String measureTime;
        public String uricAcidMeasureTime;
        public String macAddr;
    }
}
