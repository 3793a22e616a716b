/*
 * Describes one task sent by the server: its code, name, icon, description, cycle, button text,
 * required count, award amount, progress and whether the award has been claimed. The int constants
 * are the known businessType values and the String constants are known taskCode values that
 * callers can compare against. taskCycle uses the codes 1, 2 and 3 documented on it.
 * completedTimes measured against taskTimes gives the progress.
 */
package com.norvefen.cgm.data.model.remote.response.task;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    /**
     * 业务类型，抽奖
     */
    public static final int BUSINESS_TYPE_LOTTERY = 1;
    /**
     * 业务类型，添加时长
     */
    public static final int BUSINESS_TYPE_DURATION = 2;
    /**
     * 业务类型，添加抽奖次数
     */
    public static final int BUSINESS_TYPE_LOTTERY_1 = 3;
    /**
     * 扫描心电试纸监测数据
     */
    public static final String TASK_CODE_1 = "T001";
    /**
     * 下载数据
     */
    public static final String TASK_CODE_3 = "T003";
    /**
     * 分享应用
     */
    public static final String TASK_CODE_4 = "T004";
    /**
     * 绑定健康手环
     */
    public static final String TASK_CODE_5 = "T005";
    /**
     * 绑定健康血压计
     */
    public static final String TASK_CODE_6 = "T006";
    /**
     * 任务编码
     */
    public String taskCode;
    /**
     * 任务名称
     */
    public String taskName;
    /**
     * 图标路径
     */
    public String iconPath;
    /**
     * 任务描述
     */
    public String taskDescription;
    /**
     * 任务周期：
     * 1: 一次，
     * 2： 每天，
     * 3：每周
     */
    public int taskCycle;
    /**
     * 业务类型
     */
    public int businessType;
    /**
     * 按钮描述
     */
    public String buttonDesc;
    /**
     * 任务次数
     */
    public int taskTimes;
    /**
     * 结算值、抽奖值
     */
    public int awardCount;
    /**
     * 已完成的次数
     */
    public int completedTimes;
    /**
     * 是否已领取奖励
     */
    public boolean claimed;

    @Override
    public String toString() {
        // Quotes the String fields and prints the numbers and claimed as they are. For example, a
        // T004 task with 1 of 3 completions prints taskCode='T004', then taskTimes=3 and
        // completedTimes=1.
        return "TaskInfo{" +
                "taskCode='" + taskCode + '\'' +
                ", taskName='" + taskName + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", taskDescription='" + taskDescription + '\'' +
                ", taskCycle=" + taskCycle +
                ", businessType=" + businessType +
                ", buttonDesc='" + buttonDesc + '\'' +
                ", taskTimes=" + taskTimes +
                ", awardCount=" + awardCount +
                ", completedTimes=" + completedTimes +
                ", claimed=" + claimed +
                '}';
    }
}
