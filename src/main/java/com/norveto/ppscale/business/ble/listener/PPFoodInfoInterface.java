/*
 * Reports results of food-scale sync calls: success and failure pairs for syncing and deleting
 * food info and users and for confirming the current user, plus the list of stored food numbers.
 */
package com.norveto.ppscale.business.ble.listener;

import com.norveto.ppscale.vo.PPKorreFoodInfo;

import java.util.List;

/**
 * 食物库与食物秤用户的同步结果
 */
public interface PPFoodInfoInterface {
    void syncFoodInfoSuccess();

    void syncFoodInfoFail();

    void deleteFoodInfoSuccess();

    void deleteFoodInfoFail();

    void getFoodNumberList(List<PPKorreFoodInfo> foodList);

    void syncUserInfoSuccess();

    void syncUserInfoFail();

    void deleteUserInfoSuccess();

    void deleteUserInfoFail();

    void confirmCurrentUserInfoSuccess();

    void confirmCurrentUserInfoFail();
}
