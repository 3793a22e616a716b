/*
 * Binds a glucose meter by its mac through GlucoseMeterRepository and delivers the outcome on
 * bindResult. The request runs on an io thread. Callers call bind and observe getBindResult, and
 * observers get a value on both the success and the error path.
 */
package com.norvefen.cgm.vm.glucosemeter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.BindBpResultResponse;
import com.norvefen.cgm.data.source.local.repository.glucosemeter.GlucoseMeterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ManualInputGlucoseMeterCodeViewModel extends BaseViewModel {
    public GlucoseMeterRepository repository = new GlucoseMeterRepository();
    public MutableLiveData<Ret<BindBpResultResponse>> bindResult = new MutableLiveData<>();

    public ManualInputGlucoseMeterCodeViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * The repository's Ret is posted unchanged, and observers read success and data from it.
     * AutoDispose ties the subscription to this view model's scope, so a result that arrives after
     * the scope ends is dropped.
     */
    public void bind(String mac) {
        repository.bindGlucoseMeter(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    bindResult.postValue(ret);
                }, throwable -> {
                    Logger.e(ManualInputGlucoseMeterCodeViewModel.class.getSimpleName(), "bind ", throwable);
                    // Errors become a Ret built with false, so observers still receive an update
                    // instead of waiting.
                    bindResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    public MutableLiveData<Ret<BindBpResultResponse>> getBindResult() {
        return bindResult;
    }
}
