/*
 * Holds the reply to a WeChat withdrawal request: batch ids, cash-taking id, code, message,
 * merchant number, creation time and package info.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.util.Date;

/**
* 微信提现返回数据实体
 */
public class WithdrawalWeChatResponse {
    public String batch_id;
    public String cashTakingId;
    public String code;
    public Date create_time;
    public String mchId;  // 微信支付商户号
    public String message;
    public String out_batch_no;
    public String package_info;
}
