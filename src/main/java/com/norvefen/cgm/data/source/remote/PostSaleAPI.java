/*
 * Declares the Retrofit endpoints for after-sale handling of store orders. They cover reading
 * refund reasons and return platforms, uploading images, applying for or cancelling a refund or
 * return, checking whether an order is already in after-sale, submitting return shipping details,
 * reading coupon counts and reading a return's status log. Each method returns an Observable of
 * the shared Ret wrapper. The paths are relative, so they resolve against the base URL of whatever
 * Retrofit instance creates this interface.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.postsale.ApplyRefundAndGoodData;
import com.norvefen.cgm.data.model.remote.request.postsale.CancelReturnOrderData;
import com.norvefen.cgm.data.model.remote.request.postsale.SendReturnOrderExpressData;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.model.remote.response.postsale.PlatformInfo;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnOrderStatusLogList;
import com.norvefen.cgm.data.model.remote.response.postsale.ReturnReason;
import com.norvefen.cgm.data.model.remote.response.user.UploadResp;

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
 * Every method except uploadImage sends the caller's token in the Authorization header. The upload
 * is a multipart POST whose only part is the file, with no header parameter.
 */
public interface PostSaleAPI {

    //获取退款原因
    @GET("store/Order/GetReturnReason")
    Observable<Ret<ReturnReason>> getReturnReason(@Header("Authorization") String token);

    //获取第三方退货平台列表
    @GET("store/Order/GetPlatformList")
    Observable<Ret<List<PlatformInfo>>> getPlatformList(@Header("Authorization") String token);

    //图片上传
    @Multipart
    @POST("store/Upload/UploadImage")
    Observable<Ret<List<UploadResp>>> uploadImage(@Part MultipartBody.Part file);

    //申请退款
    @POST("store/Order/ApplyRefundAndGood")
    Observable<Ret<String>> applyRefundAndGood(@Header("Authorization") String token, @Body ApplyRefundAndGoodData data);

    //取消退款/退货
    @POST("store/Order/CancelReturnOrder")
    Observable<Ret<String>> cancelReturnOrder(@Header("Authorization") String token, @Body CancelReturnOrderData data);


    //检查订单是否是售后中
    @GET("store/OrderInfo/CheckAfterSale")
    Observable<Ret<Boolean>> checkAfterSale(@Header("Authorization") String token, @Query("orderCode") String orderCode);

    //退货物流信息
    @POST("store/Order/SendReturnOrderExpress")
    Observable<Ret<String>> sendReturnOrderExpress(@Header("Authorization") String token, @Body SendReturnOrderExpressData data);


    //获取订单优惠券数量
    @GET("store/Coupon/GetCouponUserInfo")
    Observable<Ret<CouponUserInfoResponse>> getCouponUserInfo(@Header("Authorization") String token);

    /**
     * Looks up a return's status history by order code, using the same orderCode query key that
     * checkAfterSale uses.
     */
    @GET("store/OrderInfo/GetReturnOrderStatusLogList")
    Observable<Ret<List<ReturnOrderStatusLogList>>> getReturnOrderStatusLogList(@Header("Authorization") String token, @Query("orderCode") String orderCode);


}
