/*
 * Serializable product entry for list display. It carries identity, copy, pictures, list and
 * coupon prices as strings, group and type codes, an order type, an add-on duration requirement
 * and a duration-deduction object. Constants give numeric order types and string product types,
 * though nothing in this class checks orderType or ProductType against them. Fields are private
 * with getters and setters, and fastjson's JSONField maps the deduction object to the key
 * DurationDeductInfo.
 */
package com.norvefen.cgm.data.model.local.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsItemBean implements Serializable {

    /**
     * 商品
     */
    public static final int ORDER_TYPE_PRODUCT = 1;
    /**
     * 套装
     */
    public static final int ORDER_TYPE_PACKAGE = 2;
    /**
     * 铂金链路
     */
    public static final int ORDER_TYPE_PLATINUM = 3;
    /**
     * 增值服务
     */
    public static final int ORDER_TYPE_ADDON = 4;

    /**
     * Candidate ProductType values; ProductType is a plain String and its setter accepts any text,
     * including values outside these three.
     */
    public static final String PRODUCT_TYPE_NORMAL = "Normal";//普通商品
    public static final String PRODUCT_TYPE_PACKAGE = "Package";//套餐
    public static final String PRODUCT_TYPE_OTHER = "Other";//其他

    /**
     * String fields default to "" and numeric ones to 0, so an entry built without data yields
     * empty text and zero codes instead of nulls.
     */
    private String picPath = "";
    private int sortId;
    private String spuCode = "";
    private String spuName = "";
    private String spuTitle = "";
    private String sellPoint = "";
    private String price = "";
    /**
     * SpuGroup and SpuType are raw int codes defaulting to 0; this class attaches no meaning to
     * their values.
     */
    private int SpuGroup = 0;

    private int SpuType = 0;
    private String Desc1 = "";
    private String Desc2 = "";
    private String PicThumbnailPath = "";
    private String PriceWithCoupon = "";
    private String ProductType= "";
    /**
     * orderType defaults to 0, which matches none of the ORDER_TYPE constants (1 to 4), so an
     * entry whose value was never set falls outside every order type.
     */
    private int orderType = 0;
    /**
     * needDuration is a float defaulting to 0f; fractional durations such as 1.5 are kept as
     * given.
     */
    private float needDuration = 0f;

    /**
     * fastjson binds this field to the JSON key DurationDeductInfo, whatever name it would
     * otherwise derive from the field or its accessors.
     */
    @JSONField(name = "DurationDeductInfo")
    private ProductDurationDeductInfoDto DurationDeductInfo;

    /**
     * 增值服务需求时长
     */
    public float getNeedDuration() {
        return needDuration;
    }

    public void setNeedDuration(float needDuration) {
        this.needDuration = needDuration;
    }

    /**
     * 商品的产品类型
     */
    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPicThumbnailPath() {
        return PicThumbnailPath;
    }

    public void setPicThumbnailPath(String picThumbnailPath) {
        PicThumbnailPath = picThumbnailPath;
    }

    public String getDesc1() {
        return Desc1;
    }

    public void setDesc1(String desc1) {
        Desc1 = desc1;
    }

    public String getDesc2() {
        return Desc2;
    }

    public void setDesc2(String desc2) {
        Desc2 = desc2;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getSortId() {
        return sortId;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithCoupon() {
        return PriceWithCoupon;
    }

    public void setPriceWithCoupon(String priceWithCoupon) {
        PriceWithCoupon = priceWithCoupon;
    }

    public int getSpuGroup() {
        return SpuGroup;
    }

    public int getSpuType() {
        return SpuType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpuGroup(int spuGroup) {
        SpuGroup = spuGroup;
    }

    public void setSpuType(int spuType) {
        SpuType = spuType;
    }

    public ProductDurationDeductInfoDto getDurationDeductInfo() {
        return DurationDeductInfo;
    }

    public void setDurationDeductInfo(ProductDurationDeductInfoDto durationDeductInfo) {
        DurationDeductInfo = durationDeductInfo;
    }

    /**
     * The label reads GoodsBeanItem, SpuGroup and SpuType are printed in quotes although they are
     * ints, and ProductType, orderType, needDuration and DurationDeductInfo are left out.
     */
    @Override
    public String toString() {
        return "GoodsBeanItem{" +
                "picPath='" + picPath + '\'' +
                ", sortId=" + sortId +
                ", spuCode='" + spuCode + '\'' +
                ", spuName='" + spuName + '\'' +
                ", spuTitle='" + spuTitle + '\'' +
                ", sellPoint='" + sellPoint + '\'' +
                ", SpuGroup='" + SpuGroup + '\'' +
                ", SpuType='" + SpuType + '\'' +
                ", Desc1='" + Desc1 + '\'' +
                ", Desc2='" + Desc2 + '\'' +
                ", PicThumbnailPath='" + PicThumbnailPath + '\'' +
                ", price='" + price + '\'' +
                ", PriceWithCoupon='" + PriceWithCoupon + '\'' +
                '}';
    }
}
