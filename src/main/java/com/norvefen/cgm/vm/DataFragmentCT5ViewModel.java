/*
 * Exposes one LiveData holding the repository's answer on whether the CGM device may be changed.
 * getAllowChangeDevice fills it and getAllowChange returns it.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 功能简述 数据展示  ct5
 */
public class DataFragmentCT5ViewModel extends BaseViewModel {

    public TransmitterRepository transmitterRepository = new TransmitterRepository();

    public MutableLiveData<Ret<Boolean>> mAllow = new MutableLiveData<>();

    public DataFragmentCT5ViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<Boolean>> getAllowChange() {
        return mAllow;
    }

    public void getAllowChangeDevice() {
        // A reply slower than 3 seconds raises a timeout error, and that error reaches the error
        // handler below.
        transmitterRepository.getAllowChangeCgmDevice().timeout(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    mAllow.postValue(ret);
                }, e -> {
                    Logger.e("DataFragmentCT5ViewModel", "getAllowChangeDevice ", e);
                    // On any error, including the timeout, this posts a Ret holding false, so
                    // observers always get an answer.
                    Ret<Boolean> ret = Ret.newRet(false);
                    mAllow.postValue(ret);
                }, () -> {
                });
    }
}
