/*
 * A product package listing with picture paths, names, descriptions, prices held as strings, and
 * the counts of devices, inquiries and gift bags included. The SPU_TYPE constants give the values
 * 0, 1 and 2 to compare with spuType.
 */
package com.norvefen.cgm.data.model.remote.response.combo;

public class ComboDetail {
    /**
     * An unset spuType is 0, which equals SPU_TYPE_OTHER, so a listing without a type matches that
     * constant.
     */
    public static final int SPU_TYPE_OTHER = 0;
    public static final int SPU_TYPE_CT4 = 1;
    public static final int SPU_TYPE_CT5 = 2;

    public String picPath;
    public int sortId;
    public String spuCode;
    public String spuName;
    public String spuTitle;
    public int spuType;
    public int spuGroup;
    public String desc1;
    public String desc2;
    public String picThumbnailPath;
    public String sellPoint;
    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing first.
     */
    public String price;
    public String priceWithCoupon;
    public String packageName;
    public int deviceQuantity;
    public int inquiryQuantity;
    public int giftbagQuantity;
    public int largessDeviceQuantity;  //持续葡萄糖套餐赠送的虹膜血糖仪数量

    /**
     * Labels itself Combo, the same label ComboInfo uses, so logs of the two classes look alike.
     */
    @Override
    public String toString() {
        return "Combo{" +
                "picPath='" + picPath + '\'' +
                ", sortId=" + sortId +
                ", spuCode='" + spuCode + '\'' +
                ", spuName='" + spuName + '\'' +
                ", spuTitle='" + spuTitle + '\'' +
                ", spuType=" + spuType +
                ", spuGroup=" + spuGroup +
                ", desc1='" + desc1 + '\'' +
                ", desc2='" + desc2 + '\'' +
                ", picThumbnailPath='" + picThumbnailPath + '\'' +
                ", sellPoint='" + sellPoint + '\'' +
                ", price='" + price + '\'' +
                ", priceWithCoupon='" + priceWithCoupon + '\'' +
                ", packageName='" + packageName + '\'' +
                ", deviceQuantity=" + deviceQuantity +
                ", inquiryQuantity=" + inquiryQuantity +
                ", giftbagQuantity=" + giftbagQuantity +
                ", largessDeviceQuantity=" + largessDeviceQuantity +
                '}';
    }
}
