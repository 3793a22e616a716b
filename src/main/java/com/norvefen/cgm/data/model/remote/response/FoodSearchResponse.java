/*
 * Holds one page of food search results: the page number, the total page count and a list of
 * FoodsBean items with name, thumbnail, liquid flag, calories, a health-light value, code and
 * weight. Fields are private, so outside code reads and writes them through getters and setters
 * whose names keep the snake_case keys.
 */
package com.norvefen.cgm.data.model.remote.response;

import java.util.List;

public class FoodSearchResponse {
    private int page;
    private int total_pages;
    /**
     * foods stays null until it is set, so a consumer must check it before iterating.
     */
    private List<FoodsBean> foods;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    @Override
    public String toString() {
        return "FoodSearchResponse{" +
                "page='" + page + '\'' +
                ", total_pages='" + total_pages + '\'' +
                ", foods=" + foods +
                '}';
    }

    /**
     * Static nested class, so items can be built without an enclosing response.
     */
    public static class FoodsBean {
        private int id;
        private String name;
        private String thumb_image_url;
        private boolean is_liquid;
        /**
         * Calories and weight are strings, not numbers, so any arithmetic must parse them first.
         */
        private String calory;
        private int health_light;
        private String code;
        private String weight;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb_image_url() {
            return thumb_image_url;
        }

        public void setThumb_image_url(String thumb_image_url) {
            this.thumb_image_url = thumb_image_url;
        }

        /**
         * With the is-prefixed boolean getter, the bean property name comes out as is_liquid,
         * matching the field.
         */
        public boolean isIs_liquid() {
            return is_liquid;
        }

        public void setIs_liquid(boolean is_liquid) {
            this.is_liquid = is_liquid;
        }

        public String getCalory() {
            return calory;
        }

        public void setCalory(String calory) {
            this.calory = calory;
        }

        public int getHealth_light() {
            return health_light;
        }

        public void setHealth_light(int health_light) {
            this.health_light = health_light;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
