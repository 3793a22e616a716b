/*
 * Loads one CMS article by code through ServiceRepository and exposes it as LiveData. The request
 * runs on the io scheduler and its results are observed on the main thread. AutoDispose scopes the
 * subscription to this view model.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.source.local.repository.service.ServiceRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WearTipViewModel extends BaseViewModel {

    private static final String TAG = "WearTipViewModel";
    public ServiceRepository serviceRepository = new ServiceRepository();
    public final MutableLiveData<Ret<ArticleResponse>> articleResult = new MutableLiveData<>();

    public WearTipViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Exposes articleResult, whose value each getArticle call replaces with a new Ret.
     */
    public MutableLiveData<Ret<ArticleResponse>> getData() {
        return articleResult;
    }

    public void getArticle(String code) {
        serviceRepository.getCmsArticleDetail(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // observeOn puts this callback on the main thread, so setValue is allowed
                    // here. The error branch also runs there and uses postValue, which works from
                    // the main thread as well.
                    articleResult.setValue(result);
                }, throwable -> {
                    Logger.i(TAG, "getArticle() " + throwable);
                    Ret ret = Ret.newRet(false);
                    // A failure keeps GlobalError's message for the throwable, so observers can
                    // show why the article did not load.
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    articleResult.postValue(ret);
                }, () -> {

                });
    }
}
