/*
 * Holder for a food's details: a success flag and one food with name, calories, image links and a
 * list of serving units, each with amount, weights and an optional id.
 */
package com.norvefen.cgm.data.model.local.food;

import java.io.Serializable;
import java.util.List;

/**
 * 包含多个规格的食物详情
 */
public class FoodUnitInfo implements Serializable {
    public int success;
    public FoodDTO food;

    public static class FoodDTO {
        public String food_weigh_url;
        public String calory;
        public String thumb_image_url;
        public String name;
        public List<UnitsDTO> units;

        public static class UnitsDTO {
            public String unit;
            public String amount;
            public String weight;
            public String eat_weight;
            public Integer unit_id;
        }
    }
}
