/*
 * Loads the content of the home service screen from ServiceRepository and pushes each result into
 * its own MutableLiveData for the screen to observe: the carousel, FAQ articles, health-management
 * entries, three web page addresses, an order list and a single article. Each network load runs on
 * the IO scheduler, delivers on the main thread, is bound to this view model's lifecycle through
 * AutoDispose, and calls setValue on success. Failures are handled per method: some only log, some
 * also show a network toast, and queryOrderInfo and getCmsArticleDetail publish a failed Ret
 * carrying a message. getLatestDevice reads the newest transmitter from local storage and posts
 * it, while orderSync and countIndexPage send requests whose results are dropped.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.request.service.YiDunHealthWebRequest;
import com.norvefen.cgm.data.model.remote.response.service.ArticleResponse;
import com.norvefen.cgm.data.model.remote.response.service.BannerResponse;
import com.norvefen.cgm.data.model.remote.response.service.YiDunHealthOrderResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.applet.AppletRepository;
import com.norvefen.cgm.data.source.local.repository.service.ServiceRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 首页服务页面对应的业务代码
 */
public class ServiceViewModel extends BaseViewModel {
    /**
     * Log tag shared by every Logger call in this class.
     */
    public final String tag = ServiceViewModel.class.getSimpleName();
    /**
     * One repository instance per view model, reused by every request method below.
     */
    public final ServiceRepository serviceRepository = new ServiceRepository();
    public final TransmitterRepository transmitterRepository = new TransmitterRepository();

    public AppletRepository appletRepository = new AppletRepository();

    public ServiceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 轮播图数据
     */
    public final MutableLiveData<Ret<List<BannerResponse>>> bannerLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<List<BannerResponse>>> getBannerRet() {
        return bannerLiveData;
    }

    /**
     * 文章数据
     */
    public final MutableLiveData<Ret<List<BannerResponse>>> articleLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<List<BannerResponse>>> getArticleRet() {
        return articleLiveData;
    }

    /**
     * 健康管理数据
     */
    public final MutableLiveData<Ret<List<BannerResponse>>> healthLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<List<BannerResponse>>> getHealthRet() {
        return healthLiveData;
    }

    /**
     * H5地址
     */
    public final MutableLiveData<Ret<String>> yiDunH5LiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<String>> getYiDunH5() {
        return yiDunH5LiveData;
    }

    /**
     * 记录H5地址
     */
    public final MutableLiveData<Ret<String>> yiDunRecordH5LiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<String>> getYiDunRecordH5() {
        return yiDunRecordH5LiveData;
    }

    public final MutableLiveData<Ret<String>> yiDunShukunH5LiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<String>> getYiDunH5ShukunUrl() {
        return yiDunShukunH5LiveData;
    }

    public final MutableLiveData<Ret<List<YiDunHealthOrderResponse>>> yiDunOrderLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<List<YiDunHealthOrderResponse>>> getYiDunOrder() {
        return yiDunOrderLiveData;
    }

    public final MutableLiveData<Ret<ArticleResponse>> widgetArticleLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<ArticleResponse>> getWidgetArticle() {
        return widgetArticleLiveData;
    }

