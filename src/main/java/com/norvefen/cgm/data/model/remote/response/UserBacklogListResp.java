/*
 * Serializable record of one backlog entry held in nine String fields, together with a block of
 * public int and String constants that no method in the class reads. Eight of the fields have a
 * getter and a setter, and BacklogSourceType has only a getter. Values are stored exactly as
 * given, with no checks or conversion, so a field that is never set stays null. toString joins the
 * fields into one line of text for logging.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.io.Serializable;

public class UserBacklogListResp implements Serializable {
    /**
     * These codes are ints, but BacklogSourceType is a String, so any comparison needs a
     * conversion first, as in Integer.parseInt("1") == SOURCE_TYPE_PHONE.
     */
    public static final int SOURCE_TYPE_HOSPITAL = 0;

    public static final int SOURCE_TYPE_PHONE = 1;

    public static final int SOURCE_TYPE_WATCH = 2;

    /**
     * 健康日历 新增事件
     */
    public static final String SAVE_EVENT = "SAVE_EVENT";

    /**
     * 健康日历 删除事件
     */
    public static final String DELETE_EVENT = "DELETE_EVENT";

    /**
     * 刷新事件列表
     */
    public static final String REFRESH_USER_EVENT = "RefreshUserEvent";

    /**
     * The value mixes cases (SAVE_IsShowBC) even though the name is all caps. The values below
     * also switch between upper snake case and camel case, and String matching is case-sensitive,
     * so refer to these constants rather than retyping the literals.
     */
    public static final String SAVE_ISSHOWBC = "SAVE_IsShowBC";

    /**
     * 结束就诊
     */
    public static final String FINISH_TREATMENT = "FINISH_TREATMENT";

    /**
     * 就诊分享
     */
    public static final String SHARE_TREATMENT = "SHARE_TREATMENT";

    /**
     * 保存指血
     */
    public static final String SAVE_FINGERBLOOD = "SAVE_FINGERBLOOD";

    public static final String PUSH_MESSAGE_PREPARE_TREATMENT_OUT = "PushMessagePrepareTreatmentOut";

    public static final String UPDATE_BIND_4G_PRESSURE_RELATION = "UpdateBind4GPressureRelation";

    public static final String UPDATE_BIND_4G_BGM_RELATION = "UpdateBind4GBgmRelation";

    /**
     * 分配优惠券
     */
    public static final String PUSH_MESSAGE_COUPON = "DistributeCouponPopup";

    public static final String UPDATE_CONFIG_LOW_HIGH = "UPDATE_CONFIG_LOW_HIGH";

    public static final String UPDATE_REALTIME = "UPDATE_REALTIME";

    /**
     * 手表重新登录。
     */
    public static final String WATCH_LOGGED_IN = "WatchLoggedIn";

    /**
     * 手表退出登录
     */
    public static final String WATCH_LOGOUT = "WatchLogout";

    public static final String WATCH_LOGOUT_USE_PHONE = "WatchLogoutUsePhone";



    public static final String ANYTIME_REFRESH_DATA="AnytimeRefreshData";

    public static final String ANYTIME_REFRESH_CGM_GLUCOSE_DATA="AnytimeRefreshCgmGlucoseData";

    /**
     * The U id.
     */
    private String uid;

    /**
     * The Create time.
     */
    private String CreateTime;

    /**
     * The Update time.
     */
    private String UpdateTime;

    /**
     * The Schedule type.
     */
    private String ScheduleType;

    /**
     * The Detail content.
     */
    private String DetailContent;

    /**
     * The read flag.
     */
    private String IsRead;

    /**
     * The Complete time.
     */
    private String CompleteTime;

    /**
     * The Complete result.
     */
    private String CompleteResult;

    /**
     * It has a getter but no setter and toString leaves it out, so its value can be seen only
     * through getBacklogSourceType.
     */
    private String BacklogSourceType;

    public String getBacklogSourceType() {
        return BacklogSourceType;
    }

    public String getCompleteResult() {
        return CompleteResult;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDetailContent() {
        return DetailContent;
    }

    public String getIsRead() {
        return IsRead;
    }

    public String getScheduleType() {
        return ScheduleType;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    /**
     * Fields start with a capital letter, so each setter's lowercase parameter differs from its
     * field and needs no this prefix. setUid is the exception: there the names match, and this.uid
     * is required to reach the field.
     */
    public void setCompleteResult(String completeResult) {
        CompleteResult = completeResult;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDetailContent(String detailContent) {
        DetailContent = detailContent;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public void setScheduleType(String scheduleType) {
        ScheduleType = scheduleType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', so in the
        // output an unset field looks the same as the text null.
        return "UserBacklogListResp{" +
                "uid='" + uid + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", ScheduleType='" + ScheduleType + '\'' +
                ", DetailContent='" + DetailContent + '\'' +
                ", IsRead='" + IsRead + '\'' +
                ", CompleteTime='" + CompleteTime + '\'' +
                ", CompleteResult='" + CompleteResult + '\'' +
                '}';
    }
}
