/*
 * Returns the user list read from a food scale, or a failure.
 */
package com.norveto.ppscale.business.ble.listener;

import com.norveto.ppscale.vo.PPKorreUserModel;

import java.util.List;

public interface PPFoodUserInfoInterface {
    void getFoodUserListSuccess(List<PPKorreUserModel> userList);

    void getFoodUserListFail();
}
