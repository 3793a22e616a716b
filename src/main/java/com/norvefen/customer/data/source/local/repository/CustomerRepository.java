/*
 * Repository that forwards the unread-message query to a Retrofit service created once per
 * repository instance.
 */
package com.norvefen.customer.data.source.local.repository;

import com.norvefen.customer.data.model.remote.response.UnreadMessageResponse;
import com.norvefen.customer.data.source.remote.CustomerAPI;
import com.norvefen.customer.util.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 在线客服数据仓库
 */
public class CustomerRepository {

	public final CustomerAPI customerAPI = ServiceGenerator.createService(CustomerAPI.class);

	/**
	 * Passes visitorId straight through and returns the interface's Observable as is.
	 */
	public Observable<UnreadMessageResponse> getUnreadMessage(String visitorId) {
		return customerAPI.getUnreadMessage(visitorId);
	}
}
