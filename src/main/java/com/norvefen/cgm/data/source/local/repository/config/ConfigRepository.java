/*
 * Builds the call that fetches the app configuration with the stored authorization, optionally
 * bounded by a millisecond timeout; the no-argument form applies none.
 */
package com.norvefen.cgm.data.source.local.repository.config;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ConfigAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class ConfigRepository {

	public ConfigAPI configApi;

	public ConfigRepository() {
		configApi = ServiceGenerator.createService(ConfigAPI.class);
	}

	public Observable<Ret<ConfigResponse>> getConfig(){
		return getConfig(0);
	}

	public Observable<Ret<ConfigResponse>> getConfig(final long timeout){
		Observable<Ret<ConfigResponse>> observable = configApi.getConfig(PreferenceSource.getAuthorization());
		// Only positive values add a timeout: getConfig(3000) fails with a TimeoutException if
		// nothing arrives within 3000 ms, while zero or a negative value returns the call as is.
		if (timeout > 0) {
			return observable.timeout(timeout, TimeUnit.MILLISECONDS);
		} else {
			return observable;
		}
	}
}
