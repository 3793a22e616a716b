/*
 * One page of products offered for distribution, with paging counts and a list of ListDTO rows.
 * Each row describes a product spec with its price, commission rate and promotion window, plus an
 * attached ShoppingCouponDTO holding the coupon's amount, validity window, issuing timing and
 * minimum price. All classes are public-field holders with no logic, so any checks on these values
 * happen wherever they are read.
 */
package com.norvefen.cgm.data.model.remote.response.distribution;

import java.io.Serializable;
import java.util.List;

public class DistributionListResponse implements Serializable {

    public int total;

    public int pageNum;

    public int pageSize;

    public List<ListDTO> list;

    /**
     * Only shoppingCoupon nests further data; every other field is a flat value as received.
     */
    public static class ListDTO {
        public String uid;

        public String spuCode;
        //规格名称
        public String spuName;
        //规格编码
        public int spuType;
        //规格名称String
        public String spuTypeStr;
        //标题
        public String spuTitle;
        //排序号
        public int sortNum;
        //图片缩略图
        public String picThumbnailPath;
        //商品海报
        public String posterPath;
        //金额
        public float price;
        //提成比率
        public float commissionRate;
        //促销结束时间
        public String promotionEndTime;

        /**
         * Opens the promotion period that promotionEndTime closes. Both stay strings, with no
         * parsing or ordering check here.
         */
        public String promotionStartTime;

        public String createTime;

        public int isDelete;

        public String updateTime;
        /**
         * Null when the source sends no coupon for this product, so readers must check for null
         * before using it.
         */
        public ShoppingCouponDTO shoppingCoupon;
    }

    /**
     * Static nested, so it can be created without a ListDTO instance. In this file it is reached
     * only through ListDTO.shoppingCoupon.
     */
    public static class ShoppingCouponDTO {
        /** 优惠券编码 */
        public String couponCode;
        /** 优惠券名称 */
        public String couponName;
        /** 优惠券类型 */
        public int couponType;
        /** 优惠券用途 */
        public int couponUsage;
        /** 适合的CGM设备型号 */
        public String listCgmDeviceType;
        /** 优惠券金额 */
        public float amount;
        /** 提供次数 */
        public int provideMaxCount;
        /** 提供时机类型 */
        public int provideOccasionType;
        /** 提供时机时长-天 */
        public int provideOccasionDay;
        /** 提供时机时长-时 */
        public int provideOccasionHour;
        /** 提供时机时长-分钟 */
        public int provideOccasionMinute;
        /** 提供类型 */
        public int provideType;
        /**
         * 治疗开始时间
         */
        public String treatmentStartTime;
        /**
         * 治疗结束时间
         */
        public String treatmentEndTime;
        /** 优惠券生效时间 */
        public String startTime;
        /** 优惠券截止时间 */
        public String endTime;
        /** 最低使用商品价格 */
        public float useMinProductPrice;
        /** 商品类型 */
        public int userProductType;
        /** 创建时间*/
        public String createTime;
        /** 更新时间 */
        public String updateTime;
        /** 是否删除 */
        public int isDelete;
        public String remark;
        public String uid;

        /**
         * Kept as a plain string beside uid, with no link checked against any activity object
         * here.
         */
        public String activityId;
    }
}
