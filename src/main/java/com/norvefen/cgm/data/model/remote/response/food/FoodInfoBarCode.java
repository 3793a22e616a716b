/*
 * Holds the foods found by a barcode lookup and an int success value; each Food lists its serving
 * units.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import java.util.List;

public class FoodInfoBarCode {

    public List<Food> foods;
    public int success;

    public static class Food {
        public String code;
        public String name;
        public String thumb_image_url;
        public int calory;
        public int health_light;
        public List<UnitsDTO> units;

        public static class UnitsDTO {
            public String amount;
            public String eat_weight;
            public String unit;
            /**
             * As an Integer, this stays null when absent, unlike int fields, which default to 0.
             */
            public Integer unit_id;
            public String weight;
        }
    }
}
