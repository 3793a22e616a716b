/*
 * Backs the watch screens by running repository, local database and Bluetooth-controller work on
 * RxJava io threads and handing the results to the UI through MutableLiveData fields, each of
 * which has a plain getter. Most methods share one shape: subscribe on io, observe on the main
 * thread, bind the subscription to this view model through AutoDispose, then post the Ret, or a
 * failed Ret on error. The self-developed watch path checks the watch's owner against the
 * logged-in user's phone, saves binds and unbinds on the server, matches the local wear cycle
 * against the cycle numbers the watch reports, and checks, downloads, installs and reports OTA
 * updates. No method here chains these OTA steps, so the caller drives each one; strategyResponse
 * is the only state the methods share.
 */
package com.norvefen.cgm.vm.watch;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le_device.zy_watch.callback.IProgress;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.ZyWatchStatus;
import com.norvefen.cgm.data.model.remote.request.watch.GetSelfDeviceOtaUpdateTypeReq;
import com.norvefen.cgm.data.model.remote.request.watch.UploadSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.model.remote.response.service.StrategyResponse;
import com.norvefen.cgm.data.model.remote.response.watch.BindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.GetSelfDeviceOtaUpdateTypeResponse;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.model.remote.response.watch.UnbindZyWatchBean;
import com.norvefen.cgm.data.model.remote.response.watch.UpdateWatchQrStatus;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.service.ServiceRepository;
import com.norvefen.cgm.data.source.local.repository.watch.WatchRepository;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class WatchViewModel extends BaseViewModel {
    /**
     * Supplies the smart-device guide stream used by preloadUrl and getSmartWatchStrategyUrl; it
     * is built here, while the other repositories are built in the constructor.
     */
    public ServiceRepository serviceRepository = new ServiceRepository();

    public MutableLiveData<Ret<OnlineWatchInfo>> onlineWatchInfo = new MutableLiveData<>();
    public MutableLiveData<Ret<UpdateWatchQrStatus>> updateWatchQrStatus = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> logoutWatch = new MutableLiveData<>();
    public MutableLiveData<Ret<StrategyResponse>> url = new MutableLiveData<>();
    public MutableLiveData<Ret<Transmitter>> transmitterLiveData = new MutableLiveData<>();
    /**
     * Cache of the last successful guide response, filled by preloadUrl or
     * getSmartWatchStrategyUrl. While it is non-null, getSmartWatchStrategyUrl answers from it
     * without a network call.
     */
    public StrategyResponse strategyResponse;

    // 当前蓝牙连接的自研手表状态
    public MutableLiveData<ZyWatchStatus> zyWatchStatus = new MutableLiveData<>();
    // 自研手表绑定设备
    public MutableLiveData<Boolean> zyWatchBindResult = new MutableLiveData<>();
    // 自研手表更新绑定设备
    public MutableLiveData<Ret<BindZyWatchBean>> updateZyWatchBind = new MutableLiveData<>();
    // 自研手表 解绑
    public MutableLiveData<Ret<UnbindZyWatchBean>> unbindZyWatchResult = new MutableLiveData<>();
    // 自研手表 更新版本号
    public MutableLiveData<Ret<String>> updateZyWatchVersion = new MutableLiveData<>();

    ///////////////// 自研手表 检查升级 和 下载 ota文件 /////////////////
    public final MutableLiveData<GetSelfDeviceOtaUpdateTypeResponse> selfDeviceOtaUpdateType = new MutableLiveData<GetSelfDeviceOtaUpdateTypeResponse>();

    /**
     * Receives the downloaded OTA file on success, or a failed Ret with a fixed message when the
     * download throws.
     */
    public final MutableLiveData<Ret<File>> otaFile = new MutableLiveData<>();
    /////////////////////////////////////////////////////////////////////////

    public WatchRepository watchRepository;
    public TransmitterRepository transmitterRepository;
    public UserRepository userRepository;

    /**
     * Each view model builds its own repository instances, so nothing here is shared between two
     * view models except what those repositories keep internally.
     */
    public WatchViewModel(@NonNull Application application) {
        super(application);
        watchRepository = new WatchRepository();
        transmitterRepository = new TransmitterRepository();
        userRepository = new UserRepository();
    }

    /**
     * Only subscribeOn is applied, with no observeOn, so subscribers receive results on an io
     * thread. That is why its callers use postValue rather than setValue.
     */
    public final Observable<Ret<StrategyResponse>> getSmartDeviceGuide() {
        return serviceRepository.getSmartDeviceGuide()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Treats the watch as bound when the id it sent equals the logged-in user's phone. For
     * example, id "123" with phone "123" posts true; no logged-in user, or any other id, posts
     * false. TextUtils.equals also counts two nulls as equal.
     */
    public  void bindZyWatch(String strUserId) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null && TextUtils.equals(strUserId, user.phone)) {
                Logger.i(TAG, "自研手表蓝牙绑定成功：" + strUserId);
                emitter.onNext(true);
            }else{
                Logger.i(TAG, "自研手表蓝牙绑定失败：" + strUserId);
                emitter.onNext(false);

            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bindResult -> {
                            // postValue rather than setValue, even though this runs on the main
                            // thread after observeOn; errors are only logged, so observers see no
                            // value in that case.
                            zyWatchBindResult.postValue(bindResult);
                        },
                        throwable -> Logger.e(TAG, "bindZyWatch:", throwable),
                        () -> {});
    }

    // 根据已连接手表的状态，核对并同步本地佩戴周期
    public void dealZyWatchData(ZyWatchStatus gz06Status){
        // Runs entirely on an io thread with no main-thread step. Its only output is database
        // writes and queries sent to the watch manager, which report back through the controller
        // and not through this stream.
        Completable.create(emitter -> {
            // The newest local watch transmitter that is not yet finished decides which of the
            // four branches below runs.
            Transmitter lastTransmitter = transmitterRepository.getLastedUnFinishWatchTransmitters();
            if (null != lastTransmitter) {
                Logger.i(TAG, "本地自研手表未解绑的最新佩戴周期：" + lastTransmitter.toLogSummary());
            }
            if (lastTransmitter == null) {
                Logger.i(TAG, "本地无自研手表佩戴中周期");
                // A current cycle number that is empty or "00000000" is not queried, so a watch
                // with no active cycle causes no request.
                if (!TextUtils.isEmpty(gz06Status.wearCycleNo) && !TextUtils.equals(gz06Status.wearCycleNo, "00000000")) {
                    if (WatchCGMController.getInstance().isConnected()) {
                        WatchCGMController.getInstance().getManager().queryTransmitterInfo(gz06Status.wearCycleNo);
                    }
                }
            } else if (TextUtils.equals(lastTransmitter.NorvefenWatchTransid, String.valueOf(gz06Status.lastWearCycleNo))) {
                // 本地最新的周期 为上一个周期，则查询上一周期和当前佩戴周期
                Logger.i(TAG, "本地最新周期是上一周期");
                // Queries the previous cycle first and then the current one, and only while the
                // watch is connected.
                if (WatchCGMController.getInstance().isConnected()) {
                    WatchCGMController.getInstance().getManager().queryTransmitterInfo(gz06Status.lastWearCycleNo);
                    if (!TextUtils.isEmpty(gz06Status.wearCycleNo) && !TextUtils.equals(gz06Status.wearCycleNo, "00000000")) {
                        WatchCGMController.getInstance().getManager().queryTransmitterInfo(gz06Status.wearCycleNo);
                    }
                }
            } else if (TextUtils.equals(lastTransmitter.NorvefenWatchTransid, String.valueOf(gz06Status.wearCycleNo))) {
                // 本地最新周期是 当前佩戴周期
                Logger.i(TAG, "本地最新周期是当前周期");
                if (WatchCGMController.getInstance().isConnected()) {
                    // The local record already matches the watch's current cycle, so only its
                    // glucose data is pulled and no transmitter info is requested.
                    WatchCGMController.getInstance().fastPullGlucoseData(gz06Status.wearCycleNo);
                }
            } else {
                // 本地最新周期 既不是上一周期，也不是当前周期，则删除本地记录 & 查询当前周期 & 查询上一周期
                Logger.i(TAG, "本地最新周期既不是上一周期，也不是当前周期");
                Logger.i(TAG, "删除佩戴：" + lastTransmitter.objId);
                // Marks the stale record as deleted by setting the flag and saving it, rather than
                // removing the row. Once saved, the next call no longer finds it as the newest
                // unfinished cycle.
                lastTransmitter.deleteFlag = 1;
                transmitterRepository.saveOrUpdate(lastTransmitter);
                // 查询当前佩戴
                if (!TextUtils.isEmpty(gz06Status.wearCycleNo) && !TextUtils.equals(gz06Status.wearCycleNo, "00000000")) {
                    WatchCGMController.getInstance().getManager().queryTransmitterInfo(gz06Status.wearCycleNo);
                }
                // 查询上一周期
                WatchCGMController.getInstance().getManager().queryTransmitterInfo(gz06Status.lastWearCycleNo);
            }
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(
                ()->{

                },
                throwable -> Logger.e(TAG, "dealZyWatchData:", throwable) );

    }
    private static final String TAG = "WatchViewModel";
    /**
     * A successful response and a server-side failure Ret both go to onlineWatchInfo unchanged.
     * Only a thrown error is replaced by a failed Ret carrying the net_error string.
     */
    public void getOnlineWatch() {
        watchRepository.getOnlineWatch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            Logger.i(TAG, "getOnlineWatch ret = " + ret);
                            onlineWatchInfo.postValue(ret);
                        },
                        throwable -> {
                            Logger.e(TAG, "getOnlineWatch ", throwable);
                            Ret ret = Ret.newRet(false);
                            ret.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                            onlineWatchInfo.postValue(ret);
                        });
    }

    public MutableLiveData<Ret<OnlineWatchInfo>> getOnlineWatchInfo() {
        return onlineWatchInfo;
    }

    public void updateWatchQRCodeStatus(String id, String status) {
        // Reads the user by the stored login id through a fresh repository; the user's phone and
        // the stored country code go to the server along with the QR id and status.
        User user = new UserRepository().getUser(PreferenceSource.getLoginId());
        watchRepository.updateWatchQRCodeStatus(id, status, user.phone, PreferenceSource.getCountryCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> updateWatchQrStatus.postValue(ret),
                        throwable -> {
                            Logger.e(TAG, "updateWatchQRCodeStatus ", throwable);
                            Ret ret = Ret.newRet(false);
                            ret.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                            updateWatchQrStatus.postValue(ret);
                        }, () -> {});
    }

    public MutableLiveData<Ret<UpdateWatchQrStatus>> getUpdateWatchQrStatus() {
        return updateWatchQrStatus;
    }

    /**
     * On a successful watch logout, the phone reconnects in the background to the current
     * transmitter, if there is one.
     */
    public void logoutWatchUsePhone() {
        watchRepository.logoutWatchUsePhone()
                .concatMap(ret -> {
                    if (ret.success) {
                        Transmitter transmitter = transmitterRepository.getCurrentDevice();
                        if (transmitter != null) {
                            CGMController.getInstance(CGMApplication.getInstance())
                                    .connectInBackground(transmitter.name, transmitter.address);
                        }
                    }
                    return Observable.just(ret);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> logoutWatch.postValue(ret),
                        throwable -> {
                            Logger.e(TAG, "logoutWatchUsePhone ", throwable);
                            Ret ret = Ret.newRet(false);
                            ret.msg = CGMApplication.getInstance().getBaseContext().getString(R.string.net_error);
                            logoutWatch.postValue(ret);
                        }, () -> {});
    }

    public MutableLiveData<Ret<String>> getLogoutWatch() {
        return logoutWatch;
    }

    /**
     * Warms the strategyResponse cache. A failed or errored call leaves the cache as it was and
     * posts nothing to any LiveData.
     */
    public void preloadUrl() {
        getSmartDeviceGuide()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    Logger.i(TAG, "preloadUrl:" + ret);
                    if (ret.success) {
                        strategyResponse = ret.data;
                    }
                }, throwable -> Logger.e(TAG, "preloadUrl ", throwable), () -> {
                });
    }

    /**
     * On a cache miss, fetches the guide, caches it on success and posts the Ret either way. A
     * thrown error becomes a failed Ret whose message comes from GlobalError.
     */
    public void getSmartWatchStrategyUrl() {
        if (strategyResponse == null) {
            getSmartDeviceGuide()
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        Logger.i(TAG, "getSmartWatchStrategyUrl:" + ret);
                        if (ret.success) {
                            strategyResponse = ret.data;
                        }
                        url.postValue(ret);
                    }, throwable -> {
                        Logger.e(TAG, "getSmartWatchStrategyUrl ", throwable);
                        Ret ret = Ret.newRet(false);
                        ret.msg = GlobalError.getErrorMessage(throwable);
                        url.postValue(ret);
                    }, () -> {});
        } else {
            // On a cache hit, builds a success Ret around the cached response, so observers see
            // the same shape as a fresh fetch.
            Ret ret = Ret.newRet(true);
            ret.data = strategyResponse;
            url.postValue(ret);
        }
    }

    public MutableLiveData<Ret<StrategyResponse>> getUrl() {
        return url;
    }

    public void getLastedNotWatchTransmitter() {
        Observable.create((ObservableOnSubscribe<Ret<Transmitter>>) emitter -> {
            Transmitter transmitter = transmitterRepository.getLastedNotWatchTransmitter();
            // Success is true exactly when a transmitter was found, so observers get a failed Ret
            // with null data when none exists.
            Ret<Transmitter> ret = Ret.newRet(transmitter != null);
            ret.data = transmitter;
            emitter.onNext(ret);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(transmitterRet -> {
                            transmitterLiveData.postValue(transmitterRet);
                        },
                        throwable -> {
                            // An error is only printed and logged; transmitterLiveData gets no
                            // value.
                            throwable.printStackTrace();
                            Logger.e(TAG, "getLastedTransmitter:", throwable);
                        },
                        () -> {
                        });
    }

    public MutableLiveData<Ret<Transmitter>> getTransmitterLiveData() {
        return transmitterLiveData;
    }


    /////////////////////// 自研 手表 ////////////////////////
    public MutableLiveData<ZyWatchStatus> getZyWatchStatus() {
        return zyWatchStatus;
    }
    public MutableLiveData<Boolean> getZyWatchBindResult() {
        return zyWatchBindResult;
    }
    public MutableLiveData<Ret<BindZyWatchBean>> getUpdateZyWatchBind() {
        return updateZyWatchBind;
    }
    public MutableLiveData<Ret<UnbindZyWatchBean>> getUnbindZyWatch() {
        return unbindZyWatchResult;
    }
    public MutableLiveData<Ret<String>> getUpdateZyWatchVersion() {
        return updateZyWatchVersion;
    }

    /**
     * Posts the status unchanged when the watch is unbound or bound to the logged-in user's phone,
     * otherwise a new ZyWatchStatus. For example, empty bindInfo with phone "123" posts the same
     * object with bindInfo set to "123".
     */
    public void isZyWatchBindOther(ZyWatchStatus gz06Status) {
        Observable.create((ObservableOnSubscribe<ZyWatchStatus>) emitter -> {
            User user = userRepository.getLoginUser();
            boolean isMyWatch = user != null && (TextUtils.isEmpty(gz06Status.bindInfo)
                || TextUtils.equals(gz06Status.bindInfo, user.phone));
            if (isMyWatch) {
                // Writes into the caller's own ZyWatchStatus object on the io thread, so the
                // caller's instance changes as well as the posted one.
                gz06Status.bindInfo = user.phone;
                emitter.onNext(gz06Status);
            } else {
                emitter.onNext(new ZyWatchStatus());
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(gz06 -> zyWatchStatus.postValue(gz06),
                        throwable -> Logger.e(TAG, "isZyWatchBindOther:", throwable),
                        () -> {});
    }

    /**
     * Saves the bind on the server first. The local user-device link is added only when the server
     * reports success, and it runs on the main thread because it sits after observeOn.
     */
    public void updateZyWatchBindInfo(String strBleType, String strUserId) {
        ////// 后台保存绑定
         watchRepository.userBindNorvefenWatch(strBleType, strUserId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .as(AutoDispose.autoDisposable(this))
                 .subscribe(ret -> {
                     if (ret.success) {
                         // 关联自研手表到本地用户
                         userRepository.zyWatchAddUserTerminalDevice(strBleType, strUserId);
                     }
                     // Posted for both success and server-side failure; a thrown error is only
                     // logged, so observers get nothing then.
                     updateZyWatchBind.postValue(ret);
                 }, throwable -> Logger.e(TAG, "updateZyWatchBindInfo:", throwable));
    }

    /**
     * Needs a logged-in user, since its objId goes with the MAC address. Without one it returns
     * early and posts nothing to unbindZyWatchResult.
     */
    public void unBindZyWatch(String strMac) {
        BaseModel user = userRepository.getLoginUser();
        if (user == null) {
            Logger.i(TAG, "user is empty");
            return;
        }
        watchRepository.userUnBindNorvefenWatch(strMac, user.objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(unbindResult -> {
                        unbindZyWatchResult.postValue(unbindResult);
                }, throwable -> {
                    // A thrown error becomes a failed Ret with no message, so observers cannot
                    // tell it apart by text from a server-side failure without a msg.
                    unbindZyWatchResult.postValue(Ret.newRet(false));
                    Logger.e(TAG, "unBindZyWatch:", throwable);
                });
    }

    // 自研手表 上报手表版本号
    public void updateWatchVersion(String strId, String strVersion) {
        watchRepository.updateNorvefenWatchUpdatedVersion(strId, strVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> updateZyWatchVersion.postValue(ret),
                    throwable -> Logger.e(TAG, "updateWatchVersion:", throwable));
    }
    //////////////////////// 自研手表  手表启动ota //////////////////

    public void startOTA(File patchFile, IProgress onProgress) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    WatchCGMController.getInstance().getManager().startOTAUpdate(0, patchFile, onProgress);
                    emitter.onNext(true);
                    emitter.onComplete();

                }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(
                ret -> {
                },
                throwable -> {
                    Logger.i(TAG, "startOTA throwable = " + throwable);
                });
    }


    ///////////////// 自研手表 检查升级 和 下载 ota文件 /////////////////
    public MutableLiveData<GetSelfDeviceOtaUpdateTypeResponse> getSelfDeviceOtaUpdateType() {
        return selfDeviceOtaUpdateType;
    }

    /**
     * Posts the response data on success and null on a server-side failure, so observers must
     * handle null. A thrown error is only logged and leaves the previous value in place.
     */
    public void getSelfDeviceOtaUpdateType(GetSelfDeviceOtaUpdateTypeReq req) {
        Logger.i(TAG, "getSelfDeviceOtaUpdateType " + req);
        watchRepository.getSelfDeviceOtaUpdateType(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(stringRet -> {
                        Logger.i(TAG, "getSelfDeviceOtaUpdateType ret = " + stringRet);
                        if (stringRet.success) {
                            // setValue is allowed here because observeOn has moved this callback
                            // to the main thread.
                            selfDeviceOtaUpdateType.setValue(stringRet.data);
                        } else {
                            selfDeviceOtaUpdateType.setValue(null);
                        }
                    },
                    throwable -> {
                        Logger.e(TAG, "getSelfDeviceOtaUpdateType:", throwable);
                    });
    }

    public void downloadOtaFile(VersionResp versionResp) {
        Logger.i(TAG, "downloadOtaFile " + versionResp);
        // Downloads the bin file described by versionResp. Successes are posted as given; any
        // thrown error becomes a failed Ret with a fixed message instead of the net_error resource
        // used by the other methods.
        DownLoadUtil.downLoadBinFile(versionResp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(fileRet -> {
                        Logger.i(TAG, "downloadOtaFile fileRet = " + fileRet);
                        otaFile.postValue(fileRet);
                    },
                    throwable -> {
                        Logger.i(TAG, "downloadOtaFile fileRet throwable= " + throwable);
                        Ret ret = Ret.newRet(false);
                        ret.msg = "网络异常，请检查网络";
                        otaFile.setValue(ret);
                    });
    }

    public MutableLiveData<Ret<File>> getOtaFile() {
        return otaFile;
    }

    /**
     * Sends the OTA outcome to the server. The response and any error are only logged, and nothing
     * is posted to a LiveData.
     */
    public void upgradeResult(UploadSelfDeviceOtaResultReq req) {
        Logger.i(TAG, "upgradeResult " + req);
        watchRepository.uploadSelfDeviceOtaResult(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(stringRet -> {
                        Logger.i(TAG, "upgradeResult stringRet = " + stringRet);
                    },
                    throwable -> {
                        Logger.i(TAG, "upgradeResult throwable = " + throwable);
                    });
    }
    /////////////////////////////////////////////////////////////////////////
}
