/*
 * Sends page-count events and a merged-image request through AppletAPI, adding the current
 * authorization to each call and returning the API's Observable unchanged.
 */
package com.norvefen.cgm.data.source.local.repository.applet;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.applet.AppletGetMergerImageRequest;
import com.norvefen.cgm.data.model.remote.request.tracking.CountProductPageRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.AppletAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class AppletRepository {

    public AppletAPI appletApi = ServiceGenerator.createService(AppletAPI.class);

    public Observable<Ret> countIndexPage() {
        // Sends a fresh CountProductPageRequest with no fields set, so pageName keeps its default.
        return appletApi.countIndexPage(PreferenceSource.getAuthorization(), new CountProductPageRequest());
    }

    public Observable<Ret> countProductPage(String productName) {
        CountProductPageRequest request = new CountProductPageRequest();
        // The product name is sent as pageName; this method and countIndexPage share the request
        // type but call different API methods.
        request.pageName = productName;
        return appletApi.countProductPage(PreferenceSource.getAuthorization(), request);
    }

    /**
     * 获取合并的图片
     */
    public Observable<Ret<String>> getMergerImage(AppletGetMergerImageRequest request) {
        return appletApi.getMergerImage(PreferenceSource.getAuthorization(), request);
    }
}
