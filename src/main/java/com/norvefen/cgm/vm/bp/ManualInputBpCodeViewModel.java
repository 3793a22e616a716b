/*
 * Sends a code typed by the user to BpRepository.bindBp with the activation flag fixed to false,
 * and posts the reply to bindResult. The request runs on the io scheduler and is disposed with the
 * view model. Because postValue is used, the chain needs no main-thread observeOn.
 */
package com.norvefen.cgm.vm.bp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.data.source.local.repository.bp.BpRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

public class ManualInputBpCodeViewModel extends BaseViewModel {
    private static final String TAG = "ManualInputBpCodeViewModel";

    public BpRepository bpRepository;
    public MutableLiveData<Ret<BindBpResultResponse>> bindResult = new MutableLiveData<>();

    public ManualInputBpCodeViewModel(@NonNull Application application) {
        super(application);
        bpRepository = new BpRepository();
    }

    public void bind(String code) {
        bpRepository.bindBp(code, false)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    bindResult.postValue(ret);
                }, e -> {
                    Logger.e(TAG, "bind ", e);
                    // Any error becomes a new failure Ret, so the screen observing bindResult gets
                    // an answer for each bind call.
                    bindResult.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    public MutableLiveData<Ret<BindBpResultResponse>> getBindResult() {
        return bindResult;
    }
}
