/*
 * Describes one popup-activity reminder record: remindType holds one of the seven codes below,
 * which separate app from mini-program and strong popups from banners, plus end-of-wear and
 * activity-center popups.
 */
package com.norvefen.cgm.data.model.remote.request.activity;

/**
 * 弹框活动提醒记录
 */
public class ActivityRequest {

    /**
     * 强提醒/已弹出，再次打开APP不再提示
     */
    public static final int REMIND_TYPE_APP_HOME = 1;

    /**
     * banner提醒
     */
    public static final int REMIND_TYPE_APP_BANNER = 2;

    /**
     * 强提醒
     */
    public static final int REMIND_TYPE_MINI_PROGRAM_HOME = 3;

    /**
     * banner提醒
     */
    public static final int REMIND_TYPE_MINI_PROGRAM_BANNER = 4;

    /**
     * 结束佩戴提醒
     */
    public static final int REMIND_TYPE_APP_END_WEAR = 5;

    /**
     * app 活动弹框提醒
     */
    public static final int REMIND_TYPE_APP_ACTIVITY_CENTER = 6;

    /**
     * 小程序 活动弹框提醒
     */
    public static final int REMIND_TYPE_MINI_PROGRAM_ACTIVITY_CENTER = 7;

    public int remindType;


    /**
     * Extra details for the record. BizParams documents its isExistLastWear flag as meaningful
     * only when remindType is REMIND_TYPE_APP_END_WEAR (5).
     */
    public BizParams bizParams;

}
