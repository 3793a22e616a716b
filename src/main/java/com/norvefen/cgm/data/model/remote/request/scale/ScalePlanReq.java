/*
 * Carries one member's weight plan for one scale. Weights and dates travel as strings, so no
 * number or date format is checked here.
 */
package com.norvefen.cgm.data.model.remote.request.scale;

public class ScalePlanReq {
    /**
     * 目标体重
     */
    public String targetWeight;
    /**
     * 开始体重
     */
    public String startWeight;
    /**
     * 开始日期
     */
    public String startDate;
    /**
     * 结束日期
     */
    public String endDate;

    /**
     * 用户id
     * */
    public String memberId;
    /**
     *体脂秤唯一Id
     * */
    public String uid;
}
