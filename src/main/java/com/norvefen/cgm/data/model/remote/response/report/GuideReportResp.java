/*
 * Carries a guide report as a single string from the server.
 */
package com.norvefen.cgm.data.model.remote.response.report;

public class GuideReportResp {

    /**
     * 指导报告
     */
    public String GuideReport;

}
