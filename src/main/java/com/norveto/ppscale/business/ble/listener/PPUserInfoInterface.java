/*
 * Results of user operations on the scale; the Torre parser passes getUserListSuccess the member
 * ids and getUserListByUserModelSuccess the matching models, in the same order.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.vo.PPUserModel;

import java.util.List;

/**
 * 秤上用户的同步、删除、确认与读取结果
 */
public interface PPUserInfoInterface {
    void syncUserInfoSuccess();

    void syncUserInfoFail();

    void deleteUserInfoSuccess(PPUserModel userModel);

    void deleteUserInfoFail(PPUserModel userModel);

    void confirmCurrentUserInfoSuccess();

    void confirmCurrentUserInfoFail();

    void getUserListSuccess(List<String> userIds);

    void getUserListByUserModelSuccess(List<PPUserModel> userModels);
}
