/*
 * Serializable food record shared by built-in, common and user-defined foods, with nutrients as
 * strings and serving details in a nested units object. The unit setters create units on first
 * use, so they can be called in any order. copy duplicates content into a separate units instance.
 * isBooheeFood, isCommonFood and isCustomFood classify a record from type, UID and code.
 * canRegardedAsTheSame builds on these to decide whether two records name the same food.
 */
package com.norvefen.cgm.data.model.local.food;

import android.text.TextUtils;

import java.io.Serializable;

public class FoodInfo implements Serializable {
    /**
     * isBooheeFood, isCommonFood and isCustomFood compare against the literals "food" and
     * "customize", which equal these constants.
     */
    public static final String TYPE_CUSTOMIZE = "customize";//自定义
    public static final String TYPE_COMMON = "common";//常用
    public static final String TYPE_FOOD = "food";

    public String code;
    public String name;
    public String thumb_image_url;
    public String carbohydrate;
    public String protein;
    public String fat;
    /**
     * Stays null until a unit setter or copy fills it, so readers must check for null.
     */
    public units units;

    public String UID;
    public String type;

    public void setType(String type) {
        this.type = type;
    }

    public void setUId(String UID) {
        this.UID = UID;
    }

    public void setUnitId(int unitId) {
        if (units==null) units = new units();
        units.unit_id = unitId;
    }

    public void setAmount(String amount) {
        if (units==null) units = new units();
        units.amount = amount;
    }

    public void setCalory(String calory) {
        if (units==null) units = new units();
        units.calory = calory;
    }

    public void setAmountUnit(String amountUnit) {
        if (units==null) units = new units();
        units.amount_unit = amountUnit;
    }

    public void setUnit(String unit) {
        if (units==null) units = new units();
        units.unit = unit;
    }

    public void setWeight(String weight) {
        if (units==null) units = new units();
        units.weight = weight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbImageUrl(String url) {
        this.thumb_image_url = url;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setEatWeight(String eat_weight) {
        if (units==null) units = new units();
        units.eat_weight = eat_weight;
    }

    /**
     * True for type "food", or when there is a code but no UID.
     */
    public boolean isBooheeFood() {
        return TextUtils.equals(type,"food") || (TextUtils.isEmpty(UID) && !TextUtils.isEmpty(code));
    }

    /**
     * Also true for type "food", so one record can be both Boohee and common; otherwise it needs
     * both a UID and a code.
     */
    public boolean isCommonFood() {
        return TextUtils.equals(type,"food") || (!TextUtils.isEmpty(UID) && !TextUtils.isEmpty(code));
    }

    /**
     * 复制食物信息（不含UID和type）
     */
    public void copy(FoodInfo foodInfo){
        this.code = foodInfo.code;
        this.name = foodInfo.name;
        this.thumb_image_url = foodInfo.thumb_image_url;
        this.carbohydrate = foodInfo.carbohydrate;
        this.protein = foodInfo.protein;
        this.fat = foodInfo.fat;
        // units is cloned so later unit edits on either object do not reach the other; the
        // argument must not be null.
        this.units = foodInfo.units == null ? null : foodInfo.units.clone();
    }

    /**
     * 是否算作同一种
     */
    public boolean canRegardedAsTheSame(FoodInfo foodInfo) {
        // Checks run in order: equal non-empty UIDs match first. A custom food then matches only
        // another custom food with an equal name, and two null names also count as equal.
        // Otherwise equal non-empty codes decide.
        if (!TextUtils.isEmpty(this.UID) && !TextUtils.isEmpty(foodInfo.UID) && TextUtils.equals(this.UID, foodInfo.UID)) {
            return true;
        } else if (isCustomFood()) {
            if (foodInfo.isCustomFood()) {
                return TextUtils.equals(name, foodInfo.name);
            } else
                return false;
        } else if (!TextUtils.isEmpty(this.code) && !TextUtils.isEmpty(foodInfo.code)
                && TextUtils.equals(this.code, foodInfo.code)) {//boohee code相同
            return true;
        } else
            return false;
    }

    public boolean isCustomFood() {
        // Reduces to: type "customize", or an empty code; e.g. a record with a UID but no code
        // falls through to the final true.
        if (!TextUtils.equals(type, "customize")) {
            if (TextUtils.isEmpty(UID) && TextUtils.isEmpty(code)) {
                if (units == null || (TextUtils.isEmpty(units.amount) && TextUtils.isEmpty(units.amount_unit)
                        && TextUtils.isEmpty(units.weight) && TextUtils.isEmpty(units.unit))) {
                    return true;
                }
            }
            if (!TextUtils.isEmpty(code)) {
                return false;
            }
        }
        return true;
    }

    public static class units implements Serializable{
        /**
         * 单位id
         */
        public int unit_id;
        /**
         * 数量（数量乘以每数量）
         */
        public String amount;
        /**
         * 数量
         */
        public String amount_unit;
        /**
         * 单位名
         */
        public String unit;
        /**
         * 每单位重量
         */
        public String weight;

        /**
         * 膳食重量
         */
        public String eat_weight;


        public String calory;

        public units() {
        }

        /**
         * Builds a new instance field by field, copying all seven fields; the String values are
         * shared references.
         */
        @Override
        public units clone(){
            units u = new units();
            u.unit_id = this.unit_id;
            u.amount = this.amount;
            u.amount_unit = this.amount_unit;
            u.unit = this.unit;
            u.weight = this.weight;
            u.eat_weight = this.eat_weight;
            u.calory = this.calory;
            return u;
        }
    }


}
