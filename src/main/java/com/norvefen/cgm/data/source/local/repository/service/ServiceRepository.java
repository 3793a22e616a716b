/*
 * Serves content for the app's service pages through two API proxies created on the same base
 * path. Nearly all methods forward the current authorization and their arguments unchanged and
 * return the server's Observable. getCmsArticleDetail also post-processes the reply, writing a web
 * address onto the article built from its ID and its URL-encoded title. orderSync wraps a bare
 * user ID into a request object before sending it.
 */
package com.norvefen.cgm.data.source.local.repository.service;

import android.net.Uri;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.request.service.OrderSyncRequest;
import com.norvefen.cgm.data.model.remote.request.service.YiDunHealthWebRequest;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.service.BannerResponse;
import com.norvefen.cgm.data.model.remote.response.service.StrategyResponse;
import com.norvefen.cgm.data.model.remote.response.service.YiDunHealthOrderResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.ServiceAPI;
import com.norvefen.cgm.data.source.remote.YiDunHealthAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class ServiceRepository {
    public ServiceAPI serviceApi;
    public YiDunHealthAPI yiDunHealthApi;

    public ServiceRepository() {
        // Both proxies share one base path but use different interfaces, so which field a method
        // calls decides which set of endpoints it reaches.
        serviceApi = ServiceGenerator.createService("https://service.example/cgmapi/", ServiceAPI.class);
        yiDunHealthApi = ServiceGenerator.createService("https://service.example/cgmapi/", YiDunHealthAPI.class);
    }

    /**
     * The personalHospital flag is forwarded as given; this method adds no checks on its value.
     */
    public Observable<Ret<List<BannerResponse>>> getCarouselList(int personalHospital) {
        return serviceApi.getCarouselList(PreferenceSource.getAuthorization(), personalHospital);
    }

    public Observable<Ret<List<BannerResponse>>> getFAQs(int personalHospital, int isLocateServiceFirstPage) {
        return serviceApi.getFAQs(PreferenceSource.getAuthorization(), personalHospital, isLocateServiceFirstPage);
    }

    public Observable<Ret<List<BannerResponse>>> getHealthManagement(int personalHospital) {
        return serviceApi.getHealthManagement(PreferenceSource.getAuthorization(), personalHospital);
    }

    public Observable<Ret<StrategyResponse>> getSmartDeviceGuide() {
        return serviceApi.getSmartDeviceGuide(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<StrategyResponse>> getRemindSetGuide() {
        return serviceApi.getRemindSetGuide(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<StrategyResponse>> getShareTogetherGuide() {
        return serviceApi.getShareTogetherGuide(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<ArticleResponse>> getCmsArticleDetail(String id) {
        // The map mutates the article inside the reply in place and returns the same Ret object,
        // so subscribers see the server's status unchanged.
        return serviceApi.getCmsArticleDetail(PreferenceSource.getAuthorization(), id)
                .map(ret -> {
                    // On failure or with no data the reply passes through untouched and no Url is
                    // set.
                    if (ret.success) {
                        ArticleResponse data = ret.data;
                        if (data != null) {
                            String title = data.Title;
                            // A missing title becomes empty text, so the address ends with
                            // "&title=" and no value.
                            if (title == null) {
                                title = "";
                            } else {
                                // Uri.encode percent-encodes everything but letters, digits and a
                                // few unreserved marks, so a title such as "A & B" becomes
                                // "A%20%26%20B" and its ampersand cannot split the query string.
                                title = Uri.encode(title);
                            }
                            // Overwrites any Url the server sent; ArticleUID is concatenated as it
                            // stands, and only the title is encoded.
                            data.Url = "https://service.example/cgmweb2/#/newSupportDetail?uid=" + data.ArticleUID + "&title=" + title;
                        }
                    }
                    return ret;
                });
    }

    public Observable<Ret<String>> getH5Url(YiDunHealthWebRequest yiDunHealthWebRequest) {
        return yiDunHealthApi.getH5Url(PreferenceSource.getAuthorization(), yiDunHealthWebRequest);
    }

    public Observable<Ret<String>> getH5ShukunUrl() {
        return yiDunHealthApi.getH5ShukunUrl(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<String>> getH5RecordUrl() {
        return yiDunHealthApi.getH5RecordUrl(PreferenceSource.getAuthorization());
    }

    public Observable<Ret<String>> orderSync(String userId) {
        // Only userId is set on the request; its other fields keep their default values.
        OrderSyncRequest request = new OrderSyncRequest();
        request.userId = userId;
        return yiDunHealthApi.orderSync(PreferenceSource.getAuthorization(), request);
    }

    public Observable<Ret<List<YiDunHealthOrderResponse>>> queryOrderInfo() {
        return yiDunHealthApi.queryOrderInfo(PreferenceSource.getAuthorization());
    }
}
