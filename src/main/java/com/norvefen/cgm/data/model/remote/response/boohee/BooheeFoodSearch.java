/*
 * Plain data holder for one page of a food search: a list of foods plus the page and totalPages
 * counters. Every nutrient and amount value in a food is kept as a String, and the sample shows
 * them quoted. toUserDiet copies those strings unchanged into a UserDiet record.
 */
package com.norvefen.cgm.data.model.remote.response.boohee;

import com.norvefen.cgm.data.model.local.food.UserDiet;

import java.util.List;

public class BooheeFoodSearch {

    /**
     * foods : [{"id":866,"camera_id":"146321029570282095953","code":"cb61d4fb-13f0-46ff-ba69-9f7ac59d9d05","points":0,"weight":"0","calory":"350.0","protein":"7.0","carbohydrate":"19.0","fat":"10.0","amount":"3.0","unit":"条","thumb_image_url":"http://www.boohee.com/food/view_menu?code=cb61d4fb-13f0-46ff-ba69-9f7ac59d9d05","name":"新奥尔良烤翅","is_liquid":null,"health_light":null}]
     * page : 1
     * totalPages : 294
     */
    public List<FoodsDTO> foods;
    public Integer page;
    public Integer totalPages;
    /**
     * Values for FoodsDTO.type. An unset int is 0, so a food whose type is never set equals
     * TYPE_FOOD.
     */
    public static final int TYPE_FOOD = 0;
    public static final int TYPE_CUSTOM = 1;

    public static class FoodsDTO {
        /**
         * id : 866
         * camera_id : 146321029570282095953
         * code : cb61d4fb-13f0-46ff-ba69-9f7ac59d9d05
         * points : 0
         * weight : 0
         * calory : 350.0
         * protein : 7.0
         * carbohydrate : 19.0
         * fat : 10.0
         * amount : 3.0
         * unit : 条
         * thumb_image_url : http://www.boohee.com/food/view_menu?code=cb61d4fb-13f0-46ff-ba69-9f7ac59d9d05
         * name : 新奥尔良烤翅
         * is_liquid : null
         * health_light : null
         */
        public Integer id;
        public String code;
        public String points;
        public String weight;
        public String calory;
        public String protein;
        public String carbohydrate;
        public String fat;
        public String amount;
        public String unit;
        public String thumb_image_url;
        public String name;
        public int type;
        /**
         * Boxed types, so the null values in the sample stay null instead of becoming false or 0.
         */
        public Boolean is_liquid;
        public Integer health_light;

        /**
         * Copies ten fields by reference and renames unit to amount_unit. It does not carry over
         * id, points, type, is_liquid or health_light, so the returned UserDiet lacks them.
         */
        public UserDiet toUserDiet() {
            UserDiet userDiet = new UserDiet();
            userDiet.code = this.code;
            userDiet.name = this.name;
            userDiet.thumb_image_url = this.thumb_image_url;
            userDiet.weight = this.weight;
            userDiet.calory = this.calory;
            userDiet.carbohydrate = this.carbohydrate;
            userDiet.amount = this.amount;
            userDiet.amount_unit = this.unit;
            userDiet.protein = this.protein;
            userDiet.fat = this.fat;
            return userDiet;
        }
    }

}
