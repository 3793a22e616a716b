/*
 * Reports one task's state: a status code that matches one of the three constants, its text, the
 * claim time as a raw string, the required and completed counts and the reward in minutes.
 */
package com.norvefen.cgm.data.model.remote.response.task;

import java.io.Serializable;

public class TaskStatus implements Serializable {
    /**
     * 未领取奖励
     */
    public static final int STATUS_UNCLAIMED = 0;
    /**
     * 已领取奖励
     */
    public static final int STATUS_CLAIMED = 1;
    /**
     * 完成
     */
    public static final int STATUS_COMPLETED = 2;
    /**
     * 任务编码
     */
    public String taskCode;
    /**
     * 任务状态
     */
    public int status;
    /**
     * 任务状态描述
     */
    public String statusDesc;
    /**
     * 领取时间
     */
    public String claimTime;
    /**
     * 任务次数
     */
    public int taskTimes;
    /**
     * 已完成的次数
     */
    public int completedTimes;
    /**
     * 任务奖励分钟时长
     */
    public int taskDuration;

    @Override
    public String toString() {
        // Log lines start with the label TaskState, followed by every field in declaration order.
        return "TaskState{" +
                "taskCode='" + taskCode + '\'' +
                ", status=" + status +
                ", statusDesc='" + statusDesc + '\'' +
                ", claimTime='" + claimTime + '\'' +
                ", taskTimes=" + taskTimes +
                ", completedTimes=" + completedTimes +
                ", taskDuration=" + taskDuration +
                '}';
    }
}
