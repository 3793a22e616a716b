/*
 * Holds one report entry's code, status and start and end times behind getters and setters. Fields
 * start as empty strings and 0, so an object from the no-argument constructor returns no null
 * values until a setter stores one.
 */
package com.norvefen.cgm.data.model.remote.response.report;

public class ReportItem {

    /**
     * 编码
     */
    private String TransId = "";
    /**
     * 状态
     */
    private int Status = 0;

    /**
     * 开始时间
     */
    private String StartTime = "";

    /**
     * 结束时间
     */
    private String EndTime = "";

    public String getEndTime() {
        return EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTransId() {
        return TransId;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTransId(String transId) {
        TransId = transId;
    }

    public ReportItem() {

    }

    /**
     * Arguments map in field order, reportCode to TransId and state to Status; null times are
     * stored as given, replacing the empty defaults.
     */
    public ReportItem(String reportCode, int state, String startTime, String endTime) {
        this.TransId = reportCode;
        this.Status = state;
        this.StartTime = startTime;
        this.EndTime = endTime;
    }

    @Override
    public String toString() {
        // Labels use the constructor's parameter names, reportCode and state, not the field names.
        return "ReportItem{" +
                "reportCode='" + TransId + '\'' +
                ", state=" + Status +
                ", startTime='" + StartTime + '\'' +
                ", endTime='" + EndTime + '\'' +
                '}';
    }
}
