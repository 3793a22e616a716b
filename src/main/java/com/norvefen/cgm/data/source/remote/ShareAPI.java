/*
 * Declares the Retrofit endpoints for sharing with friends. They cover starting or registering a
 * share, cancelling it, listing friends, setting record-event permissions and friend nicknames,
 * and reading a friend's record name. They also handle friend applications: the unread count, the
 * list, marking applications read and processing them. Every method sends the token in the header
 * named by the shared constant.
 */
package com.norvefen.cgm.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.share.RecordEventPermissionRequest;
import com.norvefen.cgm.data.model.remote.request.share.RegisterShareRequest;
import com.norvefen.cgm.data.model.remote.request.share.SetShareFriendNickNameRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareCancelRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareProcessRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareReadApplicationRequest;
import com.norvefen.cgm.data.model.remote.request.share.ShareRequest;
import com.norvefen.cgm.data.model.remote.response.share.FriendRecordNameResponse;
import com.norvefen.cgm.data.model.remote.response.share.RecordEventPermissionResponse;
import com.norvefen.cgm.data.model.remote.response.share.RegisterShareResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareResponse;
import com.norvefen.cgm.data.model.remote.response.share.ShareWxApplicationResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShareAPI {

    String Authorization_TAG = "Authorization";

    /**
     * Starting a share and registering one both use the cgmusershare path, while cancelling and
     * the friend calls use cgmuserfriend.
     */
    @POST("cgmusershare/toshare")
    Observable<Ret<ShareResponse>> share(@Header(Authorization_TAG) String Token, @Body ShareRequest request);

    @POST("cgmusershare/registershare")
    Observable<Ret<RegisterShareResponse>> registerShare(@Header(Authorization_TAG) String Token, @Body RegisterShareRequest request);

    /**
     * Cancelling replies with a plain string rather than a typed response, like setting a nickname
     * or reading and processing applications.
     */
    @POST("cgmuserfriend/unshare")
    Observable<Ret<String>> cancelShare(@Header(Authorization_TAG) String Token, @Body ShareCancelRequest request);

    @GET("cgmuserfriend/myfriends")
    Observable<Ret<ShareFriendsResponse>> getShareFriends(@Header(Authorization_TAG) String Token, @Query("userUID") String userUID);

    @POST("cgmusereventpermission/setpermission")
    Observable<Ret<RecordEventPermissionResponse>> setRecordEventPermission(@Header(Authorization_TAG) String Token, @Body RecordEventPermissionRequest request);

    @POST("cgmuserfriend/setnickname")
    Observable<Ret<String>> setShareFriendNickName(@Header(Authorization_TAG) String Token, @Body SetShareFriendNickNameRequest request);

    /**
     * Needs both the user UID and the wx user id as query values; if either is null, Retrofit
     * leaves it out of the URL.
     */
    @GET("cgmuserfriend/getfriendrecordname")
    Observable<Ret<FriendRecordNameResponse>> getFriendRecordName(@Header(Authorization_TAG) String token, @Query("cgmUserUID") String cgmUserUID, @Query("wxUserid") String wxUserid);

    /**
     * The count arrives as a boxed Integer inside Ret, so an absent value in the reply would show
     * up as null, not 0.
     */
    @GET("cgmuserfriendapplication/unreadnum")
    Observable<Ret<Integer>> getUnReadNum(@Header(Authorization_TAG) String token, @Query("cgmUserUID") String cgmUserUID);

    /**
     * Fetching the list and marking applications read share the ShareReadApplicationRequest body
     * type, and the list is fetched by POST rather than GET.
     */
    @POST("cgmuserfriendapplication/applications")
    Observable<Ret<List<ShareWxApplicationResponse>>> getApplicationList(@Header(Authorization_TAG) String token, @Body ShareReadApplicationRequest request);


    @POST("cgmuserfriendapplication/read")
    Observable<Ret<String>> readApplication(@Header(Authorization_TAG) String token, @Body ShareReadApplicationRequest request);

    @POST("cgmuserfriendapplication/process")
    Observable<Ret<String>> process(@Header(Authorization_TAG) String token, @Body ShareProcessRequest request);

}
