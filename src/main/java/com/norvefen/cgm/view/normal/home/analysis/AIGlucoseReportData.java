/*
 * Serializable holder that ties a report id and a date to a transmitter id, together with the AI
 * report summary and detail responses. toString prints every field. Serializing an instance also
 * requires the two response objects to be serializable when they are non-null.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import com.norvefen.cgm.data.model.remote.response.AiReportResponse;
import com.norvefen.cgm.data.model.remote.response.report.AiReportDetailResponse;

import java.io.Serializable;
import java.util.Date;

public class AIGlucoseReportData implements Serializable {
    public String transmitterId;
    public Date date;
    public String reportId;
    public AiReportResponse response;
    public AiReportDetailResponse detailResponse;

    @Override
    public String toString() {
        return "AIGlucoseReportData{" +
                "transmitterId='" + transmitterId + '\'' +
                ", date=" + date +
                ", reportId='" + reportId + '\'' +
                ", response=" + response +
                ", detailResponse=" + detailResponse +
                '}';
    }
}
