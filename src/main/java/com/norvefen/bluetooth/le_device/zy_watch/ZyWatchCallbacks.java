package com.norvefen.bluetooth.le_device.zy_watch;

import com.norvefen.bluetooth.le.core.YUBleCallback;

import java.util.List;

/**
 * description: 手表设备回调
 */
public interface ZyWatchCallbacks extends YUBleCallback {

    /**
     * 查询手表电池电量、WIFI连接状态、基本信息
     *
     * @param battery          剩余电量
     * @param wifi             WIFI连接状态 0:断开 1: 连接
     * @param systemTime       当前系统时间
     * @param deviceID         设备ID
     * @param sensorCapability 传感器支持能力
     * @param hardwareVersion  版本号
     * @param status           状态
     * @param sensorCode       传感器编码 bit2~0:Normal bit10~8:EI2粘合剂 bit18~16:E12传感器类型
     * @param deviceState      设备状态
     * @param deviceName       设备名称
     * @param ip               IP 地址
     * @param port             端口
     */
    void queryDeviceStatus(int battery, int wifi, int systemTime, String deviceID,
                           int sensorCapability, String hardwareVersion, int status, int sensorCode,
                           int deviceState, String deviceName, String ip, String port);

    /**
     * 校验设备与用户绑定信息
     *
     * @param deviceName 设备名称
     */
    void syncBindInfo(String deviceName);

    /**
     * 传输数据
     *
     * @param type       -1：未返回或结束传输 1:召回 0:实时
     * @param glucoseSet 血糖数据
     * @param status     传输状态  1:上次传输中断 0:成功 2:失败
     */
    void transferData(int type, List<SugarData> glucoseSet, int status);

    /**
     * 下发握手指令后反馈 App
     *
     * @param resultCode 0x00:成功   0x05:其他错误
     */
    void sharkResult(int resultCode);

    /**
     * OTA 结果通知
     */
    int OTA_EVENT_TYPE_SUCCESS = 0;
    /**
     * Values for otaResult's state argument: SUCCESS 0, UPGRADE 1, FAIL 2. A new state needs a
     * number not already used here.
     */
    int OTA_EVENT_TYPE_UPGRADE = 1;
    int OTA_EVENT_TYPE_FAIL = 2;

    /**
     * OTA 结果
     *
     * @param state     OTA 事件类型
     * @param errorCode 错误码
     */
    void otaResult(int state, int errorCode);


    /**
     * 解除绑定反馈
     *
     * @param isUnbind 是否已解除绑定
     */
    void unbindDevice(boolean isUnbind);


    /**
     * 获取最近同步时间
     *
     * @param lastSyncTime 最近同步时间
     */
    void queryLatestDataTime(String lastSyncTime);


    /**
     * 获取发射器信息
     *
     * @param deviceName 传感器设备名称
     * @param version    版本
     * @param mac        MAC 地址
     * @param code       E12 设备码
     * @param month      系列
     * @param year       年份
     * @param software   软件
     * @param battery    剩余电量
     */
    void queryTransmitterInfo(String deviceName,
                              String version,
                              String mac,
                              String code,
                              String month,
                              String year,
                              String software,
                              int battery);

}
