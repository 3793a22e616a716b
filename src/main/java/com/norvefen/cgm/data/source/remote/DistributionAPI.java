/*
 * Declares the Retrofit calls for the distribution feature under the mall gateway. They cover a
 * paged list, statistics, a detail list, the current activity, a per-product check, and the order
 * linked to a distribution. Most calls send the token as the Authorization header; the activity
 * and order lookups do not.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.distribution.DistributionListRequest;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionDoingsResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListDetailResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionStatisticsResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.RelatedOrderDetailInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 分销
 */
public interface DistributionAPI {
    /**
     * Paging for this list travels inside the request body, whereas getDistributionDetailList
     * sends page size and number as query parameters.
     */
    @POST("gateway/mallApi/distribution/page")
    Observable<Ret<DistributionListResponse>> getDistributionList(@Header("Authorization") String token,
                                                                  @Body DistributionListRequest distributionListRequest);

    @GET("gateway/mallApi/distribution/getdistributionstatistics")
    Observable<Ret<DistributionStatisticsResponse>> getDistributionStatistics(@Header("Authorization") String token);

    /**
     * pagesize and pagenum are primitive ints, so they are always sent, even as 0. Retrofit omits
     * null query values only, and an int can never be null.
     */
    @GET("gateway/mallApi/distribution/getdistributionlist")
    Observable<Ret<DistributionListDetailResponse>> getDistributionDetailList(@Header("Authorization") String token,
                                                                              @Query("pagesize") int pagesize,
                                                                              @Query("pagenum") int pagenum);

    /**
     * Sends no Authorization header and no parameters, so the activity info is requested without
     * any user identity.
     */
    @GET("gateway/mallApi/distribution/getdistributionactivity")
    Observable<Ret<DistributionDoingsResponse>> getDistributionDoings();

    /**
     * Checks one product by its spuCode, and the Boolean answer comes back inside Ret.
     */
    @GET("gateway/mallApi/distribution/checkdistribution")
    Observable<Ret<Boolean>> getCheckDistributionInfo(@Header("Authorization") String token,
                                                      @Query("spuCode") String spuCode);

    /**
     * Also sends no Authorization header, so the order code is the only key in the request.
     */
    @GET("gateway/mallApi/distribution/getdistributionorder")
    Observable<Ret<RelatedOrderDetailInfoResponse>> getDistributionOrder(@Query("orderCode") String orderCode);

}
