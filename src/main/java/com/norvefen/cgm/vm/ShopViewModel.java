/*
 * Fetches the platform list from the post-sale repository on an IO thread and posts every outcome,
 * success or failure, into the platformList LiveData. getPlatformInfo starts the request.
 * getPlatformList returns that same LiveData instance, so observers see results whether they
 * attach before or after the call.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.postsale.PlatformInfo;
import com.norvefen.cgm.data.source.local.repository.postSale.PostSaleRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShopViewModel extends BaseViewModel {
    public PostSaleRepository postSaleRepository = new PostSaleRepository();

    public MutableLiveData<Ret<List<PlatformInfo>>> platformList = new MutableLiveData<>();

    public ShopViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPlatformInfo() {
        // The subscription is tied to this view model's scope through AutoDispose. Results come
        // back on the IO thread, so postValue is needed, not setValue.
        postSaleRepository.getPlatformList()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> platformList.postValue(ret),
                        t -> {
                            Logger.e("ShopViewModel", "getPlatformList ", t);
                            // An exception becomes a failed Ret whose msg holds the GlobalError
                            // text, so observers handle one Ret stream and never an exception.
                            Ret<List<PlatformInfo>> ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(t);
                            platformList.postValue(ret);
                        }, () -> {
                        });
    }

    public MutableLiveData<Ret<List<PlatformInfo>>> getPlatformList() {
        return platformList;
    }
}
