/*
 * Reports on an IO thread whether care mode is in effect for the logged-in account, posting the
 * answer to careMode. getMode reads the latest transmitter and returns false when there is none,
 * when it is CT2 series or when it is hospital-sourced. Otherwise it uses the stored setting's
 * care-mode flag and logs a summary of that setting. getIsCareMode exposes the LiveData.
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

public class TipViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public MutableLiveData<Boolean> careMode = new MutableLiveData<>();

    public TipViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return careMode;
    }

    public void getMode() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null) {
                // These device kinds never consult the setting, so care mode reads false for them
                // whatever is stored.
                if (transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                    emitter.onNext(false);
                } else {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    // A null setting is logged as "empty setting" and then counts as care mode
                    // off.
                    Logger.i("TipViewModel", null == setting ? "empty setting" : setting.toLogSummary());
                    emitter.onNext(setting != null && setting.isOpenCareMode());
                }
            } else {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(isOpen -> careMode.postValue(isOpen),
                        t -> {
                            t.printStackTrace();
                            Logger.e("TipViewModel", "getMode:", t);
                            // A failure is printed, logged and reported as false, so the observer
                            // still receives a value when the lookup throws.
                            careMode.postValue(false);
                        },
                        () -> {
                        });
    }
}
