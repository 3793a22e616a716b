/*
 * Backs a user profile screen. Each load method starts an RxJava chain on the io scheduler, tied
 * to this view model's lifecycle by AutoDispose, and posts its outcome into one of the public
 * MutableLiveData fields that the screen reads through the getters. Several error handlers post a
 * negative or empty value so observers still get an answer; others only log. getLatestDevice hands
 * off to updateSensorBelongStoreCard, which may run the store-card check, save the transmitter and
 * upload tables before latestTransmitter is posted. getUserInfo falls back to loadLoginUser when
 * the remote call fails.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.model.remote.response.card.DurationAccountResp;
import com.norvefen.cgm.data.model.remote.response.user.UserBadge;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.activity.ActivityRepository;
import com.norvefen.cgm.data.source.local.repository.card.CardRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;
import com.norvefen.cgm.data.source.local.repository.store.OrderRepository;
import com.norvefen.cgm.data.source.local.repository.userRights.UserRightsRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MineViewModel extends BaseViewModel {
    public UserRepository userRepository = new UserRepository();
    public CardRepository cardRepository = new CardRepository();
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public UserRightsRepository userRightsRepository = new UserRightsRepository();
    public SyncRepository syncRepository = new SyncRepository();
    public OrderRepository orderRepository = new OrderRepository();
    public ActivityRepository activityRepository = new ActivityRepository();
    public ConfigRepository configRepository = new ConfigRepository();
    /**
     * Posted by getLatestDevice; its success flag means a stored device exists, and data is that
     * device or null.
     */
    public MutableLiveData<Ret<Transmitter>> latestTransmitter = new MutableLiveData<>();
    public MutableLiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<Ret<CardResponse>> card = new MutableLiveData<>();
    public MutableLiveData<Setting> setting = new MutableLiveData<>();
    public MutableLiveData<Boolean> shoppingCashDisplay = new MutableLiveData<>();
    public MutableLiveData<String> badge = new MutableLiveData<>();
    public MutableLiveData<Ret> unPaid = new MutableLiveData<>();
    public MutableLiveData<List<ActivityInfo>> activityInfo = new MutableLiveData<>();
    /**
     * Written on the io thread by getUserSetting and holds the same object that method posts to
     * setting; it stays null until that method has run.
     */
    public Setting loginSetting;
    /**
     * Posted by getConfig; true only when the activity switch is on and the latest device has
     * final source "1".
     */
    public MutableLiveData<Boolean> showMyActivity = new MutableLiveData<Boolean>();
    public MutableLiveData<Ret<DurationAccountResp>> accountDuration = new MutableLiveData<>();
    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the cached user for the stored login id. When none is found the observable completes
     * without emitting, so user keeps whatever value it already had.
     */
    public final void loadLoginUser() {
        Observable.create(emitter -> {
            User localUser = userRepository.getUser(PreferenceSource.getLoginId());
            if (localUser != null) emitter.onNext(localUser);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(obj -> user.postValue((User) obj), e -> {
                    e.printStackTrace();
                    Logger.e("MineViewModel", "getLoginUser", e);
                }, () -> {});
    }

    /**
     * With a null transmitter the banner request sends flag 0, a null id, null dates and product
     * type 0. Otherwise the flag is 1 and the product type is the final source parsed as an int,
     * so "1" gives 1 and an empty source gives 0; a non-numeric source makes parseInt throw before
     * any request is made.
     */
    public void checkActivityInfo(Transmitter transmitter) {
        int isElectricBluetoothDevice = 0;
        String deviceID = null;
        Date startTime = null;
        Date endTime = null;
        int productType = 0;
        if (transmitter != null) {
            isElectricBluetoothDevice = 1; //是否为电商设备 0：否  1：是
            deviceID = transmitter.objId;
            startTime = transmitter.bindDate != null ? transmitter.bindDate : null;
            endTime = transmitter.unBindDate != null ? transmitter.unBindDate : null;
            productType = !TextUtils.isEmpty(transmitter.getFinalSource()) ? Integer.parseInt(transmitter.getFinalSource()) : 0;
        }
        activityRepository.getBannerActivity(isElectricBluetoothDevice, deviceID, startTime, endTime, productType)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // An unsuccessful result posts nothing, so activityInfo keeps its earlier
                    // list. Only a success with null data, or an error, posts an empty list.
                    if (ret.success) {
                        List<ActivityInfo> data = ret.data;
                        if (data != null) {
                            activityInfo.postValue(data);
                        } else {
                            activityInfo.postValue(Collections.emptyList());
                        }
                    }
                }, e -> {
                    activityInfo.postValue(Collections.emptyList());
                    Logger.e("MineViewModel", "checkActivityInfo ", e);
                }, () -> {});
    }
    /**
     * Returns the repository's observable without subscribing; the caller's subscription starts
     * the upload.
     */
    public final Observable<SyncRet> uploadTables() {
        Logger.i("MineViewModel", "syncUpload");
        return syncRepository.uploadTables();
    }

    /**
     * The transmitter must be non-null. The lookup key is SensorInfo, or HandInputSensorCode when
     * SensorInfo is empty. On success the passed object itself is changed:
     * IsSensorBelongToStoreCard becomes "1" or "0" from the boolean result, and that same object
     * becomes the data. On failure the new Ret has no data. Nothing runs until the result is
     * subscribed.
     */
    public final Observable<Ret<Transmitter>> checkSensorBelongStoreCard(Transmitter transmitter) {
        return cardRepository.isSensorBelongStoreCard(TextUtils.isEmpty(transmitter.SensorInfo) ? transmitter.HandInputSensorCode : transmitter.SensorInfo)
                .map(ret -> {
                    Ret<Transmitter> newRet = Ret.newRet(ret.success);
                    if (newRet.success) {
                        transmitter.IsSensorBelongToStoreCard = ret.data ? "1" : "0";
                        newRet.data = transmitter;
                    }
                    return newRet;
                });
    }

    /**
     * Only a CT5-series transmitter whose store-card flag is still empty is checked. Any other
     * transmitter emits nothing, so collect yields an empty list, which is still saved before the
     * tables are uploaded. doOnFinally runs on completion and also on error, so the caller's
     * follow-up happens either way.
     */
    public final void updateSensorBelongStoreCard(Transmitter transmitter, Runnable doOnFinally) {
        Observable.create(emitter -> {
                if (transmitter.isCT5Series() && TextUtils.isEmpty(transmitter.IsSensorBelongToStoreCard)) {
                emitter.onNext(transmitter);
                }
                emitter.onComplete();
    }).concatMap(data -> checkSensorBelongStoreCard((Transmitter) data))
        .filter(ret -> ret.success)
            .collect(ArrayList<Transmitter>::new, (list, ret) -> list.add(ret.data))
                .toObservable()
                    .concatMap(ts -> {
                        // The filter has already dropped failed checks, so the list holds only
                        // transmitters whose flag was just filled in, or nothing at all.
                        transmitterRepository.saveOrUpdate((List<Transmitter>) ts);
                        return uploadTables();
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        // Each SyncRet from the upload is only logged; the outcome does not change
                        // what doOnFinally does.
                        Logger.i("MineViewModel", "syncUpload: " + ret);
                    }, throwable ->{
                        Logger.e("MineViewModel", "updateSensorBelongStoreCard error:" + throwable);
                        doOnFinally.run();
                    }, () -> {
                        Logger.i("MineViewModel", "updateSensorBelongStoreCard finished");
                        doOnFinally.run();
                    });
}

    public MutableLiveData<Ret<DurationAccountResp>> getAccountDuration() {
        return accountDuration;
    }

    public MutableLiveData<List<ActivityInfo>> getActivityInfo() {
        return activityInfo;
    }

    /**
     * Posts true only for a successful result with non-null data whose status equals
     * "NeedDisplay". Any other result, and any error, posts false.
     */
    public void getAppEntranceShoppingCashDisplay() {
        userRightsRepository.getAppEntranceShoppingCashDisplay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("MineViewModel", "getAppEntranceShoppingCashDisplay:" + ret.toString());
                    if (ret.success && ret.data != null && TextUtils.equals(ret.data.EnumDisplayShoppingcashEntranceStatus, "NeedDisplay")) {
                        shoppingCashDisplay.postValue(true);
                    } else {
                        shoppingCashDisplay.postValue(false);
                    }
                }, e -> {
                    shoppingCashDisplay.postValue(false);
                    Logger.e("MineViewModel", "getAppEntranceShoppingCashDisplay ", e);
                }, () -> {});
    }

    public MutableLiveData<String> getBadge() {
        return badge;
    }

    public MutableLiveData<Ret<CardResponse>> getCard() {
        return card;
    }

    /**
     * The latest device is read inside concatMap, so the local query runs on the io thread only
     * after the config call returns, and only when the activity-center switch is enabled. A config
     * with the switch off, a missing device, a source other than "1", or an error all lead to
     * false.
     */
    public void getConfig() {
        configRepository.getConfig()
                .concatMap(ret -> {
                    if (ret.success && ret.data != null && ret.data.features != null && ret.data.features.activityCenter != null && ret.data.features.activityCenter.enabled) {
                        Logger.i("MineViewModel", "活动开关已开启");
                        Transmitter transmitter = transmitterRepository.getLatestDevice();
                        if (transmitter != null && "1".equals(transmitter.getFinalSource())) {
                            return Observable.just(true);
                        } else {
                            Logger.i("MineViewModel", "最近一笔佩戴为空 Or 非电商设备");
                        }
                    }
                    return Observable.just(false);
        }).subscribeOn(Schedulers.io())
            .as(AutoDispose.autoDisposable(this))
                .subscribe(bool -> {
                    showMyActivity.postValue(bool);
                }, e -> {
                    Logger.e("MineViewModel", "getConfig ", e);
                    showMyActivity.postValue(false);
                }, () -> {});
    }

    /**
     * Wraps the latest stored device in a Ret whose success means the device exists. With a
     * device, the post is deferred until updateSensorBelongStoreCard finishes, so observers get
     * the same transmitter object after its store-card flag may have been set. Without a device,
     * the failed Ret is posted at once.
     */
    public void getLatestDevice() {
        Observable.create(emitter -> {
            Transmitter transmitter = transmitterRepository.getLatestDevice();
            Ret<Transmitter> ret = Ret.newRet(transmitter != null);
            ret.data = transmitter;
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (((Ret<Transmitter>) ret).success) {
                        updateSensorBelongStoreCard(((Ret<Transmitter>) ret).data, () -> latestTransmitter.postValue((Ret<Transmitter>) ret));
                    } else {
                        latestTransmitter.postValue((Ret<Transmitter>) ret);
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("MineViewModel", "getLatestDevice:", e);
                }, () -> {});
    }

    public MutableLiveData<Ret<Transmitter>> getLatestTransmitter() {
        return latestTransmitter;
    }

    /**
     * The success flag is rewritten to mean "has an unpaid order". For example, a successful call
     * whose data has IsHaveNopayOrder false is posted with success false, as is one with null
     * data.
     */
    public void getPayInfo() {
        orderRepository.getOrderCenterInfo()
                .map(ret -> {ret.success = ret.success && ret.data != null && ret.data.IsHaveNopayOrder;
                    return ret;
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> unPaid.postValue(ret) ,  e -> {
                    Logger.e("MineViewModel", "getPayInfo ", e);
                    unPaid.postValue(Ret.newRet(false));
                }, () -> {});
    }

    public MutableLiveData<Setting> getSetting() {
        return setting;
    }

    public MutableLiveData<Boolean> getShoppingCashDisplay() {
        return shoppingCashDisplay;
    }

    public MutableLiveData<Boolean> getShowMyActivity() {
        return showMyActivity;
    }

    public MutableLiveData<Ret> getUnPaid() {
        return unPaid;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    /**
     * Returns the icon of the first badge flagged hasBadge, in list order. With no flagged badge,
     * an empty list or a failed call, the map yields an empty string. The subscriber skips posting
     * an empty string, so badge keeps its earlier value, as it also does on error.
     */
    public void getUserBadge() {
        userRepository.getUserBadgeList()
                .map(ret -> {
                    if (ret.success && ret.data != null && !ret.data.isEmpty()) {
                        for (UserBadge randge : ret.data) {
                            if (randge.hasBadge) {
                                return randge.badgeIcon;
                            }
                        }
                    }
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(icon -> {
                    if (!TextUtils.isEmpty(icon)) {
                        badge.postValue(icon);
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("MineViewModel", "getUserBadage:", e);
                }, () -> {});
    }

    /**
     * The success flag is narrowed so it also requires non-null data before posting. An error
     * posts a new failed Ret so observers are not left waiting.
     */
    public void getUserCard() {
        cardRepository.getUserCard()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i("MineViewModel", "getUserCard:" + ret.toString());
                    ret.success = ret.success && ret.data != null;
                    card.postValue(ret);
                }, e -> {
                    Logger.e("MineViewModel", "getUserCard ", e);
                    Ret<CardResponse> ret = Ret.newRet(false);
                    card.postValue(ret);
                }, () -> {});
    }

    /**
     * isSilent is passed to the repository unchanged. On error, loadLoginUser is used instead; it
     * posts the cached login user only if one exists.
     */
    public void getUserInfo(boolean isSilent) {
        userRepository.getUserInfo(isSilent)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(user -> this.user.postValue(user), e -> {
                    e.printStackTrace();
                    Logger.e("MineViewModel", "getUserInfo", e);
                    loadLoginUser();
                }, () -> {});
    }

    /**
     * Without a login user, or when no setting is stored for that user's objId, a new Setting is
     * posted, so setting never receives null from this method. A new SettingRepository is created
     * on each call, and errors are swallowed without logging.
     */
    public void getUserSetting() {
        Observable.create(emitter -> {
            BaseModel user = userRepository.getLoginUser();
            // Assigned before the lookup so loginSetting is a new Setting even when no user is
            // logged in.
            loginSetting = new Setting();
            if (user != null) {
                SettingRepository settingRepository = new SettingRepository();
                loginSetting = settingRepository.getSetting(user.objId);
                if (loginSetting == null) {
                    loginSetting = new Setting();
                }
            }
            emitter.onNext(loginSetting);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(setting -> this.setting.postValue((Setting) setting), e -> {});
    }

    /**
     * Posts the repository result unchanged. On error it posts a failed Ret, so accountDuration
     * still gets a value.
     */
    public void queryAccountDuration(){
        cardRepository.getAccountDuration()
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> accountDuration.postValue(ret), e ->{
                    Logger.e("MineViewModel", "getAccountDuration ", e);
                    accountDuration.postValue(Ret.newRet(false));
                });
    }
}
