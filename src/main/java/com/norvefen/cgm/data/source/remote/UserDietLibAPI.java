/*
 * Declares the Retrofit calls for the user's food lists: reading the custom or common list,
 * editing either list, and asking which food-recognition entry to open. The two edit calls differ
 * only in path and request type, and both return EditUserDietResponse. Every call sends the token
 * in the Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCommonLibRequest;
import com.norvefen.cgm.data.model.remote.request.food.EditUserDietCustomeLibRequest;
import com.norvefen.cgm.data.model.remote.response.food.BoheDietOcrEntranceResponse;
import com.norvefen.cgm.data.model.remote.response.food.EditUserDietResponse;
import com.norvefen.cgm.data.model.remote.response.food.UserDietLibResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getUserDietLib picks the list through the dietType query string. Because it is a plain String,
 * the accepted values are set by the server and not checked here.
 */
public interface UserDietLibAPI {

    /**
     * 获取用户自定义或者常用饮食列表
     */
    @GET("UserDietLib/GetUserDietLib")
    Observable<Ret<UserDietLibResponse>> getUserDietLib(@Header("Authorization") String authorization, @Query("dietType") String dietType);


    /**
     * 编辑用户自定义饮食列表
     */
    @POST("UserDietLib/EditUserDietCustomeLib")
    Observable<Ret<EditUserDietResponse>> editUserDietCustomeLib(@Header("Authorization") String authorization, @Body EditUserDietCustomeLibRequest request);

    /**
     * 编辑用户常用饮食列表
     */
    @POST("UserDietLib/EditUserDietCommonLib")
    Observable<Ret<EditUserDietResponse>> editUserDietCommonLib(@Header("Authorization") String authorization, @Body EditUserDietCommonLibRequest request);


    /**
     * 根据配置决定进入什么食物识别
     */
    @GET("UserDietLib/GetBoheDietOcrEntrance")
    Observable<Ret<BoheDietOcrEntranceResponse>> getBoheDietOcrEntrance(@Header("Authorization") String authorization);



}
