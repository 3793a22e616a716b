package com.norvefen.customer.constant;

import android.text.TextUtils;

/**
 * 在线客服常量
 */
public class ConstantsLibrary {

	/** 在线客服页面地址 */
	public static final String CUSTOMER_URL = "https://api-bj.clink.cn/livechat/index.html";

	/**
	 * 售后客服地址, 调用方在其后追加 "&key=value" 形式的访客信息
	 * @param env 环境, 为空时使用正式环境
	 */
	public static String getSaleAfterCustomerUrl(String env) {
		String url = CUSTOMER_URL + "?channel=afterSale";
		if (!TextUtils.isEmpty(env)) {
			url = url + "&env=" + env;
		}
		return url;
	}
}
