/*
 * Plain data holder for a food-detail reply: a status, a content string and a list of eaten items,
 * each with a name, unit, code, image URL and nutrient values. The outer toString prints the list
 * through ArrayList's own toString, which calls each item's toString, so one call logs every item.
 */
package com.norvefen.cgm.data.model.remote.response.boohee;

import java.io.Serializable;
import java.util.ArrayList;

public class BooheeFoodDetail {
    /**
     * status : 200
     * eating_items : [{"food_name":"鸭梨","unit_name":"个","code":"1c48dbc8-d547-4e93-a649-9897fe418265","thumb_img_url":"http://www.boohee.com/food/group/38?f=1c48dbc8-d547-4e93-a649-9897fe418265&m=yesterday_4","amount":1,"calorie":126,"protein":0.26,"fat":0.2,"carbohydrate":36}]
     * content : ok
     */

    public Integer status;
    public String content;
    /**
     * Null if the reply leaves out eating_items; toString then prints eating_items=null.
     */
    public ArrayList<EatingItemsDTO> eating_items;

    @Override
    public String toString() {
        return "BooheeFoodDetail{" +
                "status=" + status +
                ", eating_items=" + eating_items +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Items are Serializable while the outer class is not, so an item can be written with Java
     * serialization on its own.
     */
    public static class EatingItemsDTO implements Serializable {
        /**
         * food_name : 鸭梨
         * unit_name : 个
         * code : 1c48dbc8-d547-4e93-a649-9897fe418265
         * thumb_img_url : http://www.boohee.com/food/group/38?f=1c48dbc8-d547-4e93-a649-9897fe418265&m=yesterday_4
         * amount : 1
         * calorie : 126
         * protein : 0.26
         * fat : 0.2
         * carbohydrate : 36.0
         */
        public String food_name;
        public String unit_name;
        public String code;
        public String thumb_img_url;
        /**
         * Whole numbers in the reply become floats here, so the sample carbohydrate of 36 becomes
         * 36.0; calorie alone is an int.
         */
        public float amount;
        public int calorie;
        public float protein;
        public float fat;
        public float carbohydrate;

        @Override
        public String toString() {
            return "EatingItemsDTO{" +
                    "food_name='" + food_name + '\'' +
                    ", unit_name='" + unit_name + '\'' +
                    ", code='" + code + '\'' +
                    ", thumb_img_url='" + thumb_img_url + '\'' +
                    ", amount=" + amount +
                    ", calorie=" + calorie +
                    ", protein=" + protein +
                    ", fat=" + fat +
                    ", carbohydrate=" + carbohydrate +
                    '}';
        }
    }
}
