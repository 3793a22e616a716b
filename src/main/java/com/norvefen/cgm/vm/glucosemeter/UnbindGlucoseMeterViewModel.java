/*
 * Unbinds a glucose meter by mac through GlucoseMeterRepository and posts the outcome on
 * unbindResult, with the request running on an io thread. A Ret whose success is true is judged
 * again by its response body: the body's IsUnBindSuccess and Message replace success and msg.
 * Errors are logged and posted as a Ret built with false.
 */
package com.norvefen.cgm.vm.glucosemeter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.glucosemeter.UnbindGlucoseMeterResultResponse;
import com.norvefen.cgm.data.source.local.repository.glucosemeter.GlucoseMeterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UnbindGlucoseMeterViewModel extends BaseViewModel {
    public GlucoseMeterRepository repository = new GlucoseMeterRepository();
    /**
     * Holds a raw Ret whose data, when present, is the unbind response body.
     */
    public MutableLiveData<Ret> unbindResult = new MutableLiveData<>();

    public UnbindGlucoseMeterViewModel(@NonNull Application application) {
        super(application);

    }

    public MutableLiveData<Ret> getUnbindResult() {
        return unbindResult;
    }

    public void unbind(String mac) {
        repository.unbindGlucoseMeter(mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // The repository is expected to carry this response type in data. When
                    // data is null, the request's own success and msg are kept.
                    UnbindGlucoseMeterResultResponse result = ret.data;
                    // the response body carries the actual unbind outcome and message
                    if (ret.success && result != null) {
                        // Example: a Ret with success true whose body has IsUnBindSuccess false is
                        // posted with success false and the body's Message as msg.
                        ret.success = result.IsUnBindSuccess;
                        ret.msg = result.Message;
                    }
                    // ret keeps its data, so observers can read the full response next to the
                    // adjusted success and msg.
                    unbindResult.postValue(ret);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e(UnbindGlucoseMeterViewModel.class.getSimpleName(), "unbind ", throwable);
                    unbindResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }
}
