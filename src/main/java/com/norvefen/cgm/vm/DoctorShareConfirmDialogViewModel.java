/*
 * Works out on a background thread whether care mode is on for the logged-in user, and posts the
 * result to isCareMode for the doctor-share confirmation dialog. The answer depends first on the
 * user's latest transmitter and then on the stored Setting. Any missing data or error results in
 * false, so observers always receive a boolean.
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

public class DoctorShareConfirmDialogViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository;
    public SettingRepository settingRepository;
    public MutableLiveData<Boolean> isCareMode;

    public DoctorShareConfirmDialogViewModel(@NonNull Application application) {
        super(application);
        this.transmitterRepository = new TransmitterRepository();
        this.settingRepository = new SettingRepository();
        this.isCareMode = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return isCareMode;
    }

    /**
     * There is no observeOn, so the result is delivered on the IO thread, which is why postValue
     * is used rather than setValue. With no transmitter, or a CT2-series or hospital-source
     * transmitter, the result is false without reading settings. Otherwise the value comes from
     * the user's Setting.
     */
    public void getMode() {
        Observable
                .create((ObservableOnSubscribe<Boolean>) e -> {
                    Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
                    if (transmitter != null) {
                        if (transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                            e.onNext(false);
                        } else {
                            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                            {
                                Logger.i("DoctorShareConfirmDialogViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                            }
                            // A missing Setting counts as care mode off. The log line above
                            // records whether a setting was found.
                            e.onNext(setting != null && setting.isOpenCareMode());
                        }
                    } else {
                        e.onNext(false);
                    }
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(aBoolean -> isCareMode.postValue(aBoolean), throwable -> {
                    throwable.printStackTrace();
                    Logger.e("DoctorShareConfirmDialogViewModel", "getMode:", throwable);
                    // Any exception from the repository reads ends up here, and it is reported to
                    // observers as care mode off.
                    isCareMode.postValue(false);
                }, () -> {
                });
    }
}
