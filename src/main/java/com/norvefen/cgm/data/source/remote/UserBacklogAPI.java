package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.CompleteBacklogReq;
import com.norvefen.cgm.data.model.remote.request.ShareTreatmentResultReq;
import com.norvefen.cgm.data.model.remote.response.UserBacklogListResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 转院/出院 接口类
 */
public interface UserBacklogAPI {


    /**
     * 获取未完成的 待办列表
     */
    @GET("UserBacklog/GetUserBacklogList")
    Observable<Ret<List<UserBacklogListResp>>> getUserBacklogList(@Header("Authorization") String authorization);

    /**
     * 服务端 完成api，请勿误用
     */
    @POST("UserBacklog/CompleteBacklog")
    Observable<Ret<String>> completeBacklog(@Header("Authorization") String authorization, @Body CompleteBacklogReq req);

    /**
     * 就诊关联佩戴分享
     */
    @POST("UserBacklog/ShareTreatmentResult")
    Observable<Ret<String>> shareTreatmentResult(@Header("Authorization") String authorization, @Body ShareTreatmentResultReq req);
}
