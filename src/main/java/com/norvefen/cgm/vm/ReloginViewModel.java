/*
 * Works out whether care mode applies to the logged-in account and posts the answer to isCareMode.
 * getMode runs on the io thread and looks up the latest transmitter for the login id. It answers
 * false when there is no transmitter or it is a CT2-series or hospital-source device, and
 * otherwise reads the account's setting. Errors are logged and also post false, so observers
 * receive one value per call.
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

public class ReloginViewModel extends BaseViewModel {

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();

    public MutableLiveData<Boolean> isCareMode = new MutableLiveData<>();

    public ReloginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() { return isCareMode; }

    public void getMode() {
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            if (transmitter != null) {
                if (transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                    emitter.onNext(false);
                } else {
                    // The setting is read only for other devices, and a null setting counts as
                    // care mode off.
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    Logger.i("ReloginViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                    emitter.onNext(setting != null && setting.isOpenCareMode());
                }
            }else {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(isCareMode -> {
                    // The item is cast back to Boolean because the observable's element type is
                    // not declared; postValue hands it to the main thread.
                    this.isCareMode.postValue((Boolean) isCareMode);
                 }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("ReloginViewModel", "getMode:", throwable);
                    this.isCareMode.postValue(false);
                },() -> {});
    }
}
