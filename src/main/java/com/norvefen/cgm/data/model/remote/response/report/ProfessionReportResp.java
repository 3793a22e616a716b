/*
 * Carries a professional report as a single string from the server.
 */
package com.norvefen.cgm.data.model.remote.response.report;

public class ProfessionReportResp {


    /**
     * 专业报告
     */
    public String ProfessionReport;

}
