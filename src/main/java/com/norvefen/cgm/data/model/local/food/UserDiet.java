/*
 * Record of a food a user has eaten, with owner id, nutrient strings and create and update times,
 * convertible to a search-result food entry.
 */
package com.norvefen.cgm.data.model.local.food;

import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;

import java.util.Date;

/**
 * 吃过的食物
 */
public class UserDiet {
    public static final String TYPE_COMMON_LIB = "CommonLib";// 常用食物库
    public static final String TYPE_CUSTOMIZE_LIB = "CustomizeLib";// 自定义食物库

    public String UID;
    public String UserId;
    public String code;
    public String name;
    public String thumb_image_url;
    public String carbohydrate;
    public String protein;
    public String fat;
    public String unit;
    public String amount;
    public String weight;
    public String amount_unit;
    public String calory;
    public Date CreateTime;
    public Date UpdateTime;

    /**
     * Builds a FoodsDTO from the shared fields with type fixed to 0. Its unit takes amount_unit
     * while this record's own unit field is not copied, and UID, UserId and the times are dropped.
     */
    public BooheeFoodSearch.FoodsDTO toFoodsDTO(){
        BooheeFoodSearch.FoodsDTO f = new BooheeFoodSearch.FoodsDTO();
        f.code = this.code;
        f.name = this.name;
        f.thumb_image_url = this.thumb_image_url;
        f.weight = this.weight;
        f.calory = this.calory;
        f.carbohydrate = this.carbohydrate;
        f.fat = this.fat;
        f.protein = this.protein;
        f.type = 0;
        f.amount = this.amount;
        f.unit = this.amount_unit;
        return f;
    }
}
