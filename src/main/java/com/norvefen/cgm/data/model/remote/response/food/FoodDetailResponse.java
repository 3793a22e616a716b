/*
 * Holds the detail of one food: basic info and images, material sections, light and warning
 * strings, and nutrient groups such as calories, vitamins, minerals and amino acids. Every
 * nutrient group is a list of Item, and each Item may nest further Items, so each group forms a
 * tree.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import java.util.List;

public class FoodDetailResponse {
    public FoodInfo food;
    public List<MaterialSection> material_section;
    public List<String> lights;
    public List<String> warnings;
    public List<Item> calory;
    public List<Item> base_ingredients;
    public List<Item> vitamin;
    public List<Item> mineral;
    public List<Item> amino_acid;
    public List<Item> other_ingredients;


    /**
     * FoodInfo, MaterialSection and Material are non-static inner classes, so each instance needs
     * an enclosing FoodDetailResponse.
     */
    public class FoodInfo{
        public String large_image_url;
        public String thumb_image_url;
        public String code;
        public String name;
    }

    public class MaterialSection{
        public String ext;
        public List<Material> major_materials;
        public List<Material> minor_materials;
        public List<Material> seasoning;
    }

    public class Material{
        public String name;
        public String desc;
        public float weight;
    }

    /**
     * Static and self-nesting: items holds sub-entries of the same shape to any depth. Walking a
     * group therefore needs recursion, with a null check on items at each level.
     */
    public static class Item{
        public String name;
        public String name_en;
        public String unit_name;
        public float value;
        public float percent;
        public List<Item> items;
    }

    /**
     * Nested objects print through their default toString, since FoodInfo, MaterialSection and
     * Item define none.
     */
    @Override
    public String toString() {
        return "FoodDetailResponse{" +
                "food=" + food +
                ", lights=" + lights +
                ", warnings=" + warnings +
                ", calory=" + calory +
                ", base_ingredients=" + base_ingredients +
                ", vitamin=" + vitamin +
                ", mineral=" + mineral +
                ", amino_acid=" + amino_acid +
                ", other_ingredients=" + other_ingredients +
                ", material_section=" + material_section +
                '}';
    }
}
