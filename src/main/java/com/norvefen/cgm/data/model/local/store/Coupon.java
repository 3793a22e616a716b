/*
 * Serializable coupon record: monetary values and the minimum spend arrive as strings, time bounds
 * as Date objects, and classification as string or int codes. Only getAmount converts anything;
 * the text getters hand the raw strings back.
 */
package com.norvefen.cgm.data.model.local.store;

import android.text.TextUtils;

import com.norvefen.cgm.utils.Tool;

import java.io.Serializable;
import java.util.Date;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

    public static final String PROVIDE_TYPE_USER_RECEIVE = "UserReceive";//用户领用
    public static final String PROVIDE_TYPE_IMPORT = "Import";//后台导入
    public static final String PROVIDE_TYPE_SPECIAL_CONDITION = "SpecialCondition";//特定条件
    private static final String COUPON_TYPE_DISCOUNT_UPON = "DiscountUpon";//满减券
    public static final int USER_PRODUCT_TYPE_ALL = 1;//全店商品
    public static final int USER_PRODUCT_TYPE_SPECIFIC = 2;//指定产品
    public static final int USE_STATE_UNUSED = 0;
    public static final int USE_STATE_USED = 1;
    public String UID;
    public String UserCouponId;
    public String UseMinProductPrice;//需要满足的最小商品金额
    public String CouponName;//优惠券标题
    public String Amount;//优惠券面额
    public Date StartTime;//优惠券开始时间
    public Date EndTime;//优惠券结束时间
    public Date ReceiveTime;//领取人领取时间
    public String ProvideType;//优惠券提供类型
    public String CouponType;//优惠券类型
    public int UserProductType;//用户可领券的商品类型
    public boolean IsReacchUseStartTime;//是否已达到优惠券开始时间
    public Date UsedTime;
    public String OrderId;//订单号
    public int UseState;

    /**
     * 获取优惠券面额
     */
    public float getAmount() {
        // A null or empty Amount yields 0 before any parse happens; a non-numeric string still
        // makes Float.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(Amount)) {
            return 0f;
        }
        float amountFloat = Float.valueOf(Amount);
        // The parsed value is passed to Tool.getDecimal with 2 digits, then Math.abs drops any
        // sign, so the face value returned is never negative.
        return Math.abs(Tool.getDecimal(amountFloat, 2));
    }

    /**
     * 优惠券面额文案
     */
    public String getAmountText() {
        return getAmountText(true);
    }

    public String getUseMinProductPriceText() {
        return getUseMinProductPriceText(true);
    }

    /**
     * Returns UseMinProductPrice unchanged for either isHtml value; the no-argument overload
     * passes true.
     */
    public String getUseMinProductPriceText(boolean isHtml) {
        return UseMinProductPrice;
    }

    /**
     * 优惠券面额文案
     */
    public String getAmountText(boolean isHtml) {
        // Unlike getAmount, this hands back Amount unparsed, so the result may be null, empty or
        // signed.
        return Amount;
    }
}
