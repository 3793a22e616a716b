package com.norvefen.customer.data.source.remote;

import com.norvefen.customer.data.model.remote.response.UnreadMessageResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 在线客服接口
 */
public interface CustomerAPI {

	/**
	 * 访客的未读消息数
	 * @param visitorId 访客id(用户id)
	 */
	@GET("visitor/unread")
	Observable<UnreadMessageResponse> getUnreadMessage(@Query("visitorId") String visitorId);
}
