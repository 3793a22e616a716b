package com.norvefen.cgm.data.model.remote.response.glucosemeter;

/**
 * Bind outcome sent by the server; IsBindSuccess tells success, Message the text.
 */
public class BindBpResultResponse {
    //描述 :绑定结果
    public String Message;

    //描述 :是否绑定成功
    public boolean IsBindSuccess;

    //描述 :设备序列号
    public String DeviceSN;

    //描述 :设备型号
    public String DeviceModelName;
}
