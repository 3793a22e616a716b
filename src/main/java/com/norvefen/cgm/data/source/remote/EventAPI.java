/*
 * Declares the Retrofit calls for user event records. Six GETs fetch string lists for meal
 * insulin, food, medicine, basic insulin, sport and GLP-1 RA entries. One pair reads and edits a
 * user's event tag library, and another pair creates an AI event and queries its detail. Every
 * call sends the access token as the Authorization header.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.remote.request.event.AiEventCreateReq;
import com.norvefen.cgm.data.model.remote.request.event.EditUserEventLibraryReq;
import com.norvefen.cgm.data.model.remote.response.event.UserEventLibraryResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EventAPI {

    @GET("UserEvent/GetMealInsulin")
    Observable<Ret<List<String>>> getMealInsulin(@Header("Authorization") String accessToken);

    @GET("UserEvent/GetFoods")
    Observable<Ret<List<String>>> getFoods(@Header("Authorization") String accessToken);

    @GET("UserEvent/GetMedicines")
    Observable<Ret<List<String>>> getMedicines(@Header("Authorization") String accessToken);

    /**
     * The method name getInsulin maps to the GetBasicInsulin endpoint, while getMealInsulin above
     * is a separate call.
     */
    @GET("UserEvent/GetBasicInsulin")
    Observable<Ret<List<String>>> getInsulin(@Header("Authorization") String accessToken);

    @GET("UserEvent/GetSports")
    Observable<Ret<List<String>>> getSports(@Header("Authorization") String accessToken);

    @GET("UserEvent/GetGLP1RA")
    Observable<Ret<List<String>>> getGLP1RA(@Header("Authorization") String accessToken);

    /**
     * 获取个人事件根表的标签
     * eventType（1-饮食,2-运动,3-注射胰岛素,4-口服药物,5-GLP1-RA类药物注射）
     */
    @GET("UserEvent/GetUserEventLibrary")
    Observable<Ret<UserEventLibraryResp>> getUserEventLibrary(
            @Header("Authorization") String accessToken,
            @Query("useruid") String useruid,
            @Query("eventType") int eventType);

    /**
     * 更新个人事件标签
     * @param request
     * @return
     */
    @POST("UserEvent/EditUserEventLibrary")
    Observable<Ret<String>> editUserEventLibrary(@Header("Authorization") String accessToken, @Body EditUserEventLibraryReq request);

    /**
     * Creating an AI event and reading its detail are separate calls. The detail is looked up by a
     * taskId query parameter.
     */
    @POST("gateway/eventapi/aievent/create")
    Observable<Ret<String>> aiEventCreate(@Header("Authorization") String accessToken, @Body AiEventCreateReq request);

    /**
     * The response is mapped onto the local Event model, so changing that class's fields changes
     * how this reply is parsed.
     */
    @GET("gateway/eventapi/aievent/detail")
    Observable<Ret<List<Event>>> queryAiEventDetail(@Header("Authorization") String accessToken,
                                                          @Query("taskId") String taskId);
}
