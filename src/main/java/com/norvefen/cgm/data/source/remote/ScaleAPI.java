/*
 * Declares the Retrofit endpoints for a smart scale, in four groups. Measurement records can be
 * listed by page, saved in batches, updated, deleted by uid and claimed. Device bindings can be
 * listed by user or by serial, bound and unbound. Weight plans can be read as the current plan,
 * added, updated and ended. Members can be listed, added, updated by uid and deleted. Every call
 * carries the token in the Authorization header, and the uid-keyed deletes and unbind are POSTs
 * whose only argument is a query parameter.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.model.remote.request.scale.BindScaleRequest;
import com.norvefen.cgm.data.model.remote.request.scale.ClaimScaleRequest;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanEndReq;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanReq;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.model.remote.response.scale.ScalePlanResp;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleRecordPage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In getBodyData the dates travel as plain strings and Retrofit leaves out any String query that
 * is null. The int pageIndex and pageSize are primitives, so they are always sent. For example,
 * passing a null memberId with pageIndex 1 and pageSize 20 still sends both paging values.
 */
public interface ScaleAPI {

    //获取智能秤测量数据
    @GET("scalemeasure/list")
    Observable<Ret<ScaleRecordPage>> getBodyData(@Header("Authorization") String token, @Query("deviceSn") String deviceSn, @Query("memberId") String memberId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //新增智能秤测量数据接口
    @POST("scalemeasure/saveBatch")
    Observable<Ret<Boolean>> saverScaleData(@Header("Authorization") String token, @Body List<BodyData> list);

    //修改智能秤测量数据接口
    @POST("scalemeasure/update")
    Observable<Ret<Boolean>> updateScaleData(@Header("Authorization") String token, @Body BodyData data);

    //删除智能秤测量数据接口
    @POST("scalemeasure/delete")
    Observable<Ret<Boolean>> deleteScaleData(@Header("Authorization") String token, @Query("uid") String uid);


    //获取智能秤绑定信息接口
    @GET("scalebinding/list")
    Observable<Ret<List<ScaleBindInfo>>> getUserScaleBindInfo(@Header("Authorization") String token, @Query("userId") String userId);

    /**
     * Looks bindings up by device serial rather than by user, and still answers with a list, so
     * the reply for one serial may hold several entries or none.
     */
    @GET("scalebinding/getByDeviceSn")
    Observable<Ret<List<ScaleBindInfo>>> getScaleBindInfoBySn(@Header("Authorization") String token, @Query("deviceSn") String deviceSn);

    //绑定智能秤
    @POST("scalebinding/bind")
    Observable<Ret<Boolean>> bindScale(@Header("Authorization") String token, @Body BindScaleRequest deviceSn);


    //解绑智能秤接口
    @POST("scalebinding/unbind")
    Observable<Ret<Boolean>> unBindScale(@Header("Authorization") String token, @Query("uid") String uid);

    //获取当前计划接口
    @GET("scaleplan/current")
    Observable<Ret<ScalePlanResp>> getScalePlan(@Header("Authorization") String token, @Query("memberId") String memberId);


    //新增计划接口
    @POST("scaleplan/add")
    Observable<Ret<ScalePlanResp>> addScalePlan(@Header("Authorization") String token, @Body ScalePlanReq req);

    //修改计划接口
    @POST("scaleplan/update")
    Observable<Ret<ScalePlanResp>> updateScalePlan(@Header("Authorization") String token, @Body ScalePlanReq req);

    //结束计划接口
    @POST("scaleplan/end")
    Observable<Ret<Boolean>> endScalePlan(@Header("Authorization") String token, @Body ScalePlanEndReq req);


    //获取智能秤成员
    @GET("member/list")
    Observable<Ret<List<ScaleMember>>> getScaleMember(@Header("Authorization") String token);

    //添加智能秤成员
    @POST("member/add")
    Observable<Ret<String>> addMember(@Header("Authorization") String token, @Body ScaleMember scaleMember);

    //修改智能秤成员
    @POST("member/update")
    Observable<Ret<String>> updateMember(@Header("Authorization") String token, @Query("uid") String uid, @Body ScaleMember scaleMember);

    //删除智能秤成员
    @POST("member/delete")
    Observable<Ret<Boolean>> deleteMember(@Header("Authorization") String token, @Query("uid") String uid);

    //测量数据关联记录
    @POST("scalemeasure/claim")
    Observable<Ret<Boolean>> claimScaleData(@Header("Authorization") String token, @Body ClaimScaleRequest scaleMember);


}
