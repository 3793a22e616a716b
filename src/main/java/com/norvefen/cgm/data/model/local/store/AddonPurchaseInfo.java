/*
 * Holds the reward terms attached to an add-on service purchase: prize identity and images, the
 * required monitoring duration and amount, stock counters, a per-user limit and a validity window.
 * It is Serializable and exposes every field both publicly and through getters. It has no setters,
 * so anything that fills it writes the fields directly.
 */
package com.norvefen.cgm.data.model.local.store;

import java.io.Serializable;

/**
 * 增值服务的购买信息
 */
public class AddonPurchaseInfo implements Serializable {
    public String Uid;//唯一标识
    public String PrizeName;//赠送实物名称
    public float NeedDuration;//需要的持续血糖监测时长
    public double NeedAmount;//需要的金额
    public String PrizePic;//实物图片地址
    public String PrizeDialogPic;//领取奖品弹框图
    /**
     * Amount, SendCount and RemainingCount are stored independently; nothing here keeps
     * RemainingCount equal to Amount minus SendCount, so read the counter you actually need.
     */
    public int Amount;//赠送实物总数
    public int SendCount;//已经寄出的数量
    public int RemainingCount;//剩余赠送数量
    public int UserMaximum;//用户领取限量
    /**
     * Both time bounds stay as raw strings; this class neither parses nor compares them.
     */
    public String StartTime;//开始时间
    public String EndTime;//结束时间

    public String getUid() {
        return Uid;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public float getNeedDuration() {
        return NeedDuration;
    }

    public double getNeedAmount() {
        return NeedAmount;
    }

    public String getPrizePic() {
        return PrizePic;
    }

    public String getPrizeDialogPic() {
        return PrizeDialogPic;
    }

    public int getAmount() {
        return Amount;
    }

    public int getSendCount() {
        return SendCount;
    }

    public int getRemainingCount() {
        return RemainingCount;
    }

    public int getUserMaximum() {
        return UserMaximum;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    @Override
    public String toString() {
        return "AddonPurchaseInfo{" +
                "Uid='" + Uid + '\'' +
                ", PrizeName='" + PrizeName + '\'' +
                ", NeedDuration=" + NeedDuration +
                ", NeedAmount=" + NeedAmount +
                ", PrizePic='" + PrizePic + '\'' +
                ", PrizeDialogPic='" + PrizeDialogPic + '\'' +
                ", Amount=" + Amount +
                ", SendCount=" + SendCount +
                ", RemainingCount=" + RemainingCount +
                ", UserMaximum=" + UserMaximum +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                '}';
    }
}
