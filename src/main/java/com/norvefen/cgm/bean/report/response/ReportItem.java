/*
 * Holds one report's identifier, numeric status, and start and end times as plain mutable fields.
 * They default to empty strings and 0, so a new item has no null fields until a setter stores one.
 */
package com.norvefen.cgm.bean.report.response;

/**
 * 报告的对象
 */

public class ReportItem {

    private String TransId = "";
    private int Status = 0;
    private String StartTime = "";
    private String EndTime = "";

    public ReportItem() {
    }

    /**
     * Assigns all four values directly, with no null or range checks.
     */
    public ReportItem(String transId, int status, String startTime, String endTime) {
        TransId = transId;
        Status = status;
        StartTime = startTime;
        EndTime = endTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getTransId() {
        return TransId;
    }

    public void setTransId(String transId) {
        TransId = transId;
    }

    /**
     * Labels TransId as reportCode and Status as state, so the log text uses different names from
     * the fields.
     */
    @Override
    public String toString() {
        return "ReportItem{" +
                "reportCode='" + TransId + '\'' +
                ", state=" + Status +
                ", startTime='" + StartTime + '\'' +
                ", endTime='" + EndTime + '\'' +
                '}';
    }
}
