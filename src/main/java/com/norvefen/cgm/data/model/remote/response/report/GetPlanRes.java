/*
 * Holds plan pages as ReportImg entries in received order; the list stays null when PlanImgs is
 * absent.
 */
package com.norvefen.cgm.data.model.remote.response.report;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A finished glucose management plan, as page images.
 */
public class GetPlanRes {
    @JSONField(name = "PlanImgs")
    private List<ReportImg> planImgs;

    public List<ReportImg> getPlanImgs() {
        return planImgs;
    }

    public void setPlanImgs(List<ReportImg> planImgs) {
        this.planImgs = planImgs;
    }
}
