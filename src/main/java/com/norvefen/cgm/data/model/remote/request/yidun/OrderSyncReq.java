package com.norvefen.cgm.data.model.remote.request.yidun;

/**
 * Field names keep their mixed casing as written, because each is sent under its exact name.
 */
public class OrderSyncReq {
    /// <summary>
    /// 第三方订单ID
    /// </summary>
    public String TreatmentUID ;
    /// <summary>
    /// 用户ID
    /// </summary>
    public String userId ;
    /// <summary>
    /// 第三方产品ID
    /// </summary>
    public String productId ;
    /// <summary>
    /// 仪器SN
    /// </summary>
    public String EmitterSn ;

    /// <summary>
    /// 传感器SN
    /// </summary>
    public String SensorSn;
}
