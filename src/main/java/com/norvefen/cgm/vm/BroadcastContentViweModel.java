/*
 * Lets the user choose the voice broadcast content, stores the choice and previews it aloud.
 * getSetting and save both build on getCurrentSetting, which reads the logged-in user's Setting.
 * save writes the chosen code locally and then uploads the setting table. The TTS engine is
 * created with this ViewModel as both its logger and its callback, and is released when the
 * ViewModel is cleared.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.tts.TTS;
import com.norvefen.tts.TTSCallback;
import com.norvefen.tts.TTSLogger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BroadcastContentViweModel extends BaseViewModel implements TTSLogger, TTSCallback {

    public SettingRepository settingRepository;

    public SyncRepository syncRepository;

    public MutableLiveData<Setting> userSetting;

    public TTS tts;

    public BroadcastContentViweModel(@NonNull Application application) {
        super(application);
        settingRepository = new SettingRepository();
        syncRepository = new SyncRepository();
        userSetting = new MutableLiveData<>();
        tts = new TTS(application, this, this);
    }

    public void getSetting() {
        getCurrentSetting()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> userSetting.postValue(setting),
                        throwable -> Logger.e("BroadcastContentViweModel", "getSetting", throwable),
                        () -> {
                        });
    }

    public MutableLiveData<Setting> getUserSetting() {
        return userSetting;
    }

    /**
     * The setting is read when the observable is subscribed, so it runs on the caller's scheduler.
     * With no stored setting it completes without emitting: getSetting then posts nothing, and
     * save neither writes nor uploads.
     */
    public final Observable<Setting> getCurrentSetting() {
        return Observable.create(emitter -> {
            Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
            if (setting != null) {
                emitter.onNext(setting);
            }
            emitter.onComplete();
        });
    }

    /**
     * Sends the local setting table to the server; success is ignored and failures are only
     * logged.
     */
    public final void uploadSetting() {
        syncRepository.uploadTable(new SettingDAO())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> {
                        },
                        throwable -> Logger.e("BroadcastContentViweModel", "upload", throwable),
                        () -> {
                        });
    }

    public void save(String broadcastCode) {
        getCurrentSetting()
                .map((Function<Setting, Setting>) setting -> {
                    // The setting is written inside map on the io thread, so the upload starts
                    // only after the local save has returned.
                    setting.AutoVoicePlayContent = broadcastCode;
                    settingRepository.saveSetting(setting);
                    return setting;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(setting -> uploadSetting(),
                        throwable -> Logger.e("BroadcastContentViweModel", "save", throwable),
                        () -> {
                        });
    }

    public void speak(String broadcastCode) {
        String content = null;
        // Codes 1 to 4 each pick a fixed sample phrase; any other code leaves content null for
        // tts.speak, and a null broadcastCode makes the switch throw NullPointerException.
        switch (broadcastCode) {
            case "1":
                content = "五点六";
                break;
            case "2":
                content = "八点六分 五点六";
                break;
            case "3":
                content = "五点六 维持稳定状态";
                break;
            case "4":
                content = "八点六分 五点六 维持稳定状态";
                break;
        }
        tts.speak(content, true);
    }

    @Override
    public void ttsLog(String log) {
        // TTS log lines are forwarded to the app Logger at info level.
        Logger.i("BroadcastContentViweModel", log);
    }

    @Override
    public void onTTSStart() {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Frees the TTS engine created in the constructor once the ViewModel is cleared.
        tts.release();
    }
}
