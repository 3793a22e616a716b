/*
 * Declares the Retrofit endpoints for the after-sale flow: loading return reasons, a return's
 * operation log and the user's coupon info; applying for a refund with return; cancelling a
 * return; submitting the return courier number; and uploading an image. Each method returns an
 * RxJava Observable of the shared Ret wrapper, so nothing is sent until it is subscribed. Paths
 * are relative and resolve against the base URL of the Retrofit instance that builds the
 * interface. The POST bodies are the classes in the request package, serialized by that instance's
 * converter.
 */
package com.norvefen.cgm.view.postsale.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.UploadResp;
import com.norvefen.cgm.view.postsale.remote.request.ApplyRefundAndGoodData;
import com.norvefen.cgm.view.postsale.remote.request.CancelReturnOrderData;
import com.norvefen.cgm.view.postsale.remote.request.SendReturnOrderExpressData;
import com.norvefen.cgm.view.postsale.remote.response.CouponUserInfoResponse;
import com.norvefen.cgm.view.postsale.remote.response.ReturnOrderStatusLogList;
import com.norvefen.cgm.view.postsale.remote.response.ReturnReason;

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
 * Every method except uploadImage takes the Authorization header value as its first argument, so
 * callers must supply the token on each call. uploadImage sends a single multipart part and no
 * header.
 */
public interface PostSaleAPI {

    // 获取退单原因
    @GET("store/Order/GetReturnReason")
    Observable<Ret<ReturnReason>> getReturnReason(@Header("Authorization") String Authorization);

    // 获取退单操作日志
    @GET("store/OrderInfo/GetReturnOrderStatusLogList")
    Observable<Ret<List<ReturnOrderStatusLogList>>> getReturnOrderStatusLogList(@Header("Authorization") String Authorization,
                                                                                @Query("orderCode") String orderCode);

    // 申请退货退款
    @POST("store/Order/ApplyRefundAndGood")
    Observable<Ret<String>> applyRefundAndGood(@Header("Authorization") String Authorization,
                                               @Body ApplyRefundAndGoodData applyRefundAndGoodData);

    // 取消退单
    @POST("store/Order/CancelReturnOrder")
    Observable<Ret<String>> cancelReturnOrder(@Header("Authorization") String Authorization,
                                              @Body CancelReturnOrderData cancelReturnOrderData);

    // 填写退货快递单号
    @POST("store/Order/SendReturnOrderExpress")
    Observable<Ret<String>> sendReturnOrderExpress(@Header("Authorization") String Authorization,
                                                   @Body SendReturnOrderExpressData sendReturnOrderExpressData);

    // 上传图片
    @Multipart
    @POST("store/Upload/UploadImage")
    Observable<Ret<List<UploadResp>>> uploadImage(@Part MultipartBody.Part file);

    // 获取用户优惠券信息
    @GET("store/Coupon/GetCouponUserInfo")
    Observable<Ret<CouponUserInfoResponse>> getCouponUserInfo(@Header("Authorization") String Authorization);

}
