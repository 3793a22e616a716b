/*
 * Base for a scale that pairs a device model with a controller of type T, built by the subclass,
 * and a callback of type S. Capability checks pass the device's function type to PPScaleHelper, so
 * they need a non-null deviceModel. Logging goes through an optional Logger.
 */
package com.norvefen.lefu.scale.device.base;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.ble.PPScaleHelper;
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController;
import com.norvefen.lefu.scale.callback.base.LefuScaleCallback;
import com.norvefen.lefu.scale.feature.impl.FeatureData;
import com.norvefen.lefu.scale.log.Logger;

/**
 * 乐福体脂秤基类
 */
public abstract class LefuScale<T extends PPBlutoothPeripheralBaseController,S extends LefuScaleCallback> implements FeatureData{

    public PPDeviceModel deviceModel;
    public T controller;
    public Logger logger;

    public S callback;

    public LefuScale(PPDeviceModel deviceModel) {

        this.deviceModel = deviceModel;

        // initController() runs from this constructor, before any subclass field initializers or
        // constructor body, so an override must not rely on subclass fields. It may read
        // deviceModel, which is already assigned above.
        controller = initController();

    }

    public abstract T initController();

    public PPDeviceModel getPPDeviceModel() {
        return deviceModel;
    }

    public T getController() {
        return controller;
    }

    public void setCallback(S lefuScaleCallback) {
        this.callback = lefuScaleCallback;
    }

    public S getCallback() {
        return callback;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public  void log(String msg){
        // Without a logger, messages are dropped silently.
        if(logger!=null){
            logger.log(msg);
        }
    }


    /**
     * 当前设备是否是borre
     */
    public boolean isBorre() {
        return PPScaleHelper.INSTANCE.isBorre(deviceModel.getDeviceFuncType());
    }

    /**
     * 当前设备是否支持8电极
     */
    public boolean isSupportCalcute8(){
        return PPScaleHelper.INSTANCE.isCalcute8(deviceModel.getDeviceFuncType());
    }

    /**
     * 当前设备是否支持连接
     */
    public boolean isSupportConnect(){
        return PPScaleHelper.INSTANCE.isSupportConnect(deviceModel.getDeviceFuncType());
    }

    /**
     * 当前设备是否包含脂肪
     */
    public boolean isSupportFat(){
        return PPScaleHelper.INSTANCE.isFat(deviceModel.getDeviceFuncType());
    }

    /**
     * 当前设备是否支持历史数据
     */
    public boolean isSupportHistoryData(){
        return PPScaleHelper.INSTANCE.isSupportHistoryData(deviceModel.getDeviceFuncType());
    }

    /**
     * 当前设备是否支持WiFi
     * @param is5G true：支持5G WiFi
     */
    public boolean isSupportWifi(boolean is5G){
        // 5G and plain WiFi support are separate flags; passing true asks only about 5G.
        if (is5G){
            return PPScaleHelper.INSTANCE.isFuncTypeWifi5G(deviceModel.getDeviceFuncType());
        }else{
            return PPScaleHelper.INSTANCE.isFuncTypeWifi(deviceModel.getDeviceFuncType());

        }
    }
}
