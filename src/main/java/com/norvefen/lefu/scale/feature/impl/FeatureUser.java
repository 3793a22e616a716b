/*
 * Declares user management on the scale: fetching the user list, syncing a user, choosing the user
 * to measure, and clearing users or deleting all stored measurements.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.lefu.scale.feature.base.Feature;

//获取用户列表与同步用户列表

public interface FeatureUser extends Feature {
    void getUserList();

    /**
     * 同步用户
     */
    void syncUser(PPUserModel userModel);

    /**
     * 选定当前测量的用户
     */
    void confirmCurrentUser(PPUserModel userModel);

    /**
     * 清除测量设备的用户
     */
    void clearDeviceUserInfo();

    /**
     * 删除设备所有测量数据
     *
     * @param userModel 用户实例
     */
    void deleteAllUserInfo(PPUserModel userModel);

}
