/*
 * Decides on an IO thread whether care mode is on for the logged-in account and posts the answer
 * to careMode. getOpenCareMode first reads the latest transmitter. It looks up the stored setting
 * only when that transmitter is neither CT2 series nor hospital-sourced, and every other path
 * yields false. The screen triggers the check and observes the result through getCareMode.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class SlideConfirmViewModel extends BaseViewModel {
    public SettingRepository settingRepository = new SettingRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public MutableLiveData<Boolean> careMode = new MutableLiveData<>();

    public SlideConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getCareMode() {
        return careMode;
    }

    public void getOpenCareMode() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            // A missing transmitter, a CT2 series one or a hospital-sourced one each
            // short-circuits to false without reading settings.
            if (transmitter != null && !transmitter.isCT2Series() && !transmitter.isHospitalSource()) {
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                // A missing setting counts as care mode off.
                emitter.onNext(setting != null && setting.isOpenCareMode());
            } else {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(isOpen -> careMode.postValue(isOpen),
                        t -> {
                            Logger.e("SlideConfirmViewModel", "getOpenCareMode", t);
                            // An exception in the lookup is logged and also reported as false, so
                            // each call posts a value on both the success and the error path.
                            careMode.postValue(false);
                        },
                        () -> {
                        });
    }
}
