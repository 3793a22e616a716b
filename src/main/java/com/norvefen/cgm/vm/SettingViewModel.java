/*
 * Holds the user's setting record and the remind-strategy response for a settings screen, and
 * writes each edited option back to local storage before pushing the setting table to the server.
 * getSetting loads the logged-in user's Setting on an io thread into the shared setting field and
 * posts it to userSetting. Every save method edits that same object, so edits are persisted
 * locally only after getSetting has found a record, while syncUpload runs in every case. The
 * remind strategy comes from the service repository, is cached in remindStrategy on success, and
 * is delivered through url as a Ret.
 */
package com.norvefen.cgm.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.remote.response.service.StrategyResponse;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.service.ServiceRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingViewModel extends BaseViewModel {
    /**
     * Gets a Ret on every getRemindStrategyUrl call: the fetched or cached strategy, the server's
     * failed response, or a failure Ret carrying the error message.
     */
    public MutableLiveData<Ret<StrategyResponse>> url = new MutableLiveData<>();
    public MutableLiveData<Setting> userSetting = new MutableLiveData<>();
    public SettingRepository settingRepository = new SettingRepository();
    public UserRepository userRepository = new UserRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public ServiceRepository serviceRepository = new ServiceRepository();
    /**
     * Filled only by getSetting; it stays null when no user is logged in or no record exists, and
     * then each save method skips the local write.
     */
    public Setting setting;
    /**
     * Cache shared by getRemindStrategyUrl and preloadUrl; only a successful response sets it, and
     * nothing here clears it.
     */
    public StrategyResponse remindStrategy;

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Subscribes on the io scheduler without switching back, so callers that touch views must
     * observe on the main thread themselves.
     */
    public final Observable<Ret<StrategyResponse>> remindSetGuideObservable() {
        return serviceRepository.getRemindSetGuide()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Serves the cached strategy as a success Ret when present, so after one successful fetch or
     * preload the network is not used again.
     */
    public void getRemindStrategyUrl() {
        if (remindStrategy == null) {
            remindSetGuideObservable()
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(stringRet -> {
                                Logger.i("SettingViewModel", "getRemindStrategyUrl:" + stringRet);
                                if (stringRet.success) {
                                    remindStrategy = stringRet.data;
                                }
                                // Posted even when success is false, so observers see the server's
                                // failure response as well as successful ones.
                                url.postValue(stringRet);
                            },
                            throwable -> {
                                Logger.e("SettingViewModel", "getRemindStrategyUrl ", throwable);
                                // A network or parsing error becomes a failed Ret, so observers of
                                // url get a result rather than nothing.
                                Ret<StrategyResponse> ret = Ret.newRet(false);
                                ret.msg = GlobalError.getErrorMessage(throwable);
                                url.postValue(ret);
                            },
                            () -> {
                            });
        } else {
            Ret<StrategyResponse> ret = Ret.newRet(true);
            ret.data = remindStrategy;
            url.postValue(ret);
        }
    }

    /**
     * Fills the remindStrategy cache ahead of getRemindStrategyUrl; it posts nothing, and a
     * failure only logs, leaving a later call to fetch again.
     */
    public void preloadUrl() {
        serviceRepository.getRemindSetGuide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i("SettingViewModel", "preloadUrl:" + ret);
                            if (ret.success) {
                                remindStrategy = ret.data;
                            }
                        },
                        throwable -> Logger.e("SettingViewModel", "preloadUrl ", throwable),
                        () -> {
                        });
    }

    public void getSetting() {
        // Runs the local lookups on an io thread; with no login user or no stored setting it
        // completes without emitting, and userSetting keeps its old value.
        Observable.create(emitter -> {
            BaseModel baseModel = userRepository.getLoginUser();
            if (baseModel != null) {
                // The field is assigned before emitting, so the save methods see the loaded record
                // even before the posted value reaches observers.
                setting = settingRepository.getSetting(baseModel.objId);
                if (setting != null) {
                    emitter.onNext(setting);
                }
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(o -> userSetting.postValue((Setting) o),
                        throwable -> Logger.e("SettingViewModel", "getSetting ", throwable),
                        () -> {
                        });
    }

    /**
     * Expects low and high already in the setting's unit and stores them as the hypo- and
     * hyperglycemia limits without checking range or order.
     */
    public void saveCriteria(final float low, final float high) {
        Logger.i("SettingViewModel", "saveCriteria: " + low + ", high: " + high);
        if (setting != null) {
            setting.setLimit_hypoglycemia(low);
            setting.setLimit_hyperglycemia(high);
            settingRepository.saveSetting(setting);
        }
        syncUpload();
    }

    /**
     * Takes mmol/L, as the target pickers hold it, and hands saveCriteria the values in the
     * setting's unit.
     */
    public void saveCriteriaMmol(final float low, final float high) {
        // With a mg setting, low 3.9 and high 10.0 become 70.2 and 180.0; for any other unit, or
        // when no setting is loaded, the values pass through unchanged.
        float unitScale = setting != null && setting.isMg() ? 18f : 1f;
        saveCriteria(low * unitScale, high * unitScale);
    }

    /**
     * A value of zero or below keeps the existing alarm threshold, so passing 0 for one side
     * updates only the other.
     */
    public void saveAlarmCriteria(final float low, final float high) {
        Logger.i("SettingViewModel", "saveCriteria: " + low + ", high: " + high);
        if (setting != null) {
            if (low > 0) {
                setting.setAlarm_hypoglycemia(low);
            }
            if (high > 0) {
                setting.setAlarm_hyperglycemia(high);
            }
            settingRepository.saveSetting(setting);
        }
        syncUpload();
    }

    public void saveNotificationSetting(final boolean ring, final boolean vibration, final boolean opened) {
        // Encodes the choice in three bits: ring adds 1, vibration adds 2, and a closed switch
        // adds 4; for example, closed with vibration only gives 6, and open with neither gives 0.
        int setting = 0;
        if (opened) {
            if (ring && vibration) {
                setting = 3;
            } else if (vibration) {
                setting = 2;
            } else if (ring) {
                setting = 1;
            }
        } else {
            if (ring && vibration) {
                setting = 7;
            } else if (vibration) {
                setting = 6;
            } else if (ring) {
                setting = 5;
            } else {
                setting = 4;
            }
        }

        if (this.setting != null) {
            this.setting.alarm = setting;
            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    /**
     * Uses the same encoding as saveNotificationSetting but stores the number as a string in
     * backgroundalarm.
     */
    public void saveBackgroundNotificationSetting(final boolean ring, final boolean vibration, final boolean opened) {
        int setting = 0;
        if (opened) {
            if (ring && vibration) {
                setting = 3;
            } else if (vibration) {
                setting = 2;
            } else if (ring) {
                setting = 1;
            }
        } else {
            if (ring && vibration) {
                setting = 7;
            } else if (vibration) {
                setting = 6;
            } else if (ring) {
                setting = 5;
            } else {
                setting = 4;
            }
        }

        if (this.setting != null) {
            this.setting.backgroundalarm = String.valueOf(setting);
            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    /**
     * Stores the three do-not-disturb values as given; the config and days strings are not parsed
     * or checked here.
     */
    public void setDisturbArgs(int notDisturbState, String notDisturbConfig, String notDisturbDays) {
        if (this.setting != null) {
            this.setting.notDisturbState = notDisturbState;
            this.setting.notDisturbConfig = notDisturbConfig;
            this.setting.notDisturbDays = notDisturbDays;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    /**
     * This and each following tip setter writes a state and a minute interval into the loaded
     * setting, saves it, then uploads.
     */
    public void setBluetoothTip(int state, int bluetoothConfig, int rate) {
        if (this.setting != null) {
            this.setting.bluetoothNotificationState = state;
            this.setting.bluetoothConfig = bluetoothConfig;
            this.setting.bluetoothNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public void setHighGlucoseTip(int state, int rate) {
        if (this.setting != null) {
            this.setting.hyperglycemiaNotificationState = state;
            this.setting.hyperglycemiaNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public void setLowGlucoseTip(int state, int rate) {
        if (this.setting != null) {
            this.setting.hypoglycemiaNotificationState = state;
            this.setting.hypoglycemiaNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public void setRiseRapidlyTip(int state, int rate) {
        if (this.setting != null) {
            this.setting.rapidRiseNotificationState = state;
            this.setting.rapidRiseNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public void setDropRapidlyTip(int state, int rate) {
        if (this.setting != null) {
            this.setting.rapidFallNotificationState = state;
            this.setting.rapidFallNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public void setSugarVoicePlayerTip(int state, int rate) {
        if (this.setting != null) {
            this.setting.AutoVoicePlayConfig = state;
            this.setting.AutoVoicePlayNotificationMinute = rate;

            settingRepository.saveSetting(this.setting);
        }
        syncUpload();
    }

    public MutableLiveData<Ret<StrategyResponse>> getUrl() {
        return url;
    }

    public MutableLiveData<Setting> getUserSetting() {
        return userSetting;
    }

    @SuppressLint("AutoDispose")
    public void syncUpload() {
        syncRepository.uploadTable(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .subscribe(syncRet -> Logger.i("SettingViewModel", "syncUpload: " + syncRet),
                        throwable -> Logger.e("SettingViewModel", "syncUpload: error", throwable));
    }

}
