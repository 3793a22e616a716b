/*
 * Loads two pieces of state for a limit tip screen off the main thread and publishes them through
 * LiveData: the newest glucose reading of the latest device, and whether care mode applies. Each
 * loader builds a one-shot Observable that does its repository reads on the io scheduler, emits a
 * single value and completes. The value is posted with postValue, so observers receive it on the
 * main thread. Subscriptions are bound to this view model through AutoDispose. The two loaders
 * share only the repositories, so they can be called in any order.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class LimitTipViewModel extends BaseViewModel {

    public GlucoseRepository glucoseRepository;
    public TransmitterRepository transmitterRepository;
    public SettingRepository settingRepository;
    public MutableLiveData<Boolean> isCareMode;
    /**
     * Set only by getCurrentGlucose, so observers see nothing until that call has emitted; success
     * is true only when the latest device has a stored reading.
     */
    public MutableLiveData<Ret<Glucose>> glucose;//最新的血糖 || 最近的一次血糖

    public LimitTipViewModel(Application application) {
        super(application);
        glucoseRepository = new GlucoseRepository();
        transmitterRepository = new TransmitterRepository();
        settingRepository = new SettingRepository();
        isCareMode = new MutableLiveData<>();
        glucose = new MutableLiveData<>();
    }

    /**
     * 获取当前设备的血糖数据
     */
    public void getCurrentGlucose() {

        Observable.create((ObservableOnSubscribe<Ret<Glucose>>) e -> {

            // Starts from Ret.newRet(false) and is switched to success only when both the device
            // and its latest reading exist, so "no device" and "no reading" post the same result.
            Ret<Glucose> ret = Ret.newRet(false);
            Transmitter transmitter;
            // The latest device is looked up here without a login id, unlike getMode, which scopes
            // the lookup to the logged-in user.
            if ((transmitter = transmitterRepository.getLatestDevice()) != null) {
                Glucose dbGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                if (dbGlucose != null) {
                    ret.success = true;
                    ret.data = dbGlucose;
                }
            }
            e.onNext(ret);
            e.onComplete();

        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> glucose.postValue(ret),
                        throwable -> Logger.e(LimitTipViewModel.class.getSimpleName(), "getCurrentGlucose ", throwable),
                        () -> {
                        }
                );
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return isCareMode;
    }

    public MutableLiveData<Ret<Glucose>> getGlucose() {
        return glucose;
    }

    public void getMode() {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {

            Transmitter transmitter = transmitterRepository.getLatestDevice((PreferenceSource.getLoginId()));
            if (transmitter != null) {
                //CT2系、医院绑定的不会有关怀模式设置
                if (transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                    e.onNext(false);
                } else {
                    Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                    Logger.i(LimitTipViewModel.class.getSimpleName(), setting == null ? "empty setting" : setting.toLogSummary());
                    // Care mode is on only when a setting row exists for the logged-in id and it
                    // reports care mode open; a missing setting counts as off.
                    e.onNext(setting != null && setting.isOpenCareMode());
                }
            } else {
                e.onNext(false);
            }
            e.onComplete();

        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        aBoolean -> isCareMode.postValue(aBoolean),
                        throwable -> {
                            throwable.printStackTrace();
                            Logger.e(LimitTipViewModel.class.getSimpleName(), "getMode:", throwable);
                            // A failure still posts false, so an observer of isCareMode gets a
                            // value on both paths and falls back to normal mode.
                            isCareMode.postValue(false);
                        }, () -> {

                        }
                );
    }
}
