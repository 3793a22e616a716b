package com.norveto.ppscale.business.ble.listener;

import java.util.List;

/**
 * 食物库与食物秤用户的同步结果
 */
public interface PPFoodInfoInterface {
    void syncFoodInfoSuccess();

    void syncFoodInfoFail();

    void deleteFoodInfoSuccess();

    void deleteFoodInfoFail();

    void getFoodNumberList(List<Integer> foodNumberList);

    void syncUserInfoSuccess();

    void syncUserInfoFail();

    void deleteUserInfoSuccess();

    void deleteUserInfoFail();

    void confirmCurrentUserInfoSuccess();

    void confirmCurrentUserInfoFail();
}
