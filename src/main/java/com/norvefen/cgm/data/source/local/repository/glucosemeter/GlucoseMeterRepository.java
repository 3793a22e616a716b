/*
 * Handles glucose meter binding. One call reads the current binding, while bind and unbind each
 * build a request from the stored login id plus the given device id and send it with the
 * authorization. Both preference values are read at call time.
 */
package com.norvefen.cgm.data.source.local.repository.glucosemeter;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.glucosemeter.GlucoseMeterRequest;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.GlucoseMeterBindInfoResponse;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.UnbindGlucoseMeterResultResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.GlucoseMeterAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class GlucoseMeterRepository {

	public GlucoseMeterAPI glucoseMeterApi;

	public GlucoseMeterRepository() {
		glucoseMeterApi = ServiceGenerator.createService(GlucoseMeterAPI.class);
	}

	public Observable<Ret<GlucoseMeterBindInfoResponse>> getGlucoseMeterBindInfo(){
		return glucoseMeterApi.getGlucoseMeterBindInfo(PreferenceSource.getAuthorization());
	}

	public Observable<Ret<BindBpResultResponse>> bindGlucoseMeter(String deviceId){
		// The login id comes from preferences, not from the caller, so binding targets whichever
		// account is stored when this runs, and deviceId is not checked here.
		GlucoseMeterRequest glucoseMeterRequest = new GlucoseMeterRequest(PreferenceSource.getLoginId(), deviceId);
		return glucoseMeterApi.bindGlucoseMeter(PreferenceSource.getAuthorization(), glucoseMeterRequest);
	}

	public Observable<Ret<UnbindGlucoseMeterResultResponse>> unbindGlucoseMeter(String deviceId){
		GlucoseMeterRequest glucoseMeterRequest = new GlucoseMeterRequest(PreferenceSource.getLoginId(), deviceId);
		return glucoseMeterApi.unbindGlucoseMeter(PreferenceSource.getAuthorization(), glucoseMeterRequest);
	}
}