    /**
     * 获取轮播图
     */
    public void getCarouselList() {
        Logger.i(tag, "getCarouselList()");
        // The type is 2 when PreferenceSource.getIsShowBC() is true and 1 otherwise. getFAQs and
        // getHealthManagement pick it the same way, so all three lists are requested with the same
        // type.
        int type = PreferenceSource.getIsShowBC() ? 2 : 1;
        serviceRepository.getCarouselList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bannerLiveData::setValue, throwable -> {
                    // Errors are only logged, so bannerLiveData keeps its previous value and
                    // observers receive nothing for a failed load.
                    Logger.i(tag, "getCarouselList() throwable = " + throwable);
                });
    }

    /**
     * The page number is passed through unchanged. Each page's result replaces articleLiveData's
     * value instead of adding to it, so an observer that shows several pages has to merge them
     * itself.
     */
    public void getFAQs(int page) {
        Logger.i(tag, "getFAQs() page = " + page);
        int type = PreferenceSource.getIsShowBC() ? 2 : 1;
        serviceRepository.getFAQs(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(articleLiveData::setValue, throwable -> {
                    Logger.i(tag, "getFAQs() throwable = " + throwable);
                });
    }

    /**
     * 获取健康管理
     */
    public void getHealthManagement() {
        Logger.i(tag, "getHealthManagement()");
        int type = PreferenceSource.getIsShowBC() ? 2 : 1;
        serviceRepository.getHealthManagement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(healthLiveData::setValue, throwable -> {
                    Logger.i(tag, "getHealthManagement() throwable = " + throwable);
                    // Unlike the carousel and FAQ loads, a failure here also shows a network-error
                    // toast. healthLiveData is still left unchanged.
                    new ToastUtil(CGMApplication.getInstance()).showToast("网络异常，请检查网络");
                });
    }

    /**
     * The request bean is forwarded to the repository as given, and the returned address goes to
     * yiDunH5LiveData.
     */
    public void getH5Url(YiDunHealthWebRequest bean) {
        Logger.i(tag, "getH5Url()");
        serviceRepository.getH5Url(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(yiDunH5LiveData::setValue, throwable -> {
                    Logger.i(tag, "getH5Url() throwable = " + throwable);
                });
    }




    /**
     * Unlike getH5Url, this takes no request body. Its result is kept apart in
     * yiDunRecordH5LiveData so the two addresses do not overwrite each other.
     */
    public void getH5RecordUrl() {
        Logger.i(tag, "getH5RecordUrl()");
        serviceRepository.getH5RecordUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(yiDunRecordH5LiveData::setValue, throwable -> {
                    // Failures from this method are logged under the text "getH5Url()", so search
                    // for that string when tracing them.
                    Logger.i(tag, "getH5Url() throwable = " + throwable);
                });
    }

    public void getH5ShukunUrl() {
        Logger.i(tag, "getH5ShukunUrl()");
        serviceRepository.getH5ShukunUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(yiDunShukunH5LiveData::setValue, throwable -> {
                    Logger.i(tag, "getH5Url() throwable = " + throwable);

                    // Same network toast as getHealthManagement; yiDunShukunH5LiveData is not
                    // updated on failure.
                    new ToastUtil(CGMApplication.getInstance()).showToast("网络异常，请检查网络");
                });
    }

    /**
     * Errors do not leave observers waiting: a failed Ret is published in place of the order list.
     */
    public void queryOrderInfo() {
        Logger.i(tag, "queryOrderInfo()");
        serviceRepository.queryOrderInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(yiDunOrderLiveData::setValue, throwable -> {
                    Logger.i(tag, "queryOrderInfo() throwable = " + throwable);
                    // The raw Ret type lets a data-less failure go into the typed LiveData.
                    // Observers must check success before reading data, and msg carries the text
                    // from GlobalError.
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    yiDunOrderLiveData.setValue(ret);
                });
    }

    public void getCmsArticleDetail(String articleId) {
        Logger.i(tag, "getCmsArticleDetail()");
        serviceRepository.getCmsArticleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(widgetArticleLiveData::setValue, throwable -> {
                    Logger.i(tag, "getCmsArticleDetail() throwable = " + throwable);
                    // Same failure handling as queryOrderInfo: a failed Ret with GlobalError's
                    // message goes to widgetArticleLiveData.
                    Ret ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    widgetArticleLiveData.setValue(ret);
                });
    }

    public void orderSync() {
        // The logged-in user's objId is read on the calling thread, before subscription. Both the
        // result and any error are ignored.
        serviceRepository.orderSync(new UserRepository().getLoginUser().objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {

                }, throwable -> {

                });
    }

    /**
     * 获取当前最新添加的设备
     */
    public void getLatestDevice() {
        // There is no subscribeOn here, so the repository read runs on whichever thread calls
        // getLatestDevice. That is why results use postValue, which is valid off the main thread.
        Observable.create((ObservableOnSubscribe<Ret<Transmitter>>) emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice();
            // success is true only when a device was found. When none exists, data is null and
            // success is false.
            Ret<Transmitter> ret = Ret.newRet(transmitter != null);
            ret.data = transmitter;
            emitter.onNext(ret);
            emitter.onComplete();
        }).as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> transmitterLiveData.postValue(ret),
                        throwable -> {
                            Logger.e(tag, "getCurrentTransmitter ", throwable);
                            // A thrown read is reported the same way as "no device": a failed Ret
                            // with no data.
                            transmitterLiveData.postValue(Ret.newRet(false));
                        },
                        () -> {
                        }
                );
    }

    /**
     * Declared below getLatestDevice, but as an instance field it is initialised at construction,
     * before any method can post to it.
     */
    public final MutableLiveData<Ret<Transmitter>> transmitterLiveData
            = new MutableLiveData<>();

    public MutableLiveData<Ret<Transmitter>> getTransmitter() {
        return transmitterLiveData;
    }


    /**
     * 首页计数
     */
    public void countIndexPage() {
        // Fire-and-forget with no observeOn: successes are ignored and errors are only logged.
        appletRepository.countIndexPage()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                        },
                        throwable -> Logger.e(tag, "countIndexPage " + throwable, throwable),
                        () -> {
                        }
                );
    }
}
