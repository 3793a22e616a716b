/*
 * Forwards two user-rights calls to UserRightsAPI, each carrying the authorization value read from
 * PreferenceSource at call time, and returns the Observable unsubscribed for the caller to
 * schedule.
 */
package com.norvefen.cgm.data.source.local.repository.userRights;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.userRights.ActiveUserRightsInputDto;
import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.data.model.remote.response.userRights.AppEntranceShoppingCashDisplayResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.UserRightsAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class UserRightsRepository {

    public UserRightsAPI userRightsApi;

    public UserRightsRepository() {
        userRightsApi = ServiceGenerator.createService(UserRightsAPI.class);
    }

    /** 激活用户跟权益的关系 */
    public Observable<Ret<ActiveUserRightsResp>> activeUserRights(ActiveUserRightsInputDto req) {
        return userRightsApi.activeUserRights(PreferenceSource.getAuthorization(), req);
    }

    /** 用户通过app首页入口实现挣取商城币展示 */
    public Observable<Ret<AppEntranceShoppingCashDisplayResp>> getAppEntranceShoppingCashDisplay() {
        // Takes no parameters; the authorization value is the only input sent with this query.
        return userRightsApi.getAppEntranceShoppingCashDisplay(PreferenceSource.getAuthorization());
    }
}
