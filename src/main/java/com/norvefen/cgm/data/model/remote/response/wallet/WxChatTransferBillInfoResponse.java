/*
 * Holds a WeChat transfer bill: app and merchant ids, bill numbers, state, amount as text,
 * recipient openid and name, failure reason and timestamps.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

import java.util.Date;

/**
 * 微信转账单详细信息
 */
public class WxChatTransferBillInfoResponse {
    public String  appid;
    public String  mch_id;
    public String out_bill_no;
    public String transfer_bill_no;
    public String state;
    public String transfer_amount;
    public String  transfer_remark;
    public String  openid;
    public String  user_name;
    public String  fail_reason;
    public Date create_time;
    public Date update_time;
}
