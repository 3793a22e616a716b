package com.norvefen.cgm.data.model.remote.request.report;

import java.util.Date;

/**
 * 生成包含尿酸数据的血糖 ai报告
 */
public class CreateGluUaAiReportRequest {
    public String userId;  // 患者的userId
    public String groupId; //分组ID
    public String macAddr; //设备code
    public String timing; //时段名称
    public String glucoseId; //血糖ID
    /**
     * No format annotation here, unlike OtaUpgradeResult, so fastjson's default Date form applies.
     */
    public Date measureTime; //血糖检测时间
    public String glucoseValue; //血糖值
    public String uricAcidId; //尿酸日志ID
    public Date uricAcidMeasureTime; //尿酸检测时间
    public String uricAcidValue; // 尿酸值
}
