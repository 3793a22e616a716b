/*
 * Groups the user's bound Alipay and WeChat account records for shopping cash.
 */
package com.norvefen.cgm.data.model.remote.response.wallet;

/**
 * 购物金已绑定账户信息
 */
public class BoundAccountResponse{

    public AlipayAccount alipayAccountOutputDto;
    public WeChatAccount wxAccountOutputDto;
}
