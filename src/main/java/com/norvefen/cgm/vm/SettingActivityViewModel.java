/*
 * Backs the settings screen. It reads whether the current transmitter is bound, reads and toggles
 * the show-yesterday-data setting and then uploads the settings table, checks whether a card
 * exists, and runs logout, publishing each outcome through LiveData. Local and network work runs
 * on the IO scheduler, is bound through AutoDispose, and results are posted with postValue. The
 * setting field is shared between enableShowYesterday and setEnableShowYesterday: the setter
 * reuses whatever the reader loaded and only queries the repository when the field is still null.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SettingDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingActivityViewModel extends BaseViewModel {
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public SettingRepository settingRepository = new SettingRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public CardRepository cardRepository = new CardRepository();

    public SettingActivityViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<Boolean> wearingLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getWearing() {
        return wearingLiveData;
    }


    public MutableLiveData<Boolean> enableShowYesterdayLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getEnableShowYesterday() {
        return enableShowYesterdayLiveData;
    }

    public MutableLiveData<Ret> cardLiveData = new MutableLiveData<>();

    public MutableLiveData<Ret> getCard() {
        return cardLiveData;
    }

    /**
     * Posts true only when a current device exists and reports itself bound. A missing device or a
     * thrown read posts false.
     */
    public void getIsWearing() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            emitter.onNext(transmitter != null && transmitter.isBound());
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        b -> wearingLiveData.postValue(b),
                        throwable -> {
                            Logger.e("SettingActivityViewModel", "showConfirmDialog ", throwable);
                            wearingLiveData.postValue(false);
                        },
                        () -> {
                        }
                );
    }

    /**
     * Cache filled by enableShowYesterday or setEnableShowYesterday and read by the setter, so
     * calling the reader first saves one repository lookup.
     */
    public Setting setting;

    public void enableShowYesterday() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // When nothing is stored, a new default Setting is cached but not saved here. A later
            // setEnableShowYesterday will then save that fresh object with only the flag changed.
            setting = settingRepository.getSetting(PreferenceSource.getAppId());
            if (setting == null) {
                setting = new Setting();
            }
            emitter.onNext(setting.enableShowYesterdayData());
            emitter.onComplete();

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        b -> enableShowYesterdayLiveData.postValue(b),
                        throwable -> {
                            Logger.e("SettingActivityViewModel", "enableShowYesterday ", throwable);
                            // On error the screen is told the option is enabled (true), not
                            // disabled.
                            enableShowYesterdayLiveData.postValue(true);
                        },
                        () -> {
                        }
                );

    }

    /**
     * Saves the flag and then uploads settings. If no setting can be loaded, nothing is saved, yet
     * the upload still runs, because concatMap ignores the emitted boolean.
     */
    public void setEnableShowYesterday(boolean enable) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (setting == null) {
                setting = settingRepository.getSetting(PreferenceSource.getAppId());
            }
            if (setting != null) {
                // The flag is stored as the string "1" when enabling and "0" when disabling.
                setting.EnableShowYesterdayData = String.valueOf(enable ? 1 : 0);
                settingRepository.saveSetting(setting);
            } else {
                Logger.i("SettingActivityViewModel", "setEnableShowYesterday: empty setting");
            }
            emitter.onNext(setting != null);
            emitter.onComplete();
        })
                .concatMap(aBoolean -> uploadSettings())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(syncRet -> Logger.i("SettingActivityViewModel", "syncUpload: " + syncRet),
                        throwable -> Logger.e("SettingActivityViewModel", "setEnableShowYesterday error: ", throwable));

    }

    /**
     * Uploads the whole settings table through SettingDAO, so the server receives the row saved
     * just before.
     */
    public final Observable<SyncRet> uploadSettings() {
        return syncRepository.uploadTable(new SettingDAO());
    }

    /**
     * There is no observeOn, so the result is delivered on the IO thread and posted with
     * postValue.
     */
    public void getUserCard() {
        cardRepository.isCardExist()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        // On a successful call, data holds whether a card exists. Copying it into
                        // success lets observers read a single flag: true means the call worked
                        // and a card exists.
                        ret.success = ret.data;
                    }
                    cardLiveData.postValue(ret);
                }, throwable -> {
                    Ret ret = Ret.newRet(false);
                    // Any failure posts a failed Ret with the check-network string resource as its
                    // message.
                    ret.msg = CGMApplication.getInstance().getString(R.string.check_network);
                    cardLiveData.postValue(ret);
                }, () -> {
                });
    }

    public MutableLiveData<Ret> logoutResultLiveData = new MutableLiveData<>();

    public MutableLiveData<Ret> getLogoutResult() {
        return logoutResultLiveData;
    }

    public void logout() {
        // The listener is set before logout() runs, so the outcome callbacks are in place when
        // logout starts.
        LogoutUtil.getInstance().setOnLogoutListener(new LogoutUtil.onLogoutListener() {
            @Override
            public void onLogoutStart() {

            }

            @Override
            public void onLogoutSuccess() {
                logoutResultLiveData.postValue(Ret.newRet(true));
            }

            @Override
            public void onLogoutFail(String msg) {
                // The failure message is dropped. Both a failure and an error post the same failed
                // Ret, so observers cannot tell them apart.
                logoutResultLiveData.postValue(Ret.newRet(false));
            }

            @Override
            public void onLogoutError(Throwable throwable) {
                logoutResultLiveData.postValue(Ret.newRet(false));

            }
        });
        LogoutUtil.getInstance().logout();
    }
}
