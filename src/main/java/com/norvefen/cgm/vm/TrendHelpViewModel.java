/*
 * Loads the CMS article keyed "ExplainCgmArrow" through the service repository and exposes it as a
 * Ret in article, read through getData. getArticle fetches on an IO thread and delivers the result
 * on the main thread.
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

public class TrendHelpViewModel extends BaseViewModel {

    public ServiceRepository serviceRepository = new ServiceRepository();

    public final MutableLiveData<Ret<ArticleResponse>> article = new MutableLiveData<>();

    public TrendHelpViewModel(@NonNull Application application) {
        super(application);
    }

    public void getArticle() {
        serviceRepository.getCmsArticleDetail("ExplainCgmArrow")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> article.setValue(ret),
                        t -> {
                            Logger.i("TrendHelpViewModel", "getArticle() " + t);
                            // An error is logged at info level and turned into a failed Ret with
                            // the GlobalError message, so the screen can show it instead of an
                            // article.
                            Ret<ArticleResponse> err = Ret.newRet(false);
                            err.msg = GlobalError.getErrorMessage(t);
                            article.postValue(err);
                        }, () -> {
                        });
    }

    public MutableLiveData<Ret<ArticleResponse>> getData() {
        return article;
    }

}
