/*
 * Loads the login user's calibration records and their Setting on an io thread, each through its
 * own method that posts a Ret to its own LiveData. Observers get results through getCalibration
 * and getSetting, and each load must be started by calling getHistoryCalibration or
 * getUserSetting.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryCalibrationViewModel extends BaseViewModel {
    public BgGlucoseRepository bgGlucoseRepository;
    public SettingRepository settingRepository;
    public EventRepository eventRepository;
    public MutableLiveData<Ret<List<BgGlucose>>> calibrationLive;
    public MutableLiveData<Ret<Setting>> settingLive;

    public HistoryCalibrationViewModel(@NonNull Application application) {
        super(application);
        bgGlucoseRepository = new BgGlucoseRepository();
        settingRepository = new SettingRepository();
        eventRepository = new EventRepository();
        calibrationLive = new MutableLiveData<>();
        settingLive = new MutableLiveData<>();
    }

    /**
     * Observed by callers to receive the Ret posted by getHistoryCalibration.
     */
    public MutableLiveData<Ret<List<BgGlucose>>> getCalibration() {
        return calibrationLive;
    }

    public void getHistoryCalibration() {
        Observable.create((ObservableOnSubscribe<Ret<List<BgGlucose>>>) (emitter) -> {
            List<BgGlucose> list = bgGlucoseRepository.getCalibrationData(PreferenceSource.getLoginId());
            // An empty list is reported as a failed Ret but still carries the empty list as data,
            // so observers can tell "no records" from an error, which carries no data.
            Ret<List<BgGlucose>> ret = Ret.newRet(!list.isEmpty());
            ret.data = list;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    calibrationLive.postValue(ret);
                }, (throwable) -> {
                    Logger.e("HistoryCalibrationViewModel", "getHistoryCalibration ", throwable);
                    calibrationLive.postValue(Ret.newRet(false));
                }, () -> {
                });
    }

    /**
     * Observed by callers to receive the Ret posted by getUserSetting.
     */
    public MutableLiveData<Ret<Setting>> getSetting() {
        return settingLive;
    }

    public void getUserSetting() {
        Observable.create((ObservableOnSubscribe<Ret<Setting>>) (emitter) -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
            // A missing Setting gives a failed Ret with null data rather than an error.
            Ret<Setting> ret = Ret.newRet(setting != null);
            ret.data = setting;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe((ret) -> {
                    settingLive.postValue(ret);
                }, (throwable) -> {
                    Logger.e("HistoryCalibrationViewModel", "getUserSetting ", throwable);
                    settingLive.postValue(Ret.newRet(false));
                }, () -> {
                });
    }


}
