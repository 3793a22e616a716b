package com.norvefen.cgm.data.model.remote.response.report;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One page image of a report or plan.
 */
public class ReportImg {
    @JSONField(name = "Url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
