package com.norvefen.cgm.data.model.remote.request.glycatedhemoglobin;

/** 糖化血红蛋白信息删除 */
public class GlycatedHemoglobinDeleteReq {

    /** 糖化血红蛋白信息UID */
    public String uid;
}
