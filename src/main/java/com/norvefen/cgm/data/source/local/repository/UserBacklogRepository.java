/*
 * Exposes the user's backlog endpoints: listing the items, completing one, and sharing a treatment
 * result, each as a single API call.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.CompleteBacklogReq;
import com.norvefen.cgm.data.model.remote.request.ShareTreatmentResultReq;
import com.norvefen.cgm.data.model.remote.response.UserBacklogListResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.UserBacklogAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

/**
 * 待办事项
 */
public class UserBacklogRepository {
    /**
     * Each call reads the authorization from PreferenceSource when the request is built, so a
     * later login change applies to later calls.
     */
    public UserBacklogAPI userBacklogApi = ServiceGenerator.createService(UserBacklogAPI.class);

    /**
     * 获取待办事项列表
     */
    public Observable<Ret<List<UserBacklogListResp>>> getUserBacklogList() {
        return userBacklogApi.getUserBacklogList(PreferenceSource.getAuthorization());
    }

    /**
     * 完成待办事项
     */
    public Observable<Ret<String>> completeBacklog(CompleteBacklogReq body) {
        return userBacklogApi.completeBacklog(PreferenceSource.getAuthorization(), body);
    }

    /**
     * 诊疗结果分享
     */
    public Observable<Ret<String>> shareTreatmentResult(ShareTreatmentResultReq body) {
        return userBacklogApi.shareTreatmentResult(PreferenceSource.getAuthorization(), body);
    }
}
