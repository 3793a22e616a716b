package com.norvefen.cgm.ble.scale.callback.impl;

import com.norvefen.cgm.ble.scale.callback.base.ScaleCallback;

/**
 * 蓝牙体重秤绑定回调
 */
public interface BindBorreScaleCallback extends ScaleCallback {
    /**
     * 绑定结果
     * 绑定成功
     */
    void onBindSuccess();

    /**
     * 绑定结果
     * 绑定失败
     * @param phoneNumber 当没有绑定成功，返回绑定的手机号
     */
    void onBindFail(String phoneNumber);
}
