/*
 * Holds the server's answer to whether a return or exchange application may be made: status
 * carries a string code, with message and dealCode beside it. The constants are the known status
 * codes and are case-sensitive, for example IllegalSensorsn, so status should be compared with
 * equals against them rather than retyped.
 */
package com.norvefen.cgm.data.model.remote.response.sale;

/**
 * 检查能否申请返回实体
 */
public class CheckPsnResponse {

    /**
     * 传感器不支持退换
     */
    public static final String UNSUPPORTED_CODE = "UnsupportedCode";

    /**
     * 传感器已到期不可退换
     */
    public static final String REACHED_TIME = "ReachedTime";

    /**
     * 存在用户发起的没有处理完成的工单
     */
    public static final String ExistCustomerWorkOrder = "ExistCustomerWorkOrder";

    /**
     * 存在系统发起并且没有处理完成不能申请
     */
    public static final String ExistOwnerWorkOrder = "ExistOwnerWorkOrder";

    /**
     * 超过预期佩戴时间
     */
    public static final String MORETHANEXPECTWEARTIME = "MoreThanExpectWeartime";

    /**
     * 可以提交申请
     */
    public static final String ALLOW_APPLY = "AllowApply";

    /**
     * 不合法的传感器码
     */
    public static final String ILLEGAL_SENSOR_SN = "IllegalSensorsn";

    /**
     * 备注中含有RequiredTransid的验证码传感器更换或退货
     */
    public static final String REQUIRED_TRANSID = "RequiredTransid";

    /**
     * 仓储平台管理员中用户来源的平台没有设置退货渠道
     */
    public static final String UNSUPPORTED_CHANNEL = "UnsupportedChannel";

    /**
     * 仓储平台管理员设置的渠道属于cc渠道，且退货流程退换为店家退换时，商存卡不支持此操作
     */
    public static final String UNSUPPORT_STORE_CARD_EXCHANGE_DEVICE = "UnsupportStorecardExchangeDevice";

    /**
     * 返回的状态码
     */
    public String status;

    public String message;

    public String dealCode;

    /**
     * Joins the three fields with labels; null fields print as null.
     */
    @Override
    public String toString() {
        return "status:" + status +
            " message：" + message +
            " dealCode:" + dealCode;
    }
}
