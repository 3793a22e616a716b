/*
 * Works out on a background thread whether care mode applies to the logged-in user, then posts the
 * answer to isCareMode. getMode reads the latest transmitter for the login id and consults the
 * saved Setting only when both isCT2Series and isHospitalSource are false. Every other path posts
 * false, including a missing device, a missing setting and any error.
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

public class ConfirmDialogViewModel extends BaseViewModel {

    public ConfirmDialogViewModel(@NonNull Application application) {
        super(application);
    }
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();

    public MutableLiveData<Boolean> isCareMode = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsCareMode(){
        return isCareMode;
    }

    public void getMode() {
        // There is no observeOn, so the emitter and the callbacks run on the IO thread. That is
        // why results go through postValue instead of setValue.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice(PreferenceSource.getLoginId());
            if(transmitter != null){
                if(transmitter.isCT2Series() || transmitter.isHospitalSource() ){
                    emitter.onNext(false);
                }else {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    Logger.i("ConfirmDialogViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                    // A null setting counts as care mode off.
                    emitter.onNext(setting != null && setting.isOpenCareMode());
                }
            }else{
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)).subscribe(careMode -> {
            isCareMode.postValue(careMode);
        }, throwable -> {
            throwable.printStackTrace();
            Logger.e("ConfirmDialogViewModel", "getMode:", throwable);
            // Any exception while reading the repositories falls back to false, so an observer
            // still receives a value.
            isCareMode.postValue(false);
        }, () -> {
        });
    }
}
