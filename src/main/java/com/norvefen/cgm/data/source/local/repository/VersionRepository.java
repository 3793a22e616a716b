/*
 * Thin pass-through to the version service: each method reads the current authorization from
 * PreferenceSource at call time and hands it, with the caller's arguments, to the matching
 * VersionAPI method, returning that Observable with no mapping or error handling.
 */
package com.norvefen.cgm.data.source.local.repository;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.VersionNotRemindReq;
import com.norvefen.cgm.data.model.remote.request.VersionReq;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.VersionAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class VersionRepository {

    public VersionAPI versionApi = ServiceGenerator.createService(VersionAPI.class);

    public Observable<Ret<VersionResp>> checkNewVersion(VersionReq versionReq) {
        // Delegates to GetAppVersionUpdateType, and the request object is passed as given.
        return versionApi.GetAppVersionUpdateType(PreferenceSource.getAuthorization(), versionReq);
    }

    public Observable<Ret<VersionResp>> getNeedAppForceUpdateVersion(String type, String userAgent) {
        // type and userAgent go as separate arguments rather than in a request object.
        return versionApi.getNeedAppForceUpdateVersion(PreferenceSource.getAuthorization(), type, userAgent);
    }

    /**
     * 添加用户不再提醒的log
     */
    public Observable<Ret<String>> addNotRemindLog(VersionNotRemindReq request) {
        return versionApi.addNotRemindLog(PreferenceSource.getAuthorization(), request);
    }
}
