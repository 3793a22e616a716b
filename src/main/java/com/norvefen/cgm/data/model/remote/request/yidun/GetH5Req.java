package com.norvefen.cgm.data.model.remote.request.yidun;

/**
 * Public fields are sent under their exact names, so renaming one changes the request.
 */
public class GetH5Req {
    public String productCode;
    /// <summary>
    /// 第三方订单ID
    /// </summary>
    public String extOrderId ;

    /// <summary>
    /// 服务编码
    /// </summary>
    public String serviceCode ;

}
