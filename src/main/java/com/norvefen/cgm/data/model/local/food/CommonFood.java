/*
 * Plain data holder for a common food entry: identifiers, nutrients, amounts and calories are all
 * strings, plus a liquid flag.
 */
package com.norvefen.cgm.data.model.local.food;

/**
 * 普通食物
 */
public class CommonFood {
    public String UID;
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
    public boolean is_liquid;//是否为液态食物
}
