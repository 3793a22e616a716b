/*
 * Declares Retrofit GETs for the service pages: three guide screens, the carousel,
 * health-management and FAQ banner lists, and an article-detail lookup. Every call carries the
 * Authorization token. The list calls also pass personalHospital as an int query parameter, which
 * is always sent because a primitive cannot be null.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.service.BannerResponse;
import com.norvefen.cgm.data.model.remote.response.service.StrategyResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Query keys come from the annotation strings, not the Java parameter names. So getFAQs sends the
 * key isLocateSeviceFirstPage and getCmsArticleDetail sends inputdto exactly as written, and
 * renaming a parameter changes nothing on the wire.
 */
public interface ServiceAPI {

    /**
     * 智能设备初次使用引导图
     */
    @GET("Services/GetSmartDeviceGuide")
    Observable<Ret<StrategyResponse>> getSmartDeviceGuide(@Header("Authorization") String token);

    /**
     * 如何设置提醒引导
     */
    @GET("Services/GetRemindSetGuide")
    Observable<Ret<StrategyResponse>> getRemindSetGuide(@Header("Authorization") String token);

    /**
     * 如何开启结果分享引导
     */
    @GET("Services/GetShareTogetherGuide")
    Observable<Ret<StrategyResponse>> getShareTogetherGuide(@Header("Authorization") String token);

    /**
     * 轮播列表
     */
    @GET("Services/GetCarouselList")
    Observable<Ret<List<BannerResponse>>> getCarouselList(@Header("Authorization") String token, @Query("personalHospital") int personalHospital);

    /**
     * 健康管理
     */
    @GET("Services/GetHealthManagement")
    Observable<Ret<List<BannerResponse>>> getHealthManagement(@Header("Authorization") String token, @Query("personalHospital") int personalHospital);

    /**
     * 常见问题
     */
    @GET("Services/GetFAQs")
    Observable<Ret<List<BannerResponse>>> getFAQs(@Header("Authorization") String token, @Query("personalHospital") int personalHospital, @Query("isLocateSeviceFirstPage") int isLocateServiceFirstPage);

    /**
     * 根据文章ID查询文章详情
     */
    @GET("Services/GetCmsArticleDetail")
    Observable<Ret<ArticleResponse>> getCmsArticleDetail(@Header("Authorization") String token, @Query("inputdto") String inputDto);

}
