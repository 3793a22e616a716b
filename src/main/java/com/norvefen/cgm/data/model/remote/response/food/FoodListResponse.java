/*
 * Holds one page of a food list, with its title, page number, total_pages and the foods on that
 * page.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import java.util.List;

public class FoodListResponse {
    public String title;
    public List<Food> foods;
    public int total_pages;
    public int page;

    /**
     * Non-static inner class. weight, calory and every nutrient are strings, while id,
     * health_light and points are ints, so any arithmetic on the nutrient values needs parsing
     * first.
     */
    public class Food{
        public int id;
        public String code;
        public String name;
        public String thumb_image_url;
        public int health_light;
        public String weight;
        public String calory;
        public String protein;  //蛋白质
        public String fat; //脂肪
        public String carbohydrate; //碳水化合物
        public String fiber_dietary; //膳食纤维
        public String cholesterol; //胆固醇
        public String vitamin_a; //维生素A
        public String thiamine; //维生素B1
        public String lactoflavin; //维生素B2
        public String niacin; //维生素B3
        public String vitamin_c; //维 C
        public String vitamin_e; //维 E
        public String kalium; //钾
        public String natrium; //钠
        public String calcium; //钙
        public String magnesium; //镁
        public String iron; //铁
        public String zinc; //锌
        public String iodine; //碘
        public String copper; //铜
        public String manganese; //锰
        public String selenium; //硒
        public int points;
        public boolean is_liquid;
    }
}
