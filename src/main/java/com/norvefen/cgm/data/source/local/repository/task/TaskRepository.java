/*
 * Thin access layer over TaskAPI's task-centre endpoints. Each method forwards its arguments with
 * the authorization value read from PreferenceSource at call time. It returns the API's Observable
 * without subscribing, so the caller decides when and on which scheduler the request runs.
 */
package com.norvefen.cgm.data.source.local.repository.task;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.share.ShareConfigRequest;
import com.norvefen.cgm.data.model.remote.request.task.TaskRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareConfigDetail;
import com.norvefen.cgm.data.model.remote.response.task.TaskInfo;
import com.norvefen.cgm.data.model.remote.response.task.TaskStatus;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.TaskAPI;
import com.norvefen.customer.util.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class TaskRepository {

    public TaskAPI taskApi;

    public TaskRepository() {
        // The API is built once per instance from a fixed base address, through a different
        // ServiceGenerator than the other repositories, which pass only the interface class.
        taskApi = ServiceGenerator.createService("https://cgm.vendor.example/gateway/promotionApi/", TaskAPI.class);
    }

    /** 任务中心-完成任务 */
    public Observable<Ret<Integer>> completeTask(TaskRequest req) {
        return taskApi.completeTask(PreferenceSource.getAuthorization(), req);
    }

    /** 任务中心-领取任务 */
    public Observable<Ret<String>> getClaimTask(TaskRequest req) {
        return taskApi.getClaimTask(PreferenceSource.getAuthorization(), req);
    }

    /** 任务中心-分享详情 */
    public Observable<Ret<ShareConfigDetail>> getShareConfigDetail(int shareType) {
        // Only the share type is wrapped into a ShareConfigRequest here; the other methods take a
        // request object already built by the caller.
        return taskApi.getShareConfigDetail(PreferenceSource.getAuthorization(), new ShareConfigRequest(shareType));
    }

    /** 任务中心-任务列表 */
    public Observable<Ret<List<TaskInfo>>> getTaskList() {
        return taskApi.getTaskList(PreferenceSource.getAuthorization());
    }

    /** 任务中心-任务状态查询 */
    public Observable<Ret<TaskStatus>> getTaskStatus(TaskRequest req) {
        return taskApi.getTaskStatus(PreferenceSource.getAuthorization(), req);
    }
}
