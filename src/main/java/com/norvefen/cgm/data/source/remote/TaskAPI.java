/*
 * Declares the Retrofit calls for user tasks and share settings: listing tasks, checking a task's
 * claim status, completing it, claiming it, and reading a share configuration. Every call sends
 * the token in the literal Authorization header. The three per-task calls share the TaskRequest
 * body type, so one request object can be reused across status, claim and complete.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.share.ShareConfigRequest;
import com.norvefen.cgm.data.model.remote.request.task.TaskRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareConfigDetail;
import com.norvefen.cgm.data.model.remote.response.task.TaskInfo;
import com.norvefen.cgm.data.model.remote.response.task.TaskStatus;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every method here is a POST, even getTaskList, which sends no body. completeTask returns its
 * result as an Integer.
 */
public interface TaskAPI {

    /**
     * 任务列表
     */
    @POST("task/list")
    Observable<Ret<List<TaskInfo>>> getTaskList(@Header("Authorization") String authorization);
    /**
     * 任务领取状态
     */
    @POST("task/status")
    Observable<Ret<TaskStatus>> getTaskStatus(@Header("Authorization") String authorization, @Body TaskRequest taskRequest);
    /**
     * 任务完成
     */
    @POST("task/complete")
    Observable<Ret<Integer>> completeTask(@Header("Authorization") String authorization, @Body TaskRequest taskRequest);
    /**
     * 任务领取
     */
    @POST("task/claim")
    Observable<Ret<String>> getClaimTask(@Header("Authorization") String authorization, @Body TaskRequest taskRequest);

    /**
     * 分享配置
     */
    @POST("shareConfig/detail")
    Observable<Ret<ShareConfigDetail>> getShareConfigDetail(@Header("Authorization") String authorization, @Body ShareConfigRequest taskRequest);

}
