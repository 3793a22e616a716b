/*
 * Holds the result of a web CAPTCHA check: a status code, the ticket and random string passed on
 * for server-side checking, a session id and timings.
 */
package com.norvefen.cgm.data.model.remote.response.verify;

public class WebVerifyResponse {
    public  static  final int VERIFY_SUCCESS=0;
    /**
     * Only ret values 0 and 2 have named constants here.
     */
    public  static  final  int VERIFY_RESULT_CLOSE=2;

    /**验证结果，0 表示成功，
     * 2 表示验证码窗口被关闭。
     */
    public  int ret;

    /**
     * 验证CAPTCHA AppID
     */
    public  String appid;

    /**
     * 验证结果的票据，当ret为0时，返回给业务服务器，由服务器调用验证接口
     */
    public  String ticket;

    /**
     * 本次验证的随机串
     */
    public  String randstr;

    /**
     * 业务透传参数
     */
    public Object bizState;

    /**
     * 验证会话ID
     */
    public  String  sid;

    /**
     * 风险操作承载页从启动，到进行验证并成功的时间
     */
    public  int actionDuration;

    /**
     * 验证系统所消耗的时间，估值
     */
    public  int verifyDuration;
}
