package com.norvefen.cgm.data.model.remote.response.glucosemeter;

/**
 * Unbind outcome sent by the server; IsUnBindSuccess tells success, Message the text.
 */
public class UnbindGlucoseMeterResultResponse {
    //描述 :解绑结果
    public String Message;
    //描述 :是否成功解绑
    public boolean IsUnBindSuccess;
}
