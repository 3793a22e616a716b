package com.norvefen.cgm.data.model.remote.request.report;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Body of a report-reading application: the id it is made for.
 */
public class ReqReportApplyFor {
    @JSONField(name = "TransId")
    public String transId;

    public ReqReportApplyFor(String transId) {
        this.transId = transId;
    }
}
