/*
 * Carries a category record together with its articles as a tree of three public-field holders:
 * the outer category, each article in ArticleDtos, and each article's own Category. Nothing is
 * validated or computed here, and unset fields stay null, 0 or false. All three classes implement
 * Serializable, so the whole tree can go through Java serialization together. Each toString prints
 * its own fields and hands nested objects to their own toString for the debug text.
 */
package com.norvefen.cgm.data.model.remote.response.service;

import java.io.Serializable;
import java.util.List;

/**
 * The list fields are declared by interface, so serializing an instance also needs the list
 * objects actually assigned to be serializable.
 */
public class BannerResponse implements Serializable {

    public String CategoryCode;
    public String ParentCode;
    public String Name;
    public String Label;
    public int SortID;
    public String UpdateTime;
    public String CreateTime;
    public String Icon;
    public List<String> CategoryPath;
    public List<String> Children;
    /**
     * Printing this list runs each element's own toString; a null list prints as null and an empty
     * one as [].
     */
    public List<ArticleDtosBean> ArticleDtos;

    /**
     * String concatenation turns unset fields into the text null, so this does not throw on a
     * blank object; an empty instance prints CategoryCode='null' and SortID=0.
     */
    @Override
    public String toString() {
        return "BannerResponse{" +
                "CategoryCode='" + CategoryCode + '\'' +
                ", ParentCode='" + ParentCode + '\'' +
                ", Name='" + Name + '\'' +
                ", Label='" + Label + '\'' +
                ", SortID=" + SortID +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Icon='" + Icon + '\'' +
                ", CategoryPath=" + CategoryPath +
                ", Children=" + Children +
                ", ArticleDtos=" + ArticleDtos +
                '}';
    }

    /**
     * One article in the category; it is Serializable, so the outer object stays serializable when
     * ArticleDtos holds these.
     */
    public static class ArticleDtosBean implements Serializable {

        public String ArticleUID;
        public String CategoryCode;
        public String Title;
        public String Author;
        public String Summary;
        public String RawCoverImage;
        public String CoverImage1;
        public String CoverImage2;
        public String UpdateTime;
        public String CreateTime;
        public int ViewCount;
        /**
         * CanMessage, CanCallService and CanRelated are plain ints; nothing here limits them to
         * particular values, and unset they read 0.
         */
        public int CanMessage;
        public int CanCallService;
        public int CanRelated;
        public String ExtendedProperties;
        public String ExtendedUID;
        public boolean Read;
        /**
         * Printed through CategoryBean.toString, or as null when unset.
         */
        public CategoryBean Category;
        public String FavoriteDatetime;
        public int Sort;

        @Override
        public String toString() {
            return "ArticleDtosBean{" +
                    "ArticleUID='" + ArticleUID + '\'' +
                    ", CategoryCode='" + CategoryCode + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Author='" + Author + '\'' +
                    ", Summary='" + Summary + '\'' +
                    ", RawCoverImage='" + RawCoverImage + '\'' +
                    ", CoverImage1='" + CoverImage1 + '\'' +
                    ", CoverImage2='" + CoverImage2 + '\'' +
                    ", UpdateTime='" + UpdateTime + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", ViewCount=" + ViewCount +
                    ", CanMessage=" + CanMessage +
                    ", CanCallService=" + CanCallService +
                    ", CanRelated=" + CanRelated +
                    ", ExtendedProperties='" + ExtendedProperties + '\'' +
                    ", ExtendedUID='" + ExtendedUID + '\'' +
                    ", Read=" + Read +
                    ", Category=" + Category +
                    ", FavoriteDatetime='" + FavoriteDatetime + '\'' +
                    ", Sort=" + Sort +
                    '}';
        }

        /**
         * Same fields as the outer class minus Icon and ArticleDtos, so a category nested inside
         * an article carries no further articles and the printed tree stops at this level.
         */
        public static class CategoryBean implements Serializable {

            public String CategoryCode;
            public String ParentCode;
            public String Name;
            public String Label;
            public int SortID;
            public String UpdateTime;
            public String CreateTime;
            public List<String> CategoryPath;
            public List<String> Children;

            @Override
            public String toString() {
                return "CategoryBean{" +
                        "CategoryCode='" + CategoryCode + '\'' +
                        ", ParentCode='" + ParentCode + '\'' +
                        ", Name='" + Name + '\'' +
                        ", Label='" + Label + '\'' +
                        ", SortID=" + SortID +
                        ", UpdateTime='" + UpdateTime + '\'' +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", CategoryPath=" + CategoryPath +
                        ", Children=" + Children +
                        '}';
            }
        }
    }
}
