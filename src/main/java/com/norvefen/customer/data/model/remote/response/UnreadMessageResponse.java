/*
 * Response body of the unread-message query; data holds a list of counts.
 */
package com.norvefen.customer.data.model.remote.response;

import java.util.List;

/**
 * 在线客服未读消息数
 */
public class UnreadMessageResponse {

	public int code;

	public String message;

	public List<Data> data;

	public static class Data {
		/** 未读消息数 */
		public int unreadCount;
	}
}
