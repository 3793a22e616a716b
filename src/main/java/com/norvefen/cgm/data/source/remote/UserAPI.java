/*
 * Declares the Retrofit calls for the signed-in user: profile read and update, push ID update,
 * image upload, badges, terminal device registration, feedback tags, agreement and privacy
 * consent, unread coupon state and AI report mode. Every call sends the token in the Authorization
 * header. GETs pass extra values as query parameters, and most POSTs pass a body object.
 * updateInfo and updateJPushId take a fastjson JSONObject body, so the fields sent are whatever
 * keys the caller puts in it rather than a fixed class.
 */
package com.norvefen.cgm.data.source.remote;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.AddUserDeviceRequest;
import com.norvefen.cgm.data.model.remote.request.UserAgreeAgreementandPolicyReq;
import com.norvefen.cgm.data.model.remote.response.report.ReportFeedbackTagResponse;
import com.norvefen.cgm.data.model.remote.response.user.PrivacyAgreementResp;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;
import com.norvefen.cgm.data.model.remote.response.user.UserBadge;
import com.norvefen.cgm.data.model.remote.response.user.UserResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * setUserCouponReadState is a POST that sends userId as a query parameter with no body and returns
 * an untyped Ret, so callers can check only the wrapper, not a payload.
 * getUserNeedUpdateAgreementAndPrivacy returns a PrivacyAgreementResp, while
 * userAgreeAgreementandPolicy posts the user's consent as a UserAgreeAgreementandPolicyReq.
 */
public interface UserAPI {

    /**
     * 获取用户信息
     */
    @GET("User/GetInfo")
    Observable<Ret<UserResp>> getUserInfo(@Header("Authorization") String authorization);

    /**
     * 更新用户信息
     */
    @POST("User/UpdateInfo")
    Observable<Ret<String>> updateInfo(@Header("Authorization") String authorization, @Body JSONObject request);

    /**
     * 更新推送ID
     */
    @POST("User/UpdateJPushID")
    Observable<Ret<String>> updateJPushId(@Header("Authorization") String authorization, @Body JSONObject request);

    /**
     * 上传图片文件
     */
    @Multipart
    @POST("User/UploadImage")
    Observable<Ret<UploadResp>> uploadImage(@Header("Authorization") String authorization, @Part MultipartBody.Part file);


    /**
     * 获取 奖章列表
     */
    @GET("User/GetMyBadgeList")
    Observable<Ret<List<UserBadge>>> getUserBadgeList(@Header("Authorization") String authorization,@Query("userId") String userId);
    /**
     * 添加用户终端设备
     */
    @POST("User/AddUserTerminalDevice")
    Observable<Ret<String>> addUserTerminalDevice(@Header("Authorization") String authorization,@Body AddUserDeviceRequest request);


    /**
     * 获取反馈建议类型列表
     */
    @GET("User/GetDictItemsByValue/ReportFeedbackTag")
    Observable<Ret<List<ReportFeedbackTagResponse>>> getReportFeedbackTag(@Header("Authorization") String authorization,@Query("labelValue ")String labelValue);

    /***
     * 获取隐私协议是否同意更新
     */
    @GET("User/GetUserNeedUpdateAgreementAndPrivacy")
    Observable<Ret<PrivacyAgreementResp>> getUserNeedUpdateAgreementAndPrivacy(@Header("Authorization") String authorization);


    /***
     * 用户同意用户协议和隐私政策
     */
    @POST("User/UserAgreeAgreementandPolicy")
    Observable<Ret<String>> userAgreeAgreementandPolicy(@Header("Authorization") String authorization,@Body UserAgreeAgreementandPolicyReq req);


    /**
     * 获取用户是否有未读优惠券
     */
    @GET("User/GetUserHaveUnReadCoupon")
    Observable<Ret<Boolean>> getUserHaveUnReadCoupon(@Header("Authorization") String authorization);
    /**
     * 设置优惠券为已读
     */
    @POST("User/SetUserCouponReadState")
    Observable<Ret> setUserCouponReadState(@Header("Authorization") String authorization,@Query("userId") String userId);

    /**
     * 获取是否AI报告模式
     */
    @GET("User/GetSelfAiReportModel")
    Observable<Ret<Boolean>> getSelfAiReportModel(@Header("Authorization") String authorization);
}
