/*
 * Food category with a query id and name; the name-only constructor sets the id to -1.
 */
package com.norvefen.cgm.data.model.local.food;

public class FoodType {
    public int id;// 查询该类别下的食物的id
    public String name;

    public FoodType(String name) {
        this(-1, name);//自定义类型的id
    }

    public FoodType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
