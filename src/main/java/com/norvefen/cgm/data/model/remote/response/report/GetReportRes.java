/*
 * Holds report pages as ReportImg entries in received order; the list stays null when ReportImgs
 * is absent.
 */
package com.norvefen.cgm.data.model.remote.response.report;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A finished report, as page images.
 */
public class GetReportRes {
    @JSONField(name = "ReportImgs")
    private List<ReportImg> reportImgs;

    public List<ReportImg> getReportImgs() {
        return reportImgs;
    }

    public void setReportImgs(List<ReportImg> reportImgs) {
        this.reportImgs = reportImgs;
    }
}
