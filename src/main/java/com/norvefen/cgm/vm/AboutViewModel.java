package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;


/**
 * 关于界面
 */
public class AboutViewModel extends BaseViewModel {
    private static final String TAG = "AboutActivityViewModel";

    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public VersionUtil versionUtil = new VersionUtil();
    // 有版本更新
    public MutableLiveData<Boolean> needUpdate = new MutableLiveData<>();
    /**
     * Holds the raw version response, but its success flag means a newer version exists, not that
     * the request worked (see getNewVersion).
     */
    public MutableLiveData<Ret<VersionResp>> version = new MutableLiveData<>();
    /**
     * True only when DownLoadUtil reported success; when it does, installAPK has already been
     * called before this is posted.
     */
    public MutableLiveData<Boolean> versionDownloadResult = new MutableLiveData<>();
    public MutableLiveData<Ret<Transmitter>> transmitter = new MutableLiveData<>();


    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    // 检查是否有新版本
    public void checkNewVersion() {
        // Runs on RxJava's single shared background thread, which is why the result is posted
        // rather than set.
        versionUtil.checkVersion()
                .subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "checkNewVersion " + res);
                    boolean hasNewVersion = false;
                    if (res != null && res.data != null && !TextUtils.isEmpty(res.data.Version)) {
                        String[] parts1 = res.data.Version.split("\\.");
                        String[] parts2 = "3.8.22.0".split("\\.");
                        for (int i = 0; i < parts1.length; i++) {
                            // Text equality is checked first, so segments like 03 and 3 differ as
                            // text but parse equal; neither branch below fires and the loop moves
                            // on.
                            if (TextUtils.equals(parts1[i], parts2[i])) {
                                continue;
                            }
                            if (Integer.parseInt(parts1[i]) < Integer.parseInt(parts2[i])) {
                                hasNewVersion = false;
                                break;
                            }
                            if (Integer.parseInt(parts1[i]) > Integer.parseInt(parts2[i])) {
                                hasNewVersion = true;
                                break;
                            }
                        }
                    }
                    needUpdate.postValue(hasNewVersion);
                }, error -> {
                    Logger.e(TAG, "checkNewVersion ", error);
                    needUpdate.postValue(false);
                }, () -> {
                    // ignore
                });
    }

    // 获取最新连接的设备
    public void getLatestDevice() {
        // No subscribeOn is applied, so the repository lookup runs synchronously on the thread
        // that calls this method.
        Observable.create(emitter -> {
            Transmitter dev = transmitterRepository.getLatestDevice();
            // success reflects only whether a device was found; data is null in the not-found
            // case.
            Ret<Transmitter> ret = Ret.newRet(dev != null);
            ret.data = dev;
            emitter.onNext(ret);
            emitter.onComplete();
        }).as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    transmitter.postValue((Ret) data);
                }, error -> {
                    Logger.e(TAG, "getCurrentTransmitter ", error);
                    transmitter.postValue(Ret.newRet(false));
                }, () -> {
                    // ignore
                });
    }

    // 是否需要更新
    public MutableLiveData<Boolean> getNeedUpdate() {
        return needUpdate;
    }

    // 获取最新版本号
    public void getNewVersion() {
        versionUtil.checkVersion()
                .subscribeOn(Schedulers.single())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    Logger.i(TAG, "getNewVersion " + res);
                    boolean hasNewVersion = false;
                    if (res != null && res.data != null && !TextUtils.isEmpty(res.data.Version)) {
                        String[] parts1 = res.data.Version.split("\\.");
                        String[] parts2 = "3.8.22.0".split("\\.");
                        for (int i = 0; i < parts1.length; i++) {
                            if (TextUtils.equals(parts1[i], parts2[i])) {
                                continue;
                            }
                            if (Integer.parseInt(parts1[i]) < Integer.parseInt(parts2[i])) {
                                hasNewVersion = false;
                                break;
                            }
                            if (Integer.parseInt(parts1[i]) > Integer.parseInt(parts2[i])) {
                                hasNewVersion = true;
                                break;
                            }
                        }
                    }
                    // Overwrites the request's own success flag with the comparison result, so
                    // observers see success=false both for an up-to-date app and, via the error
                    // branch, for a failed check.
                    res.success = hasNewVersion;
                    version.postValue(res);
                }, error -> {
                    Logger.e(TAG, "getNewVersion ", error);
                    version.postValue(Ret.newRet(false));
                }, () -> {
                    // ignore
                });
    }

    // 获取最后一次连接的发射器
    public MutableLiveData<Ret<Transmitter>> getTransmitter() {
        return transmitter;
    }

    public MutableLiveData<Ret<VersionResp>> getVersion() {
        return version;
    }

    public MutableLiveData<Boolean> getVersionDownloadResult() {
        return versionDownloadResult;
    }

    // 更新版本
    public void updateVersion(Context context, VersionResp versionInfo) {
        DownLoadUtil.downLoadApkFile(versionInfo)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(res -> {
                    // res.data is handed to installAPK only on success, and the flag is posted in
                    // both branches after any install call.
                    if (res.success) {
                        versionUtil.installAPK(context, res.data);
                    } else {
                        Logger.i(TAG, "updateVersion fail");
                    }
                    versionDownloadResult.postValue(res.success);
                }, error -> {
                    Logger.e(TAG, "updateVersion ", error);
                    error.printStackTrace();
                    versionDownloadResult.postValue(false);
                });
    }

}
