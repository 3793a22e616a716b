/*
 * Works out on an io thread whether care mode applies to the logged-in user and publishes the
 * answer in careMode. getMode reads the latest transmitter for the login id first. It consults the
 * stored setting only when that device is neither CT2-series nor hospital-sourced; otherwise the
 * answer is false without reading settings. Any exception also yields false, so each call that is
 * not disposed posts exactly one value.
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
import io.reactivex.schedulers.Schedulers;

/**
 * Mode related
 */
public class UserNotificationViewModel extends BaseViewModel {

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public MutableLiveData<Boolean> careMode = new MutableLiveData<>();

    public UserNotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return careMode;
    }


    public void getMode() {
        // No observeOn is applied, so results arrive on the io thread, and postValue is what hands
        // them to the main thread for LiveData observers.
        Observable.<Boolean>create(emitter -> {
            Transmitter transmitter = transmitterRepository
                            .getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter == null || transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                emitter.onNext(false);
            } else {
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                Logger.i("UserNotificationViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                // A null setting is treated as care mode off rather than as an error.
                emitter.onNext(setting != null&& setting.isOpenCareMode());
            }
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(
                result -> careMode.postValue(result),
                throwable -> {
                    throwable.printStackTrace();
                    Logger.e("UserNotificationViewModel", "getMode:", throwable);
                    careMode.postValue(false);
                },
                () -> {
                }
        );
    }
}
