package com.norvefen.cgm.data.model.remote.request.tracking;

public class UploadTreatmentErrorCountRequest {
    //用户Id
    public String Userid;

    //用户号码
    public String UserTel;

    //发射器Sn
    public String EmitterSn;

    //传感器Sn
    public String SensorSn;

    //emitterInit 失败次数
    public int Count_INIT_103;

    //emitterWearing 失败次数
    public int Count_WEARING_103;

    //emitterInit/emitterWearing 接口错误码E12次数
    public int Count_E12;

    //emitterInit/emitterWearing 接口错误码E11次数
    public int Count_E11;

    //emitterInit/emitterWearing 接口错误码E13次数
    public int Count_E13;

    //emitterInit/emitterWearing 接口错误码E14次数
    public int Count_E14;

    //emitterInit/emitterWearing 接口错误码E15次数
    public int Count_E15;

    //emitterInit/emitterWearing 接口错误码E16次数
    public int Count_E16;

    //系统反馈Id，非必传
    public String Transid;
}
