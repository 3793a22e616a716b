/*
 * Declares the callbacks for a Borre scale, on top of the PPDataChangeListener events inherited
 * through LefuScaleCallback. Most operations, such as syncing user info, time or unit, clearing or
 * confirming users, and starting or stopping a measurement, report through a separate success and
 * failure method, and many of these pairs carry no data. Results with a payload pass it as
 * parameters: user ids or user models, the deleted user, history records with their user id and
 * user model, the device model, and the unit read. Impedance state, impedance results and data
 * clearing report a boolean instead.
 */
package com.norvefen.lefu.scale.callback.impl;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.lefu.scale.callback.base.LefuScaleCallback;

import java.util.List;

/**
 * Implementations must supply every method, since none has a default body.
 */
public interface LefuScaleCallbackBorre extends LefuScaleCallback {

    /**
     * 历史数据变化回调
     */
    void onHistoryChange(PPUserModel userModel);

    /**
     * 返回获取到的所有userId
     *
     * @param userIds 返回userID的集合
     */
    void onUserListReceivedSuccess(List<String> userIds);

    /**
     * 返回获取到的所有用户对象
     *
     * @param userList 返回用户对象的集合
     */
    void onUserListReceivedByUserModelSuccess(List<PPUserModel> userList);

    /**
     * 同步用户信息结果
     */
    void onSyncUserInfoSuccess();

    /**
     * 同步用户信息结果
     */
    void onSyncUserInfoFail();

    /**
     * 监听删除用户信息结果
     *
     * @param currentUserModel 当前操作的用户对象
     */
    void onDeleteUserInfoSuccess(PPUserModel currentUserModel);

    /**
     * 监听删除用户信息结果
     */
    void onDeleteUserInfoFail(PPUserModel currentUserModel);

    /**
     * 清空设备用户信息成功
     */
    void onClearDeviceUserInfoSuccess();

    /**
     * 清空设备用户信息失败
     */
    void onClearDeviceUserInfoFail();

    /**
     * 确认当前用户信息成功
     */
    void onConfirmCurrentUserInfoSuccess();

    /**
     * 确认当前用户信息失败
     */
    void onConfirmCurrentUserInfoFail();

    /**
     * 开始测量
     */
    void onStartMeasureSuccess();

    /**
     * 开始测量
     */
    void onStartMeasureFail();

    /**
     * 停止测量
     */
    void onStopMeasureSuccess();

    /**
     * 停止测量失败
     */
    void onStopMeasureFail();


    /**
     * 同步时间结果
     */
    void onSyncTimeSuccess();

    /**
     * 同步时间结果
     */
    void onSyncTimeFail();

    /**
     * 同步单位结果
     */
    void onSyncUnitSuccess();

    /**
     * 同步单位结果
     */
    void onSyncUnitFail();

    /**
     * 监听产品开启/关闭阻抗数据流
     *
     * @param open true:开启流
     */
    void onImpendanceState(boolean open);

    /**
     * 监听阻抗测量结果
     */
    void onImpendanceResult(boolean isSuccess);


    /**
     * 获取体脂称本地历史数据回调
     */
    void onMonitorHistoryData(PPBodyBaseModel bodyModel, String userId, PPUserModel userModel);

    /**
     * 历史数据全部传输完成回调
     */
    void onMonitorHistoryEnd(PPDeviceModel deviceModel, PPUserModel userModel);

    /**
     * 历史数据传输失败回调
     */
    void onMonitorHistoryFail(PPUserModel userModel);


    /**
     * MTU 变化回调
     * @param deviceModel 设备类型
     */
    void onMonitorMtuChange(PPDeviceModel deviceModel);


    /**
     * 读取设备信息回调
     */
    void onReadDeviceInfo(PPDeviceModel deviceModel);

    /**
     * 读取当前单位回调
     * @param unitType 单位
     */
    void onUnitReadSuccess(PPUnitType unitType);

    /**
     * Failure counterpart of onUnitReadSuccess; unlike it, no unit is passed, so implementers get
     * no value here.
     */
    void onUnitReadFail();

    /**
     * 清除数据
     * @param isSuccess 是否成功
     */
    void onDataClearResult(boolean isSuccess);

}
