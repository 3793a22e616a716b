/*
 * Reads and edits the user's own diet library through a remote API proxy created once in the
 * constructor. Each call reads the authorization from preferences when it is invoked. An
 * Observable built before a login change therefore still carries the old value when it is
 * subscribed later.
 */
package com.norvefen.cgm.data.source.local.repository.food;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCommonLibRequest;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCustomeLibRequest;
import com.norvefen.cgm.data.model.remote.response.food.BoheDietOcrEntranceResponse;
import com.norvefen.cgm.data.model.remote.response.food.EditUserDietResponse;
import com.norvefen.cgm.data.model.remote.response.food.UserDietLibResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.UserDietLibAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class UserDietLibRepository {

	public UserDietLibAPI userDietLibApi;

	public UserDietLibRepository() {
		userDietLibApi = ServiceGenerator.createService(UserDietLibAPI.class);
	}

    //获取用户饮食列表
	public Observable<Ret<UserDietLibResponse>> getUserDietLib(String dietType){
		// dietType is passed through unchanged, and no format check happens here.
		return userDietLibApi.getUserDietLib(PreferenceSource.getAuthorization(), dietType);
	}

	//新增或编辑通用库食物
	public Observable<Ret<EditUserDietResponse>> editUserDietCommonLib(EditUserDietCommonLibRequest editUserDietCommonLibRequest){
		// Common-library and custom-library edits go to separate endpoints but both return
		// EditUserDietResponse, and the request object is sent as the body unchanged.
		return userDietLibApi.editUserDietCommonLib(PreferenceSource.getAuthorization(),editUserDietCommonLibRequest);
	}

	//新增或编辑自定义库食物
	public Observable<Ret<EditUserDietResponse>> editUserDietCustomeLib(EditUserDietCustomeLibRequest editUserDietCustomeLibRequest){
		return userDietLibApi.editUserDietCustomeLib(PreferenceSource.getAuthorization(),editUserDietCustomeLibRequest);
	}

	public Observable<Ret<BoheDietOcrEntranceResponse>> getBoheDietOcrEntrance(){
		// Takes no parameters beyond the authorization, so the returned entrance data depends only
		// on the server.
		return userDietLibApi.getBoheDietOcrEntrance(PreferenceSource.getAuthorization());
	}
}
