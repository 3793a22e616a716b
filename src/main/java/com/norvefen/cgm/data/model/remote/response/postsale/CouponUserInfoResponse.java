/*
 * Models a coupon query reply as three nested levels: the outer object carries a HaveCoupon flag
 * and one CouponUserInfo, which in turn embeds one ProductInfo. Fastjson maps each field by the
 * exact capitalised key in its JSONField annotation, so renaming a Java field keeps the mapping
 * while editing the annotation changes it. All three classes implement Serializable, so any nested
 * type added here must do the same or serialising a filled outer object fails. Each toString calls
 * the nested object's toString to print the whole tree.
 */
package com.norvefen.cgm.data.model.remote.response.postsale;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 查询"是否有优惠券"响应实体
 */
public class CouponUserInfoResponse implements Serializable {

    /**
     * Kept as a String rather than a boolean, so callers compare the server's text itself; a reply
     * without the key leaves it null.
     */
    @JSONField(name = "HaveCoupon")
    public String HaveCoupon;

    /**
     * The annotation binds the CouponUserInfo key to a differently cased Java name; the field
     * stays null when the key is absent.
     */
    @JSONField(name = "CouponUserInfo")
    public CouponUserInfo couponUserInfo;

    /**
     * A missing couponUserInfo prints as the text null rather than failing.
     */
    @Override
    public String toString() {
        return "CouponUserInfoResponse{" +
                "HaveCoupon='" + HaveCoupon + '\'' +
                ", couponUserInfo=" + couponUserInfo +
                '}';
    }

    /**
     * Static nested so fastjson can create it without an outer instance; every value here,
     * including Discount and the IsUsed flag, arrives as a String and is not parsed.
     */
    public static class CouponUserInfo implements Serializable {
        /**
         * 优惠劵用户id
         */
        @JSONField(name = "CouponUserUID")
        public String CouponUserUID;
        /**
         * 优惠劵代码
         */
        @JSONField(name = "CouponCode")
        public String CouponCode;
        /**
         * 优惠券创建时间
         */
        @JSONField(name = "CreateTime")
        public String CreateTime;
        /**
         * 产品代码
         */
        @JSONField(name = "SpuCode")
        public String SpuCode;
        /**
         * 产品基本信息
         */
        @JSONField(name = "ProductInfo")
        public ProductInfo info;
        /**
         * 折扣
         */
        @JSONField(name = "Discount")
        public String Discount;
        /**
         * 开始时间
         */
        @JSONField(name = "StartTime")
        public String StartTime;
        /**
         * 结束时间
         */
        @JSONField(name = "EndTime")
        public String EndTime;
        /**
         * 是否使用过 0 未使用 1 已使用
         */
        @JSONField(name = "IsUsed")
        public String IsUsed;

        @Override
        public String toString() {
            return "CouponUserInfo{" +
                    "CouponUserUID='" + CouponUserUID + '\'' +
                    ", CouponCode='" + CouponCode + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", SpuCode='" + SpuCode + '\'' +
                    ", info=" + info +
                    ", Discount='" + Discount + '\'' +
                    ", StartTime='" + StartTime + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    ", IsUsed='" + IsUsed + '\'' +
                    '}';
        }

        /**
         * Bound through the info field to the ProductInfo key; Price and IsListing are Strings, so
         * any numeric check on them has to parse them first.
         */
        public static class ProductInfo implements Serializable {
            /**
             * 产品代码编码
             */
            @JSONField(name = "SpuCode")
            public String SpuCode;
            /**
             * 创建时间
             */
            @JSONField(name = "CreateTime")
            public String CreateTime;
            /**
             * 更新时间
             */
            @JSONField(name = "UpdateTime")
            public String UpdateTime;
            /**
             * 名称
             */
            @JSONField(name = "SpuName")
            public String SpuName;
            /**
             * 标题
             */
            @JSONField(name = "SpuTitle")
            public String SpuTitle;
            /**
             * 图片缩略图路径
             */
            @JSONField(name = "PicThumbnailPath")
            public String PicThumbnailPath;
            /**
             * 卖点
             */
            @JSONField(name = "SellPoint")
            public String SellPoint;
            /**
             * 价格
             */
            @JSONField(name = "Price")
            public String Price;
            /**
             * 是否上架 0否 1是 2暂停售，只是页面显示，h5不提供购买
             */
            @JSONField(name = "IsListing")
            public String IsListing;
            /**
             * 如果IsListing为2暂停，提示也显示，默认下架
             */
            @JSONField(name = "IsListingStr")
            public String IsListingStr;

            /**
             * Lists every field in declaration order and has to be updated by hand when a field is
             * added.
             */
            @Override
            public String toString() {
                return "ProductInfo{" +
                        "SpuCode='" + SpuCode + '\'' +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", UpdateTime='" + UpdateTime + '\'' +
                        ", SpuName='" + SpuName + '\'' +
                        ", SpuTitle='" + SpuTitle + '\'' +
                        ", PicThumbnailPath='" + PicThumbnailPath + '\'' +
                        ", SellPoint='" + SellPoint + '\'' +
                        ", Price='" + Price + '\'' +
                        ", IsListing='" + IsListing + '\'' +
                        ", IsListingStr='" + IsListingStr + '\'' +
                        '}';
            }
        }
    }

}
