/*
 * Holds a weight plan for one scale member: start and target weights and dates as strings,
 * creation and update times as Dates, and a key.
 */
package com.norvefen.cgm.data.model.remote.response.scale;

import java.util.Date;

public class ScalePlanResp {

    /**
     * 主键
     */
    public String uid;

    /**
     * 用户选中的成员id
     */
    public String memberId;

    /**
     * 开始体重
     */
    public String startWeight;

    /**
     * 目标体重
     */
    public String targetWeight;

    /**
     * 开始日期
     */
    public String startDate;

    /**
     * 结束日期
     */
    public String endDate;

    /**
     * 创建日期
     */
    public Date createdTime;

    /**
     * 更新日期
     */
    public Date updatedTime;
}
