package com.norvefen.cgm.data.model.remote.response.report;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Application state of a report: 0 can apply, 1 being read, 2 ready, -1 rejected.
 */
public class ReportRes {
    @JSONField(name = "Code")
    private int code = -1;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ReportRes{code=" + code + '}';
    }
}
