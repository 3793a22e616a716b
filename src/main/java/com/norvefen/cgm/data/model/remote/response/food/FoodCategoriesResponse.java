/*
 * Holds the food category list; each Categorie pairs an integer id with a name.
 */
package com.norvefen.cgm.data.model.remote.response.food;

import java.util.List;

/**
 * 博禾饮食库 食物分类列表
 */
public class FoodCategoriesResponse {

    public List<Categorie> categories;

    public class Categorie{
        public int id;
        public String name;
    }
}
