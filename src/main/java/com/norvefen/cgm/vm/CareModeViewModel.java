/*
 * Reads the logged-in user's Setting and updates its care-mode flag. getUserSetting wraps a
 * synchronous repository read in an Observable, and the work happens only when the Observable is
 * subscribed. getSetting posts that read to currentSetting. enableCareMode stores the new flag and
 * then uploads the setting table through SyncRepository. Both run on the io scheduler.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class CareModeViewModel extends BaseViewModel {

    public SettingRepository settingRepository = new SettingRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public MutableLiveData<Ret<Setting>> currentSetting = new MutableLiveData<>();

    public CareModeViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSetting() {
        // No observeOn is needed because postValue delivers the value to observers on the main
        // thread.
        getUserSetting()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(settingRet -> {
                    currentSetting.postValue(settingRet);
                },
                throwable -> {
                    Logger.e("CareModeViewModel", "getSetting", throwable);
                    currentSetting.postValue(Ret.newRet(false));
                },
                () -> {});
    }

    public final Observable<Ret<Setting>> getUserSetting() {
        return Observable.create(emitter -> {
            // Read each time the Observable is subscribed, using whichever login id is current at
            // that moment.
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId(), true);
            // A missing setting yields a failed Ret with null data.
            Ret<Setting> ret = Ret.newRet(setting != null);
            ret.data = setting;
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    public void enableCareMode(boolean enable) {
        getUserSetting()
                .concatMap(settingRet -> {
                    if(settingRet.success) {
                        Setting setting = settingRet.data;
                        if(setting != null) {
                            // Stored as the string "1" or "0", not as a number.
                            setting.EnableCareMode = enable ? 1 + "" : 0 + "";
                            settingRepository.saveSetting(setting);
                        }
                    }
                    return Observable.just(settingRet.success);
                })
                .concatMap(success -> syncRepository.uploadTable(new SettingDAO()))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(value -> {},
                        throwable -> {
                            Logger.e("CareModeViewModel", "enableCareMode", throwable);
                        },
                        () -> {});

    }

    public MutableLiveData<Ret<Setting>> getCurrentSetting() {
        return currentSetting;
    }
}
