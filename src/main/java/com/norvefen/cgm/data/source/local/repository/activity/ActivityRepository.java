/*
 * Builds and sends activity lookups, choosing between two ActivityAPI clients. The end-of-wear
 * reminder sends its last-wear fields straight through on activityApi. The banner and home-page
 * lookups wrap the same fields in an ActivityRequest, through buildBizParams, and send it on
 * promotionApi. Every call reads the authorization at call time, so a changed login applies to the
 * next request.
 */
package com.norvefen.cgm.data.source.local.repository.activity;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.activity.ActivityRequest;
import com.norvefen.cgm.data.model.remote.request.activity.BizParams;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.data.model.remote.response.activity.EndWearActivityInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ActivityAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class ActivityRepository {

    public ActivityAPI activityApi = ServiceGenerator.createService(ActivityAPI.class);
    /**
     * Created with an explicit base URL passed to ServiceGenerator, unlike activityApi; only the
     * banner and home-page lookups use it.
     */
    public ActivityAPI promotionApi = ServiceGenerator.createService("https://api.service.example/gateway/promotionApi/", ActivityAPI.class);

    public ActivityRepository() {
    }

    public Observable<Ret<List<EndWearActivityInfo>>> getEndCgmWearActivityRemind(int isExistLastWear, String lastWearTransid, String lastWearBindDate, String lastWearUnbindDate, String lastWearDeviceSource) {
        // Here the bind and unbind values and the device source already arrive as strings, so
        // nothing is converted through buildBizParams.
        return activityApi.getEndCgmWearActivityRemind(PreferenceSource.getAuthorization(), isExistLastWear, lastWearTransid, lastWearBindDate, lastWearUnbindDate, lastWearDeviceSource);
    }


    public Observable<Ret<List<ActivityInfo>>> getBannerActivity(int isExistLastWear, String lastWearTransid, Date lastWearBindDate, Date lastWearUnbindDate, int lastWearDeviceSource) {
        ActivityRequest request = new ActivityRequest();
        // Banner requests send REMIND_TYPE_APP_BANNER. The home-page request below sends
        // REMIND_TYPE_APP_HOME. Otherwise both requests are built the same way.
        request.remindType = ActivityRequest.REMIND_TYPE_APP_BANNER;
        request.bizParams = buildBizParams(isExistLastWear, lastWearTransid, lastWearBindDate, lastWearUnbindDate, lastWearDeviceSource);
        return promotionApi.getActivityInfo(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<List<ActivityInfo>>> getHomePageActivity(int isExistLastWear, String lastWearTransid, Date lastWearBindDate, Date lastWearUnbindDate, int lastWearDeviceSource) {
        ActivityRequest request = new ActivityRequest();
        request.remindType = ActivityRequest.REMIND_TYPE_APP_HOME;
        request.bizParams = buildBizParams(isExistLastWear, lastWearTransid, lastWearBindDate, lastWearUnbindDate, lastWearDeviceSource);
        return promotionApi.getActivityInfo(PreferenceSource.getAuthorization(), request);
    }

    /**
     * Normalises last-wear values for the request: an empty or null transid becomes null, and each
     * Date becomes its epoch milliseconds as a decimal string, so a Date whose getTime() is 1500
     * becomes "1500". A null Date stays null, and the two ints are copied unchanged.
     */
    public final BizParams buildBizParams(int isExistLastWear, String lastWearTransid, Date lastWearBindDate, Date lastWearUnbindDate, int lastWearDeviceSource) {
        BizParams params = new BizParams();
        params.isExistLastWear = isExistLastWear;
        params.lastWearTransid = TextUtils.isEmpty(lastWearTransid) ? null : lastWearTransid;
        params.lastWearBindDate = lastWearBindDate == null ? null : String.valueOf(lastWearBindDate.getTime());
        params.lastWearUnbindDate = lastWearUnbindDate == null ? null : String.valueOf(lastWearUnbindDate.getTime());
        params.lastWearDeviceSource = lastWearDeviceSource;
        return params;
    }
}
