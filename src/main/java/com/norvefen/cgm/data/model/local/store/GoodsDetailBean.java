/*
 * Holds one product's detail data: identity, copy, list price and coupon price as strings, gallery
 * and description images, and video and sharing fields. It also carries nested coupon, add-on
 * reward and duration-deduction objects, all reached through getters and setters. Its two
 * formatting methods turn the price strings into styled SpannableStrings. When a coupon price
 * exists, the list price is rendered small, grey and struck through, while the coupon price gets a
 * large integer part behind a small "券后" label. Both formatters read only the current price and
 * PriceWithCoupon fields, so set those before calling them.
 */
package com.norvefen.cgm.data.model.local.store;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {
    /**
     * String fields start as "" so getters and the formatters see empty text rather than null
     * until a setter stores something else.
     */
    private String spuCode = "";
    private String createTime = "";
    private String spuName = "";
    private String spuTitle = "";
    private String picThumbnailPath = "";
    private String sellPoint = "";
    private String description = "";
    private String price = "";
    private String PriceWithCoupon = "";

    private String isListing = "";
    private String isListingStr = "";
    private List<ProductPicInfoDTO> productPicInfo;
    private List<ProductPicDescriptionDTO> productPicDescription;
    private String ProductVideoInfo = "";
    private String ProductVideoDescription = "";
    private String WechatUrl = "";
    private String WechatShareTxt = "";
    private String WechatSharePicPath = "";
    /**
     * The field shares its simple name with the Coupon type; in expression context Java reads a
     * bare Coupon as this field, while the fully qualified name always denotes the class.
     */
    private com.norvefen.cgm.data.model.local.store.Coupon Coupon;
    private String ProductType="";
    private AddonPurchaseInfo AddonPurchaseInfo;
    private ProductDurationDeductInfoDto DurationDeductInfo;

    /**
     * 增值服务的购买信息
     */
    public AddonPurchaseInfo getAddonPurchaseInfo() {
        return AddonPurchaseInfo;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public String getPicThumbnailPath() {
        return picThumbnailPath;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }


    public String getPriceWithCoupon() {
        return PriceWithCoupon;
    }


    public String getIsListing() {
        return isListing;
    }

    public String getIsListingStr() {
        return isListingStr;
    }




    public List<ProductPicInfoDTO> getProductPicInfo() {
        return productPicInfo;
    }

    public List<ProductPicDescriptionDTO> getProductPicDescription() {
        return productPicDescription;
    }

    public String getProductVideoInfo() {
        return ProductVideoInfo;
    }

    public String getProductVideoDescription() {
        return ProductVideoDescription;
    }

    public String getWechatUrl() {
        return WechatUrl;
    }

    public String getWechatShareTxt() {
        return WechatShareTxt;
    }

    public String getWechatSharePicPath() {
        return WechatSharePicPath;
    }

    public com.norvefen.cgm.data.model.local.store.Coupon getCoupon() {
        return Coupon;
    }

    public String getProductType() {
        return ProductType;
    }

    public ProductDurationDeductInfoDto getDurationDeductInfo() {
        return DurationDeductInfo;
    }

    public void setDurationDeductInfo(ProductDurationDeductInfoDto durationDeductInfo) {
        DurationDeductInfo = durationDeductInfo;
    }

    public void setAddonPurchaseInfo(com.norvefen.cgm.data.model.local.store.AddonPurchaseInfo addonPurchaseInfo) {
        AddonPurchaseInfo = addonPurchaseInfo;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public void setPicThumbnailPath(String picThumbnailPath) {
        this.picThumbnailPath = picThumbnailPath;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceWithCoupon(String priceWithCoupon) {
        PriceWithCoupon = priceWithCoupon;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }

    public void setIsListingStr(String isListingStr) {
        this.isListingStr = isListingStr;
    }



    public void setProductPicInfo(List<ProductPicInfoDTO> productPicInfo) {
        this.productPicInfo = productPicInfo;
    }

    public void setProductPicDescription(List<ProductPicDescriptionDTO> productPicDescription) {
        this.productPicDescription = productPicDescription;
    }

    public void setProductVideoInfo(String productVideoInfo) {
        ProductVideoInfo = productVideoInfo;
    }

    public void setProductVideoDescription(String productVideoDescription) {
        ProductVideoDescription = productVideoDescription;
    }

    public void setWechatUrl(String wechatUrl) {
        WechatUrl = wechatUrl;
    }

    public void setWechatShareTxt(String wechatShareTxt) {
        WechatShareTxt = wechatShareTxt;
    }

    public void setWechatSharePicPath(String wechatSharePicPath) {
        WechatSharePicPath = wechatSharePicPath;
    }

    public void setCoupon(com.norvefen.cgm.data.model.local.store.Coupon coupon) {
        Coupon = coupon;
    }

    /**
     * 商品价格格式化文字
     */
    public SpannableString getPriceFormatString() {
        // An empty price skips all styling and falls through to the plain return below.
        if (!TextUtils.isEmpty(price)) {
            // A non-empty coupon price switches this method to the crossed-out style, returning
            // before the decimal-point branch is considered.
            if (!TextUtils.isEmpty(PriceWithCoupon)) {
                // The "¥ " prefix is two characters, so the strikethrough starting at index 2
                // crosses out only the number: "99.00" gives "¥ 99.00", with size 16dp over all
                // seven characters and a line through "99.00".
                String string = "¥ " + price;
                SpannableString spannableString = new SpannableString(string);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StrikethroughSpan(), 2, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Grey applies to the whole text, currency sign included; EXCLUSIVE_EXCLUSIVE
                // spans do not grow when text is inserted at their edges.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            // Without a coupon price, only a price containing a decimal point is styled; an
            // integer price such as "99" reaches the final return and comes back without the
            // currency sign.
            if (price.contains(".")) {
                String string = "¥" + price;
                SpannableString spannableString = new SpannableString(string);
                // dotPosition is measured in price, and the one-character "¥" prefix shifts it by
                // one: "99.50" gives "¥99.50" and dotPosition 2, so the 40dp span covers indices 1
                // to 3, the digits "99", leaving the sign and ".50" at default size.
                int dotPosition = price.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(40, true), 1, dotPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        }
        // Reached for an empty price or for an integer price without a coupon price; the text is
        // the bare price string.
        return new SpannableString(price);
    }

    /**
     * 货币券后价格格式化文字
     */
    public SpannableString getPriceWithCouponFormatString() {
        // Only a non-empty coupon price is styled; otherwise the empty value is wrapped unchanged.
        if (!TextUtils.isEmpty(PriceWithCoupon)) {
            // The prefix "券后 ¥ " is five characters (two Chinese characters, space, sign, space),
            // so the price digits start at index 5.
            String string = "券后 ¥ " + PriceWithCoupon;
            SpannableString spannableString = new SpannableString(string);
            // Indices 0 to 2 cover just the two-character label, set to 16dp; the sign and the
            // spaces keep default size.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (PriceWithCoupon.contains(".")) {
                // The dot index in PriceWithCoupon is shifted by the 5-character prefix: "89.90"
                // has its dot at 2, so the 40dp span runs from 5 to 7 and enlarges "89" only.
                int dotPosition = PriceWithCoupon.indexOf(".");
                spannableString.setSpan(new AbsoluteSizeSpan(40, true), 5, dotPosition + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // An integer coupon price such as "89" gets the 40dp size over every digit, from
                // index 5 to the end.
                spannableString.setSpan(new AbsoluteSizeSpan(40, true), 5, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        return new SpannableString(PriceWithCoupon);
    }

    /**
     * The text includes the Coupon's own toString but leaves out ProductType, AddonPurchaseInfo
     * and DurationDeductInfo.
     */
    @Override
    public String toString() {
        return "GoodsDetailBean{" +
                "spuCode='" + spuCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", spuName='" + spuName + '\'' +
                ", spuTitle='" + spuTitle + '\'' +
                ", picThumbnailPath='" + picThumbnailPath + '\'' +
                ", sellPoint='" + sellPoint + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", PriceWithCoupon='" + PriceWithCoupon + '\'' +
                ", Coupon='" + Coupon + '\'' +
                ", isListing='" + isListing + '\'' +
                ", isListingStr='" + isListingStr + '\'' +
                ", productPicInfo=" + productPicInfo +
                ", productPicDescription=" + productPicDescription +
                ", ProductVideoInfo='" + ProductVideoInfo + '\'' +
                ", ProductVideoDescription='" + ProductVideoDescription + '\'' +
                ", WechatUrl='" + WechatUrl + '\'' +
                ", WechatShareTxt='" + WechatShareTxt + '\'' +
                ", WechatSharePicPath='" + WechatSharePicPath + '\'' +
                '}';
    }

    /**
     * One gallery image entry with full and thumbnail paths, a sortID and a picType; nothing in
     * this class orders entries by sortID, so the list keeps the order it was set with.
     */
    public static class ProductPicInfoDTO {
        private String picPath = "";
        private String picThumbnailPath = "";
        private int sortID;
        private String picType = "";

        public String getPicPath() {
            return picPath;
        }

        public String getPicThumbnailPath() {
            return picThumbnailPath;
        }

        public int getSortID() {
            return sortID;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setPicThumbnailPath(String picThumbnailPath) {
            this.picThumbnailPath = picThumbnailPath;
        }

        public void setSortID(int sortID) {
            this.sortID = sortID;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        @Override
        public String toString() {
            return "ProductPicInfoDTO{" +
                    "picPath='" + picPath + '\'' +
                    ", picThumbnailPath='" + picThumbnailPath + '\'' +
                    ", sortID=" + sortID +
                    ", picType='" + picType + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as ProductPicInfoDTO but a separate type for the productPicDescription list; the
     * two are not interchangeable in the generic list types.
     */
    public static class ProductPicDescriptionDTO {
        private String picPath = "";
        private String picThumbnailPath = "";
        private int sortID;
        private String picType = "";

        public String getPicPath() {
            return picPath;
        }

        public String getPicThumbnailPath() {
            return picThumbnailPath;
        }

        public int getSortID() {
            return sortID;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setPicThumbnailPath(String picThumbnailPath) {
            this.picThumbnailPath = picThumbnailPath;
        }

        public void setSortID(int sortID) {
            this.sortID = sortID;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        @Override
        public String toString() {
            return "ProductPicDescriptionDTO{" +
                    "picPath='" + picPath + '\'' +
                    ", picThumbnailPath='" + picThumbnailPath + '\'' +
                    ", sortID=" + sortID +
                    ", picType='" + picType + '\'' +
                    '}';
        }
    }
}
