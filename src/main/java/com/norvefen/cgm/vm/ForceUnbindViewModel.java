/*
 * Works out on an io thread whether care mode is on for the logged-in user and posts the answer to
 * careModeResult. The stored setting is read only when the latest device exists and is neither CT2
 * series nor hospital-sourced. All other paths post false, including a missing setting and any
 * exception.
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

public class ForceUnbindViewModel extends BaseViewModel {

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public MutableLiveData<Boolean> careModeResult = new MutableLiveData<>();

    public ForceUnbindViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return careModeResult;
    }

    /**
     * Emits exactly one value and then completes, so observers get a single answer per call.
     */
    public void getMode() {
        Observable.<Boolean>create(emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null && !transmitter.isCT2Series() && !transmitter.isHospitalSource()) {
                // CT2设备和医院来源的设备，没有关怀模式。
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                Logger.i("ForceUnbindViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                // A missing setting counts as care mode off.
                emitter.onNext(setting != null && setting.isOpenCareMode());
            } else {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        mode -> careModeResult.postValue(mode),
                        e -> {
                            e.printStackTrace();
                            Logger.e("ForceUnbindViewModel", "getMode:", e);
                            // Posting false on error means the observer still gets an answer when
                            // the lookup fails.
                            careModeResult.postValue(false);
                        },
                        () -> {

                        });
    }
}
