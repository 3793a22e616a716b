/*
 * Holds the path of one picked photo and of its thumbnail, plus a flag for whether it is a new
 * picture.
 */
package com.norvefen.cgm.data.model.local;

public class PictureData {
    //选取的相片Url
    public String UrlPath;
    //选取的相片缩略图
    public String UrlThumbnailPath;
    //是否新图
    public boolean isNew;

    /**
     * This constructor does not set isNew, so it keeps the Java default of false.
     */
    public PictureData(String urlPath, String urlThumbnailPath) {
        this.UrlPath = urlPath;
        this.UrlThumbnailPath = urlThumbnailPath;
    }

    public PictureData(String urlPath, String urlThumbnailPath, boolean isNew) {
        this.UrlPath = urlPath;
        this.UrlThumbnailPath = urlThumbnailPath;
        this.isNew = isNew;
    }

}
