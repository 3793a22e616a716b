/*
 * Loads the current transmitter, glucose readings, remaining device time and the logged-in user's
 * setting from local repositories, and publishes each result through its own LiveData, which the
 * getters expose. Every loader wraps blocking repository calls in Observable.create, runs them on
 * a background scheduler, emits at most one value and ties its subscription to this view model
 * through AutoDispose. The calls therefore share no state beyond those LiveData fields and need no
 * particular order. saveNotificationSetting is the write path: it turns the sound and vibration
 * choices into the stored setting's alarm code, saves it and then chains an upload through
 * syncUpload.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HospitalDataSilentViewModel extends BaseViewModel {

    /**
     * Each repository is created per view model instance, and the methods below call them only
     * from background threads inside Observable.create.
     */
    public GlucoseRepository glucoseRepository = new GlucoseRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public UserRepository userRepository = new UserRepository();
    public SyncRepository syncRepository = new SyncRepository();
    /**
     * These LiveData fields are written only with postValue, which works from the IO and new
     * threads the subscriptions run on; the getters below hand out these same instances.
     */
    public MutableLiveData<Transmitter> transmitterData = new MutableLiveData<>();
    public MutableLiveData<Glucose> glucoseData = new MutableLiveData<>();
    public MutableLiveData<List<Glucose>> glucoseListData = new MutableLiveData<>();
    public MutableLiveData<Long> timeRemainData = new MutableLiveData<>();
    public MutableLiveData<Setting> settingData = new MutableLiveData<>();

    public HospitalDataSilentViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Setting> getSetting() {
        return settingData;
    }

    public MutableLiveData<Glucose> getGlucose() {
        return glucoseData;
    }

    public MutableLiveData<List<Glucose>> getGlucoseList() {
        return glucoseListData;
    }

    public MutableLiveData<Transmitter> getTransmitter() {
        return transmitterData;
    }

    public MutableLiveData<Long> getTimeRemain() {
        return timeRemainData;
    }

    public void getLatestData(Transmitter transmitter, int initNum) {
        // Returns before any query when there is no transmitter or it is not bound, so glucoseData
        // keeps its previous value.
        if (transmitter == null || !transmitter.isBound()) {
            return;
        }
        Observable.create(emitter -> {
            // Looks up the reading matched by the transmitter's objId and initNum; nothing is
            // emitted when it is absent, so observers get no update rather than a null.
            Glucose glucose = glucoseRepository.getGlucoseById(transmitter.objId, initNum);
            if (glucose != null) {
                emitter.onNext(glucose);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> glucoseData.postValue((Glucose) glucose), throwable -> {
                    Logger.e("HospitalDataSilentViewModel", "getLatestData", throwable);
                });
    }

    public void getLatestGlucoseByTransId() {
        Observable.create(emitter -> {
            BaseModel current = transmitterRepository.getCurrentDevice();
            // Follows the same pattern as getLatestData but is keyed only by the current device
            // and fetches its most recent reading; the result goes to the same glucoseData.
            Glucose glucose = glucoseRepository.getLatestGlucoseByTransId(current.objId);
            if (glucose != null) {
                emitter.onNext(glucose);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(glucose -> glucoseData.postValue((Glucose) glucose), throwable -> {
                    Logger.e("HospitalDataSilentViewModel", "getLatestData", throwable);
                });
    }

    public void getLatestDevice() {
        Observable.<BaseModel>create(emitter -> {
            Transmitter current = transmitterRepository.getCurrentDevice();
            if (current != null) {
                emitter.onNext(current);
            } else {
                // An empty Transmitter is emitted when no device is current, so transmitterData
                // always receives a placeholder object instead of no update.
                emitter.onNext(new Transmitter());
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(model -> {
                    transmitterData.postValue((Transmitter) model);
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("HospitalDataSilentViewModel", "getLatestDevice:", throwable);
                }, () -> {
                });
    }

    /**
     * 计算当前设备的剩余使用时间（毫秒）
     */
    public void countDownTime() {
        Observable.create(emitter -> {
            Transmitter current = transmitterRepository.getCurrentDevice();
            // Only a bound current device yields a value; otherwise the stream completes empty and
            // timeRemainData keeps its last value.
            if (current != null && current.isBound()) {
                // Remaining ms = getInitEndDate time + (getAllTimeMills − getInitTimeMillis) −
                // now. For example, init end 1,000,000, all-time 500,000, init 100,000 and now
                // 1,200,000 give 1,000,000 + 400,000 − 1,200,000 = 200,000 ms. The result is not
                // clamped, so it turns negative once that point has passed.
                long l = current.getInitEndDate().getTime() + (current.getAllTimeMills() - current.getInitTimeMillis()) - System.currentTimeMillis();
                emitter.onNext(l);
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(millis -> timeRemainData.postValue((Long) millis), throwable -> {
                    Logger.e("HospitalDataSilentViewModel", "countDownTime", throwable);
                });
    }


    public void getUserSetting() {
        Observable.create(emitter -> {
            BaseModel current = userRepository.getLoginUser();
            // Without a logged-in user nothing is emitted. With a user but no stored setting, a
            // default Setting is posted so observers still get an object. The error consumer below
            // is empty, so failures are neither posted nor logged.
            if (current != null) {
                Setting setting = settingRepository.getSetting(current.objId);
                if (setting != null) {
                    emitter.onNext(setting);
                } else {
                    Setting settingObj = new Setting();
                    emitter.onNext(settingObj);
                }
            }
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> settingData.postValue((Setting) setting), throwable -> {
                });
    }

    public void saveNotificationSetting(boolean sound, boolean vibrate) {
        Logger.i("HospitalDataSilentViewModel", "saveNotificationSetting sound:" + sound + " vibrate:" + vibrate);
        // The whole chain is subscribed on a fresh thread, so the setting read, the save and the
        // call to syncUpload all happen off the main thread; outcomes are only logged.
        Observable.create(emitter -> {
            BaseModel current = userRepository.getLoginUser();
            boolean flag = false;
            if (current != null) {
                Setting setting = settingRepository.getSetting(current.objId);
                if (setting != null) {
                    // The alarm code adds 1 for sound and 2 for vibrate, plus 4 when
                    // isNotificationEnabled() is false. For example, notifications disabled with
                    // vibrate only gives 4 + 2 = 6, enabled with both gives 3, and enabled with
                    // neither stays 0.
                    int value = 0;
                    if (setting.isNotificationEnabled()) {
                        if (sound && vibrate) {
                            value = 3;
                        } else if (vibrate) {
                            value = 2;
                        } else if (sound) {
                            value = 1;
                        }
                    } else {
                        if (sound && vibrate) {
                            value = 7;
                        } else if (vibrate) {
                            value = 6;
                        } else if (sound) {
                            value = 5;
                        } else {
                            value = 4;
                        }
                    }
                    setting.alarm = value;
                    settingRepository.saveSetting(setting);
                    // flag marks a successful save, and only that case leads to an upload below.
                    flag = true;
                } else {
                    Logger.i("HospitalDataSilentViewModel", "can not find setting");
                }
                emitter.onNext(flag);
            } else {
                Logger.i("HospitalDataSilentViewModel", "can not find user");
                emitter.onNext(flag);
            }
            emitter.onComplete();
        }).concatMap(o -> {
            // A saved setting triggers syncUpload. Otherwise a SyncRet of type upload for
            // "setting" with a false result is emitted, so the subscriber still logs an outcome.
            if ((boolean) o) {
                return syncUpload();
            } else {
                return Observable.just(new SyncRet(SyncRet.TYPE_UPLOAD, "setting", false));
            }

        }).subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> {
                            Logger.i("HospitalDataSilentViewModel", "syncUpload: " + syncRet);

                        }, throwable -> {
                            Logger.e("HospitalDataSilentViewModel", "syncUpload: error", throwable);
                        }
                );
    }

    /**
     * 同步数据上传到后台
     */
    public final Observable<SyncRet> syncUpload() {
        Logger.i("HospitalDataSilentViewModel", "syncUpload");
        // Returns the repository's upload stream for the caller to subscribe to;
        // saveNotificationSetting chains it through concatMap.
        return syncRepository.uploadTables();
    }
}
