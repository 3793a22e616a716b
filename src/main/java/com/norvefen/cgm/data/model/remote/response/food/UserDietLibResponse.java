package com.norvefen.cgm.data.model.remote.response.food;

import com.norvefen.cgm.data.model.local.food.UserDiet;

import java.util.List;

/**
 * 博禾用户“我的”饮食库接口
 */
public class UserDietLibResponse {
    /**
     * 枚举状态: None-成功，CommonLibAddRepeat-常用库添加重复，NoFoodCode-常用库食物code不存在
     */
    public String EnumErrorCode;
    /**
     * 博禾食物
     */
    public List<UserDiet> ListDietLib;
}
