/*
 * Runs the app's synchronization steps as RxJava Observables of SyncRet, each reporting one step's
 * type, name and result. syncData chains uploads of local tables, a user refresh, downloads, a
 * device source lookup, current and historical glucose sync and a config fetch with concatWith.
 * Each step therefore starts only after the previous one completes, and all results arrive in one
 * stream. The singleton holds the repositories every step uses. The login id from PreferenceSource
 * keys the server calls, and the device source, real-time flag and config modes are written back
 * into PreferenceSource.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.config.FeatureConfig;
import com.norvefen.cgm.data.model.remote.response.config.ConfigResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.config.ConfigRepository;

import io.reactivex.Observable;

import java.util.Date;

public class SyncUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static SyncUtil instance;
    public TransmitterRepository transmitterRepository;
    public SyncRepository syncRepository;
    public UserRepository userRepository;
    public ConfigRepository configRepository;

    public static SyncUtil getInstance() {
        if (instance == null) {
            synchronized (SyncUtil.class) {
                if (instance == null) {
                    instance = new SyncUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Creates its own repositories, so each SyncUtil instance has a separate set.
     */
    public SyncUtil() {
        transmitterRepository = new TransmitterRepository();
        syncRepository = new SyncRepository();
        userRepository = new UserRepository();
        configRepository = new ConfigRepository();
    }

    /**
     * 从服务器下载数据
     *
     * @param password password
     * @return SyncRet
     */
    public synchronized Observable<SyncRet> downloadData(String password) {
        // The lock covers only building the Observable; the login id is read here at call time,
        // and the download itself runs when subscribed.
        String uniqueID = PreferenceSource.getLoginId();
        return syncRepository.downloadData(password, uniqueID, "");
    }

    /**
     * 拉去血糖数据数据
     *
     * @return SyncRet
     */
    public synchronized Observable<SyncRet> downloadGlucose() {
        String uniqueID = PreferenceSource.getLoginId();
        // concatMap keeps results in order; glucose data is checked once, after a successful
        // result flagged as the end, and every result is passed on unchanged.
        return syncRepository.syncCurrentTransmitterGlucose(uniqueID, false)
                .concatMap(ret -> Observable.create(emitter -> {
                    if (ret.success && ret.isEnd) {
                        syncRepository.checkGlucoseData(uniqueID);
                    }
                    emitter.onNext(ret);
                    emitter.onComplete();
                }));
    }

    /**
     * Resolves the latest device's data source and saves it with the real-time flag; emits exactly
     * one SyncRet and never an error, because exceptions are caught.
     */
    public final Observable<SyncRet> fetchDeviceSourceInfo() {
        return Observable.create(emitter -> {
            boolean success = true;
            // step.success turns false only when an exception is thrown; a failed remote lookup
            // just skips the saving below.
            SyncRet step = new SyncRet(SyncRet.TYPE_DOWNLOAD, "DeviceSourceInfo", true, true);
            Transmitter device = transmitterRepository.getLatestDevice();
            if (null != device && !TextUtils.isEmpty(device.name)) {
                String source = "";
                try {
                    if (device.isCT2Series()) {
                        // blockingFirst blocks the subscribing thread until the first result of
                        // the lookup arrives.
                        Ret<String> ret = transmitterRepository.getDeviceSourceInfo(device.name).blockingFirst();
                        Logger.i("SyncUtil", "getDeviceSourceInfo:" + ret);
                        if (ret.success) {
                            source = ret.data;
                        } else {
                            success = false;
                        }
                    } else {
                        source = device.getFinalSource();
                    }
                    if (success) {
                        PreferenceSource.setDeviceSource(source);
                        // Any source other than "3", including an empty one, forces the real-time
                        // flag to "1". For "3", the device's IsRealTime is copied when non-empty;
                        // otherwise the stored flag is kept.
                        if (!"3".equals(source)) {
                            PreferenceSource.setIsRealTime("1");
                        } else {
                            if (!TextUtils.isEmpty(device.IsRealTime)) {
                                PreferenceSource.setIsRealTime(device.IsRealTime);
                            }
                        }
                        // Writes the source and the resulting stored flag back to the device
                        // record.
                        transmitterRepository.updateDeviceSourceIsRealTime(device, source, PreferenceSource.getIsRealTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("SyncUtil", "getDeviceSourceInfo", e);
                    step.success = false;
                }
            } else {
                // With no device, or a device with no name, the stored source is cleared and the
                // step still reports success.
                PreferenceSource.setDeviceSource("");
            }
            emitter.onNext(step);
            emitter.onComplete();
        });
    }

    /**
     * Emits at most one Transmitter and maps it to the history sync, so when skipped it produces
     * no SyncRet at all.
     */
    public final Observable<SyncRet> syncHistoryGlucose() {
        return Observable.<Transmitter>create(emitter -> {
            // Runs only when no sync time is recorded or at least 1800000 ms (30 minutes) have
            // passed since it; for example, a time stamped 20 minutes ago skips the whole step.
            if (ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME == 0 ||
                    System.currentTimeMillis() - ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME >= 1800000) {
                Transmitter transmitter = transmitterRepository.getCurrentDevice();
                // The device is synced only when at least 30 * 24 * 60 = 43200 minutes (30 days)
                // lie between its initEndDate and now, as DateUtil.getMinuteBetween counts them.
                if (transmitter != null && DateUtil.getMinuteBetween(transmitter.initEndDate, new Date()) >= 30 * 24 * 60) {
                    emitter.onNext(transmitter);
                }
                // Only a missing device stamps the sync time here.
                if (transmitter == null) {
                    ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME = System.currentTimeMillis();
                }
            }
            emitter.onComplete();
        }).concatMap(tr -> syncRepository.syncHistoryTransmitterGlucose(tr));
    }

    /**
     * Set on the first call of updateRepurchaseConfig; after that, every call returns a successful
     * result without fetching.
     */
    public boolean configFetched;

    public final Observable<SyncRet> updateRepurchaseConfig() {
        if (configFetched) {
            return Observable.just(new SyncRet(SyncRet.TYPE_DOWNLOAD, "updateRepurchaseConfig", true, true));
        } else {
            // Set when the Observable is built, not when it is subscribed, so a fetch that is
            // built but never subscribed still blocks later fetches.
            configFetched = true;
            return configRepository.getConfig().map(response -> {
                if (response.success) {
                    ConfigResponse configResponse = response.data;
                    if (configResponse != null && configResponse.features != null) {
                        FeatureConfig repurchaseReminder = configResponse.features.repurchaseReminder;
                        // The repurchase mode is cleared to "" whenever the feature is missing,
                        // disabled or has no settings, while the BLE config below is only ever
                        // overwritten, never cleared.
                        if (repurchaseReminder != null && repurchaseReminder.enabled && repurchaseReminder.configsetting != null) {
                            PreferenceSource.setRepurchaseMode(repurchaseReminder.configsetting.mode);
                        } else {
                            PreferenceSource.setRepurchaseMode("");
                        }
                        FeatureConfig ble = configResponse.features.ble;
                        if (ble != null && ble.enabled && ble.configsetting != null) {
                            PreferenceSource.setBleConfig(ble.configsetting.mode);
                        }

                    }
                }
                // Reports the response's success; a failed response leaves all stored config
                // untouched.
                return new SyncRet(SyncRet.TYPE_DOWNLOAD, "updateRepurchaseConfig", response.success, true);
            });
        }
    }

    /**
     * 同步数据，上传本地数据到服务器，并从服务器下载数据到本地
     *
     * @return SyncRet
     */
    public synchronized Observable<SyncRet> syncData() {
        // All steps are built now and the login id is read once. fetchDeviceSourceInfo and
        // syncHistoryGlucose do their work at subscription, but updateRepurchaseConfig already
        // marks the config as fetched here.
        String uniqueID = PreferenceSource.getLoginId();
        return fetchDeviceSourceInfo()
                //上传变动的数据到服务器
                .concatWith(syncRepository.uploadTables())
                //刷新用户信息
                .concatWith(userRepository.refreshUser())
                //上传变动数据的血糖数据
                .concatWith(syncRepository.uploadAlgorithmDownGlucoseData())
                //拉取推送的数据
                .concatWith(syncRepository.downloadTables(uniqueID))
                //获取数据源信息
                .concatWith(fetchDeviceSourceInfo())
                //拉取最新的血糖数据
                .concatWith(syncRepository.syncCurrentTransmitterGlucose(uniqueID, true))
                //同步历史数据
                .concatWith(syncHistoryGlucose())
                //更新配置
                .concatWith(updateRepurchaseConfig());
    }

    public synchronized Observable<SyncRet> uploadAlgorithmDownGlucose() {
        // Runs only the glucose upload step that syncData performs fourth.
        return syncRepository.uploadAlgorithmDownGlucoseData();
    }

    /**
     * 上传本地数据到服务器
     *
     * @return SyncRet
     */
    public synchronized Observable<SyncRet> uploadData() {
        return syncRepository.uploadTables();
    }


}
