package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.activity.ActivityRequest;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.data.model.remote.response.activity.EndWearActivityInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动管理方面的API
 *
 */
public interface ActivityAPI {

    /**
     * 获取活动提醒信息
     */

    @POST("activity/remind/v2/getByUser")
    Observable<Ret<List<ActivityInfo>>> getActivityInfo(@Header("Authorization") String authorization, @Body ActivityRequest request);

    /**
     * 结束佩戴提醒
     */

    @GET("Activity/GetEndCgmWearActivityRemind")
    Observable<Ret<List<EndWearActivityInfo>>> getEndCgmWearActivityRemind(@Header("Authorization") String authorization,
                                                                            @Query("isExistLastWear") int isExistLastWear,
                                                                            @Query("lastWearTransid") String lastWearTransid,
                                                                            @Query("lastWearBindDate") String lastWearBindDate,
                                                                            @Query("lastWearUnbindDate") String lastWearUnbindDate,
                                                                            @Query("lastWearDeviceSource") String lastWearDeviceSource);
}
