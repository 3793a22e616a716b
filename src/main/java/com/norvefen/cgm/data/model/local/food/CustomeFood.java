/*
 * Plain data holder for a user-defined food, with the same string nutrient and amount fields as
 * CommonFood minus code and liquid flag.
 */
package com.norvefen.cgm.data.model.local.food;

/**
 * 自定义食物
 */
public class CustomeFood {
    public String UID;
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
}
