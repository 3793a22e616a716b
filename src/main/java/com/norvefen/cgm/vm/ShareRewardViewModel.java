/*
 * Loads share-reward distribution data from DistributionRepository on the IO scheduler and posts
 * each result into a LiveData that screens read through the getters. AutoDispose ties every
 * subscription to this ViewModel's lifecycle. The detail list is paged: getDistributionDetailList
 * records totalPages from each response, and loadMore and canLoadMore use currentPage and
 * totalPages to pick the next page. When the doings, list or statistics request throws, a failed
 * Ret goes to noNetwork instead of that request's own LiveData. A thrown check request posts
 * false, and a thrown detail-list request posts a failed Ret with a message.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.request.distribution.DistributionListRequest;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionDoingsResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListDetailResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionListResponse;
import com.norvefen.cgm.data.model.remote.response.distribution.DistributionStatisticsResponse;
import com.norvefen.cgm.data.source.local.repository.distribution.DistributionRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class ShareRewardViewModel extends BaseViewModel {
    public final MutableLiveData<Ret<DistributionDoingsResponse>> distributionDoings = new MutableLiveData<>();
    public final MutableLiveData<Ret<DistributionStatisticsResponse>> distributionStatistics = new MutableLiveData<>();
    public final MutableLiveData<Ret<DistributionListResponse>> distributionList = new MutableLiveData<>();
    public final MutableLiveData<Ret<DistributionListDetailResponse>> distributionListDetail = new MutableLiveData<>();
    public final DistributionRepository distributionRepository;
    /**
     * Shared failure channel: the error handlers of getDistributionDoings, getDistributionList and
     * getDistributionStatistics all post here, so an observer cannot tell which request failed.
     */
    public MutableLiveData<Ret<Boolean>> noNetwork;
    public MutableLiveData<Boolean> distributionChecked;
    /**
     * Both start at 1, so canLoadMore returns false until a detail-list response sets totalPages
     * above 1.
     */
    public int currentPage = 1;
    public int totalPages = 1;

    public ShareRewardViewModel(@NonNull Application application) {
        super(application);
        noNetwork = new MutableLiveData<>();
        distributionChecked = new MutableLiveData<>();
        distributionRepository = new DistributionRepository();
    }

    /**
     * Example: a total of 45 items gives totalPages 3, so this returns true on pages 1 and 2 and
     * false on page 3.
     */
    public boolean canLoadMore() {
        return currentPage < totalPages;
    }

    public MutableLiveData<Boolean> checkDistribution() {
        return distributionChecked;
    }

    public void checkDistributionInfo(String openId) {
        // There is no observeOn, so results arrive on an IO thread; postValue passes them to the
        // main thread for observers.
        distributionRepository.getCheckDistributionInfo(openId).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.d("ShareRewardViewModel", "checkDistributionInfo: hasData=" + (ret.data != null));
                    // ret.data is posted as it is, so observers receive null when the reply has no
                    // data.
                    distributionChecked.postValue(ret.data);
                }, throwable -> {
                    Logger.e("ShareRewardViewModel", "checkDistributionInfo:", throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    // A thrown error reaches observers only as false; the message put into the
                    // local Ret is not posted.
                    distributionChecked.postValue(false);
                }, () -> {
                });
    }

    /**
     * Loads one page of the detail list, 20 items per page. It sets totalPages, and on failure
     * steps currentPage back from the failed page; loadMore() advances currentPage before calling this.
     */
    public void getDistributionDetailList(int page) {
        DistributionListRequest distributionListRequest = new DistributionListRequest();
        distributionListRequest.pageNum = page;
        distributionListRequest.pageSize = 20;
        distributionRepository.getDistributionDetailList(distributionListRequest).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.data != null) {
                        // Rounds up to whole pages of 20. For example, a total of 41 gives
                        // ceil(2.05) = 3, and a total of 0 gives 0, which makes canLoadMore false.
                        totalPages = (int) Math.ceil(ret.data.total / 20.0);
                    } else if (page > 1 && page == currentPage) {
                        currentPage--;
                    }
                    // Posted even when data is null, so observers must check ret.data before
                    // reading the page.
                    distributionListDetail.postValue(ret);

                }, throwable -> {
                    Logger.e("ShareRewardViewModel", "getDistributionStatistics", throwable);
                    // Same step-back rule as on an empty reply: it applies only when the failed
                    // page is the one currentPage points to and is past page 1. For example,
                    // loadMore moves to 3, page 3 fails, and currentPage returns to 2.
                    if (page > 1 && page == currentPage) {
                        currentPage--;
                    }
                    Ret<DistributionListDetailResponse> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    distributionListDetail.postValue(ret);
                }, () -> {
                });
    }

    public void getDistributionDoings() {
        distributionRepository.getDistributionDoings().subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    distributionDoings.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareRewardViewModel", "getDistributionDoings", throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    noNetwork.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<DistributionDoingsResponse>> getDistributionDoingsInfo() {
        return distributionDoings;
    }

    public void getDistributionList() {
        DistributionListRequest distributionListRequest = new DistributionListRequest();
        // Always asks for the first 20 items and leaves currentPage and totalPages untouched;
        // paging applies only to the detail list.
        distributionListRequest.pageNum = 1;
        distributionListRequest.pageSize = 20;
        distributionRepository.getDistributionList(distributionListRequest)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    distributionList.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareRewardViewModel", "getDistributionStatistics", throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    noNetwork.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<DistributionListDetailResponse>> getDistributionListDetail() {
        return distributionListDetail;
    }

    public MutableLiveData<Ret<DistributionListResponse>> getDistributionListInfo() {
        return distributionList;
    }

    public void getDistributionStatistics() {
        distributionRepository.getDistributionStatistics().subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    distributionStatistics.postValue(ret);
                }, throwable -> {
                    Logger.e("ShareRewardViewModel", "getDistributionStatistics", throwable);
                    Ret<Boolean> ret = Ret.newRet(false);
                    ret.msg = GlobalError.getErrorMessage(throwable);
                    noNetwork.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret<DistributionStatisticsResponse>> getDistributionStatisticsInfo() {
        return distributionStatistics;
    }

    public MutableLiveData<Ret<Boolean>> getNoNetwork() {
        return noNetwork;
    }

    /**
     * currentPage is increased before the request is made; a failed request steps it back so the
     * same page is asked for again.
     */
    public void loadMore() {
        // When there is nothing left to load, no request is made and nothing is posted.
        if (canLoadMore()) {
            currentPage++;
            getDistributionDetailList(currentPage);
        }
    }
}
