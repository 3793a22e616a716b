/*
 * Carries one HbA1c record from the server. Fastjson reads and writes its three timestamps in the
 * yyyy-MM-dd HH:mm:ss format, while the HbA1c value itself stays a string.
 */
package com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class GlycatedHemoglobinResp {
    //记录UID
    public String uid;
    //HbA1c值
    public String hba1cValue;
    //创建时间
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    public Date createdTime;
    //更新时间
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    public Date updatedTime;
    //检测时间
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    public Date detectionTime;
}
