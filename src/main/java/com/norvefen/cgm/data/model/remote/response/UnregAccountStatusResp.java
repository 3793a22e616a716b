/*
 * Reports whether account cancellation is allowed and, when it is not, a status string naming the
 * blocking reason. The static strings list the reason codes that this status may carry.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.io.Serializable;

public class UnregAccountStatusResp implements Serializable {
    /**
     * 用于返回用户是否允许注销账号
     * False 代表不允许，反馈 false 则状态字段值为不允许字符串原因
     */
    public boolean IsAllowCancelAccount;

    /**
     * 账号不允许注销，复述账号注销状态字段
     */
    public String StatusNotAllowedCancelAccount;

    /**
     * These codes are plain strings, so compare StatusNotAllowedCancelAccount against them with
     * equals.
     */
    public static String None = "None"; // 未使用和未绑定
    public static String StoreCardNotApplyshipmentOrOrderUnfinish = "StoreCardNotApplyshipmentOrOrderUnfinish"; // 存在买卡未取卡或未结束订单
    public static String UnfinishedAppStoreOrder = "UnfinishedAppStoreOrder"; // 存在应用内商城未完成的订单
    public static String YidunDoctorConsultationRightsNotUse = "YidunDoctorConsultationRightsNotUse"; // 存在易顿未使用的医生权益
    public static String ShoppingcashNotUse = "ShoppingcashNotUse"; // 存在购物金，未使用或未过期

    @Override
    public String toString() {
        return "UnregAccountStatusResp{" +
                "IsAllowCancelAccount='" + IsAllowCancelAccount + '\'' +
                ", StatusNotAllowedCancelAccount='" + StatusNotAllowedCancelAccount + '\'' +
                '}';
    }
}
