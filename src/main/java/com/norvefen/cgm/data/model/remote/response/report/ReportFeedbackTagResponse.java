/*
 * Holds one feedback tag option: code, value, display name and sort order, all strings.
 */
package com.norvefen.cgm.data.model.remote.response.report;

public class ReportFeedbackTagResponse {
    /**
     * 值编码
     */
    public String UID;

    /**
     * 值
     */
    public String LabelValue;

    /**
     * 名称
     */
    public String LabelName;

    /**
     * 排序
     */
    public String Ord;
}
