/*
 * Carries one coupon's display and eligibility values as public fields with no accessors or logic,
 * and is Serializable.
 */
package com.norvefen.cgm.data.model.local.store;

import java.io.Serializable;

/**
 * UserProductType should be compared with USER_PRODUCT_TYPE_ALL and USER_PRODUCT_TYPE_SPECIFIC
 * rather than literal numbers; as an int it defaults to 0, which matches neither constant.
 */
public class UserShoppingCouponPopupOutputDto implements Serializable {

    public String UID;

    /**
     * 优惠券名称，比如：限时6折劵
     */
    public String CouponName;

    /**
     * 优惠券面额，比如：5.00抵扣劵/元
     */
    public String Amount;

    /**
     * 是否已到使用开始时间
     */
    public boolean IsReacchUseStartTime;

    /**
     * 开始时间
     */
    public String StartTime;

    /**
     * 结束时间
     */
    public String EndTime;

    /**
     * 使用最小产品金额，比如：满0元可用
     */
    public String UseMinProductPrice;

    /**
     * 用户可用产品类型：1=>全部产品；2=>指定产品
     */
    public int UserProductType;

    /**
     * 用户可用产品类型：1=>全部产品
     */
    public static final int USER_PRODUCT_TYPE_ALL = 1;

    /**
     * 用户可用产品类型：2=>指定产品
     */
    public static final int USER_PRODUCT_TYPE_SPECIFIC = 2;
}
