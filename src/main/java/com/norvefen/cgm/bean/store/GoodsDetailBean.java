/*
 * Carries the detail of one store product: identity and creation time, names and selling text,
 * price and listing flags, video fields, and two lists of pictures. It is a plain bean with
 * getters and setters and no logic beyond toString. The String fields start as empty strings, but
 * the two picture lists have no initializer and stay null until a setter stores a list, so callers
 * that iterate them must check for null first. Each list uses its own nested type, though both
 * types have the same four fields.
 */
package com.norvefen.cgm.bean.store;

import java.util.List;

/**
 * 商品详情page
 */

public class GoodsDetailBean {

    /**
     * Empty-string defaults mean a missing value reads as "" rather than null for every String
     * field here.
     */
    private String spuCode="";
    private String createTime="";
    private String spuName="";
    private String spuTitle="";
    private String picThumbnailPath="";
    private String sellPoint="";
    private String description="";
    /**
     * Price is text, so it is shown as received and cannot be used in arithmetic without parsing.
     */
    private String price="";
    /**
     * isListing and isListingStr are both Strings; the bean keeps them independent and never
     * derives one from the other.
     */
    private String isListing="";
    private String isListingStr="";

    /**
     * These two fields start with a capital letter, unlike the rest, while their accessors use the
     * usual getProductVideoInfo style of name.
     */
    private String ProductVideoInfo="";
    private String ProductVideoDescription="";

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public String getPicThumbnailPath() {
        return picThumbnailPath;
    }

    public void setPicThumbnailPath(String picThumbnailPath) {
        this.picThumbnailPath = picThumbnailPath;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(String sellPoint) {
        this.sellPoint = sellPoint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsListing() {
        return isListing;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }

    public String getIsListingStr() {
        return isListingStr;
    }

    public void setIsListingStr(String isListingStr) {
        this.isListingStr = isListingStr;
    }

    /**
     * May return null, since productPicInfo has no initializer.
     */
    public List<ProductPicInfoDTO> getProductPicInfo() {
        return productPicInfo;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * bean.
     */
    public void setProductPicInfo(List<ProductPicInfoDTO> productPicInfo) {
        this.productPicInfo = productPicInfo;
    }

    /**
     * Same null default and shared-reference behaviour as the productPicInfo accessors.
     */
    public List<ProductPicDescriptionDTO> getProductPicDescription() {
        return productPicDescription;
    }

    public void setProductPicDescription(List<ProductPicDescriptionDTO> productPicDescription) {
        this.productPicDescription = productPicDescription;
    }

    public  String getProductVideoInfo() {
        return ProductVideoInfo;
    }

    public  void setProductVideoInfo(String productVideoInfo) {
        ProductVideoInfo = productVideoInfo;
    }

    public  String getProductVideoDescription() {
        return ProductVideoDescription;
    }

    public  void setProductVideoDescription(String productVideoDescription) {
        ProductVideoDescription = productVideoDescription;
    }

    /**
     * Declared below the accessors, which Java allows; with no initializer, both lists start as
     * null.
     */
    private List<ProductPicInfoDTO> productPicInfo;
    private List<ProductPicDescriptionDTO> productPicDescription;

    /**
     * Lists every field. Each picture list prints through its own toString, which shows each
     * element via the nested classes' toString, or null when the list is unset.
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
                ", isListing='" + isListing + '\'' +
                ", isListingStr='" + isListingStr + '\'' +
                ", productPicInfo=" + productPicInfo +
                ", productPicDescription=" + productPicDescription +
                ", ProductVideoInfo='" + ProductVideoInfo + '\'' +
                ", ProductVideoDescription='" + ProductVideoDescription + '\'' +
                '}';
    }

    /**
     * One picture in the productPicInfo list; sortID is an int defaulting to 0, and nothing here
     * sorts the list by it.
     */
    public static class ProductPicInfoDTO {

        private String picPath="";
        private String picThumbnailPath="";
        /**
         * Sort position as an int; two pictures may share a value, since nothing enforces
         * uniqueness.
         */
        private int sortID;
        private String picType="";

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPicThumbnailPath() {
            return picThumbnailPath;
        }

        public void setPicThumbnailPath(String picThumbnailPath) {
            this.picThumbnailPath = picThumbnailPath;
        }

        public int getSortID() {
            return sortID;
        }

        public void setSortID(int sortID) {
            this.sortID = sortID;
        }

        public String getPicType() {
            return picType;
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
     * One picture in the productPicDescription list. It has the same fields as ProductPicInfoDTO
     * but is a separate type, so an instance cannot be passed where the other type is expected.
     */
    public static class ProductPicDescriptionDTO {

        private String picPath="";
        private String picThumbnailPath="";
        private int sortID;
        private String picType="";

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPicThumbnailPath() {
            return picThumbnailPath;
        }

        public void setPicThumbnailPath(String picThumbnailPath) {
            this.picThumbnailPath = picThumbnailPath;
        }

        public int getSortID() {
            return sortID;
        }

        public void setSortID(int sortID) {
            this.sortID = sortID;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        /**
         * Matches ProductPicInfoDTO's toString in layout except for the label, which is the only
         * way to tell the two apart in log output.
         */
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
