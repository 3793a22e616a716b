package com.norvefen.cgm.data.model.remote.response.bp;

public class BindBpResultResponse {

    /**
     * DeviceImageUrl : string
     * DeviceModelName : string
     * DeviceSN : string
     * IsBindSuccess : true
     * Message : string
     */

    public String DeviceImageUrl;
    public String DeviceModelName;
    public String DeviceSN;
    /**
     * Primitive, so a response without this key reads as false.
     */
    public boolean IsBindSuccess;
    public String Message;
}
