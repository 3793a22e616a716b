/*
 * Carries an AGP report as a single string from the server.
 */
package com.norvefen.cgm.data.model.remote.response.report;

public class AGPReportResp {

    /**
     * AGP报告
     */
    public String AGPReport;

}
