/*
 * Forwards share-related calls to the server through two proxies of one API interface bound to two
 * different base paths. Each method is wired to one proxy: registration, sharing, applications,
 * processing, nicknames, cancelling and the unread count use the first, while friend record names,
 * record permissions and the friends list use the second. Every call passes the authorization read
 * from PreferenceSource at the moment the method runs. getFriendRecordName also adds the logged-in
 * user's ID from PreferenceSource, so callers supply only the other user's ID.
 */
package com.norvefen.cgm.data.source.local.repository.share;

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
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ShareAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class ShareRepository {
    /**
     * Proxy for the standalone share service; the second field uses the same interface under a
     * different base path.
     */
    public ShareAPI shareApi;
    public ShareAPI shareTogetherApi;

    public ShareRepository() {
        shareApi = ServiceGenerator.createService("https://service.example/sharetogetherapi/", ShareAPI.class);
        // Because both fields have the ShareAPI type, the compiler lets either one call any
        // endpoint, so keeping each method on its intended field is what routes it to the right
        // service.
        shareTogetherApi = ServiceGenerator.createService("https://service.example/cgmapi/sharetogether/", ShareAPI.class);
    }

    public Observable<Ret<RegisterShareResponse>> registerShare(RegisterShareRequest request) {
        return shareApi.registerShare(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<ShareResponse>> share(ShareRequest request) {
        return shareApi.share(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<String>> readApplication(ShareReadApplicationRequest request) {
        return shareApi.readApplication(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<List<ShareWxApplicationResponse>>> getApplicationList(ShareReadApplicationRequest request) {
        // Reuses the same request type as readApplication, but answers with the list of
        // applications rather than a status string.
        return shareApi.getApplicationList(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<String>> process(ShareProcessRequest request) {
        return shareApi.process(PreferenceSource.getAuthorization(), request);
    }

    /**
     * desc 设置分享别名
     */
    public Observable<Ret<String>> setShareFriendNickName(SetShareFriendNickNameRequest request) {
        return shareApi.setShareFriendNickName(PreferenceSource.getAuthorization(), request);
    }

    /**
     * desc 取消分享
     */
    public Observable<Ret<String>> cancelShare(ShareCancelRequest request) {
        return shareApi.cancelShare(PreferenceSource.getAuthorization(), request);
    }

    /**
     * desc 获取好友昵称
     */
    public Observable<Ret<FriendRecordNameResponse>> getFriendRecordName(String fromUid) {
        // The current login ID is read from preferences here and sent with fromUid, so this
        // request carries both users' IDs.
        return shareTogetherApi.getFriendRecordName(PreferenceSource.getAuthorization(), PreferenceSource.getLoginId(), fromUid);
    }

    /**
     * desc 设置记录权限
     */
    public Observable<Ret<RecordEventPermissionResponse>> setRecordEventPermission(RecordEventPermissionRequest request) {
        // Unlike the calls above, permission changes go through the second proxy.
        return shareTogetherApi.setRecordEventPermission(PreferenceSource.getAuthorization(), request);
    }

    /**
     * desc 获取好友列表
     */
    public Observable<Ret<ShareFriendsResponse>> getShareFriends(String fromUid) {
        return shareTogetherApi.getShareFriends(PreferenceSource.getAuthorization(), fromUid);
    }


    /**
     * desc 获取未读数量
     */
    public Observable<Ret<Integer>> getUnReadNum(String uid) {
        // Goes through the first proxy, not the one used by the friend-related calls just above.
        return shareApi.getUnReadNum(PreferenceSource.getAuthorization(), uid);
    }

}
