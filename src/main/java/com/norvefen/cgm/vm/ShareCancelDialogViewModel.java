/*
 * Decides on an io thread whether care mode applies to the logged-in user and posts the answer to
 * careMode. It reads the latest transmitter for the login id; with no transmitter, or one that is
 * CT2 series or hospital-sourced, the answer is false and settings are not read. Otherwise the
 * stored setting decides, and a missing setting counts as false.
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

public class ShareCancelDialogViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    /**
     * Gets one value per getMode call, false on any error, unless the subscription is disposed
     * before it finishes.
     */
    public MutableLiveData<Boolean> careMode = new MutableLiveData<>();

    public ShareCancelDialogViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return careMode;
    }


    public void getMode() {
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null) {
                if (transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                    emitter.onNext(false);
                } else {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());

                    // The summary logged here is the record the care-mode answer is taken from.
                    Logger.i("ShareCancelDialogViewModel", setting == null ? "empty setting" : setting.toLogSummary());

                    emitter.onNext(setting != null && setting.isOpenCareMode());
                }
            } else {
                emitter.onNext(false);
            }

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> careMode.postValue((Boolean) o),
                        throwable -> {
                            throwable.printStackTrace();
                            Logger.e("ShareCancelDialogViewModel", "getMode:", throwable);
                            careMode.postValue(false);
                        },
                        () -> {
                        });
    }
}
