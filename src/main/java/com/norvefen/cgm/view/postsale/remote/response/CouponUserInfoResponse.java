/*
 * Models the coupon info response: whether the user has a coupon and, if so, the coupon with the
 * product it applies to. fastjson fills the three nested levels through the JSONField names. Every
 * scalar, flags and price included, arrives as a String, so callers parse them themselves. Each
 * level implements Serializable and has a toString that embeds the inner level's toString for
 * logging.
 */
package com.norvefen.cgm.view.postsale.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CouponUserInfoResponse implements Serializable {
    @JSONField(name = "HaveCoupon")
    public String HaveCoupon;
    /**
     * The JSON key CouponUserInfo maps onto this lower-case field name. Renaming the field keeps
     * working as long as the annotation stays.
     */
    @JSONField(name = "CouponUserInfo")
    public CouponUserInfo couponUserInfo;

    @Override
    public String toString() {
        return "CouponUserInfoResponse{" +
                "HaveCoupon='" + HaveCoupon + '\'' +
                ", couponUserInfo=" + couponUserInfo +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer instance. Java serialization also needs
     * every field's type to be Serializable, which ProductInfo is too; without that, serializing a
     * coupon would throw NotSerializableException.
     */
    public static class CouponUserInfo implements Serializable {
        @JSONField(name = "CouponUserUID")
        public String CouponUserUID;
        @JSONField(name = "CouponCode")
        public String CouponCode;
        @JSONField(name = "CreateTime")
        public String CreateTime;
        @JSONField(name = "SpuCode")
        public String SpuCode;
        /**
         * The JSON key ProductInfo lands in the field named info.
         */
        @JSONField(name = "ProductInfo")
        public ProductInfo info;
        /**
         * Discount, StartTime, EndTime and IsUsed stay strings as sent; no number or date parsing
         * happens here.
         */
        @JSONField(name = "Discount")
        public String Discount;
        @JSONField(name = "StartTime")
        public String StartTime;
        @JSONField(name = "EndTime")
        public String EndTime;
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

        public static class ProductInfo implements Serializable {
            @JSONField(name = "SpuCode")
            public String SpuCode;
            @JSONField(name = "CreateTime")
            public String CreateTime;
            @JSONField(name = "UpdateTime")
            public String UpdateTime;
            @JSONField(name = "SpuName")
            public String SpuName;
            @JSONField(name = "SpuTitle")
            public String SpuTitle;
            @JSONField(name = "PicThumbnailPath")
            public String PicThumbnailPath;
            @JSONField(name = "SellPoint")
            public String SellPoint;
            @JSONField(name = "Price")
            public String Price;
            @JSONField(name = "IsListing")
            public String IsListing;
            @JSONField(name = "IsListingStr")
            public String IsListingStr;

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
