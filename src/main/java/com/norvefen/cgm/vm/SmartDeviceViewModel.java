/*
 * Asks the scale repository whether the logged-in account has a bound scale and posts a
 * Ret<String> to bindState. Its success flag means "bound", and its data is the serial number of
 * the first bound scale. getIsBind starts the request on an IO thread, and getBindState exposes
 * the LiveData.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.scale.ScaleRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmartDeviceViewModel extends BaseViewModel {

    public ScaleRepository scaleRepository = new ScaleRepository();

    public MutableLiveData<Ret<String>> bindState = new MutableLiveData<>();

    public SmartDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Ret<String>> getBindState() {
        return bindState;
    }

    public void getIsBind() {
        scaleRepository.getUserScaleBindInfo(PreferenceSource.getLoginId())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // success stays false when the request itself failed. On a successful request
                    // it is narrowed to "the bind list is non-empty": an empty or null list gives
                    // success false with data "". Only the first entry's deviceSn is kept.
                    Ret<String> r = Ret.newRet(ret.success);
                    if (ret.success) {
                        List<ScaleBindInfo> scaleBindInfos = ret.data;
                        r.success = scaleBindInfos != null && !scaleBindInfos.isEmpty();
                        r.data = r.success ? scaleBindInfos.get(0).deviceSn : "";
                    }
                    bindState.postValue(r);
                }, t -> {
                    Logger.e("SmartDeviceViewModel", "getMembers", t);
                    Ret<String> err = Ret.newRet(false);
                    // An exception becomes a failed Ret carrying the GlobalError message.
                    err.msg = GlobalError.getErrorMessage(t);
                    bindState.postValue(err);
                }, () -> {
                });
    }
}
