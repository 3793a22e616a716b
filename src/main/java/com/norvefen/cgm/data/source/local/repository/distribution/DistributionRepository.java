/*
 * Forwards distribution queries to the remote API proxy made in the constructor and returns each
 * call's Observable untouched. Most methods attach the authorization read from preferences at call
 * time. The activity lookup and the order lookup pass no authorization argument.
 */
package com.norvefen.cgm.data.source.local.repository.distribution;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.distribution.DistributionListRequest;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionDoingsResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListDetailResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionStatisticsResponse;
import com.norvefen.cgm.data.model.remote.response.wallet.RelatedOrderDetailInfoResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.DistributionAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class DistributionRepository {

    public DistributionAPI distributionApi;

    public DistributionRepository() {
        distributionApi = ServiceGenerator.createService(DistributionAPI.class);
    }

    /**
     * The order code is passed as is, with no check for null or empty values, and the server's
     * boolean answer comes back wrapped in Ret.
     */
    public Observable<Ret<Boolean>> getCheckDistributionInfo(String orderCode) {
        return distributionApi.getCheckDistributionInfo(PreferenceSource.getAuthorization(), orderCode);
    }

    public Observable<Ret<DistributionListDetailResponse>> getDistributionDetailList(DistributionListRequest request) {
        // Only pageSize and pageNum are taken from the request and sent as separate arguments, so
        // any other fields of DistributionListRequest are not sent. getDistributionList, by
        // contrast, sends the whole object. A null request throws NullPointerException here,
        // before any network call is made.
        return distributionApi.getDistributionDetailList(PreferenceSource.getAuthorization(), request.pageSize, request.pageNum);
    }

    public Observable<Ret<DistributionDoingsResponse>> getDistributionDoings() {
        return distributionApi.getDistributionDoings();
    }

    public Observable<Ret<DistributionListResponse>> getDistributionList(DistributionListRequest request) {
        return distributionApi.getDistributionList(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<RelatedOrderDetailInfoResponse>> getDistributionOrder(String orderNo) {
        return distributionApi.getDistributionOrder(orderNo);
    }

    public Observable<Ret<DistributionStatisticsResponse>> getDistributionStatistics() {
        return distributionApi.getDistributionStatistics(PreferenceSource.getAuthorization());
    }
}
