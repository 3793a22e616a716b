/*
 * Handles app version updates and a care-mode flag for the logged-in user. updateVersion downloads
 * the APK on an io thread, keeps the file in apkFile on success, and posts every outcome, success
 * or failure, to versionDownloadResult. installApk then hands that file to VersionUtil, so it only
 * installs after a successful download in this ViewModel. getMode decides care mode from the
 * latest transmitter and, for eligible devices, the stored setting.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.DownLoadUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.VersionUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class VersionUpdateViewModel extends BaseViewModel {

    public MutableLiveData<Ret<File>> versionDownloadResult = new MutableLiveData<>();
    /**
     * Null until a download succeeds; a later failed download leaves the previous file in place.
     */
    public File apkFile;


    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public VersionUtil versionUtil = new VersionUtil();
    public SettingRepository settingRepository = new SettingRepository();
    public MutableLiveData<Boolean> careMode = new MutableLiveData<>();

    public VersionUpdateViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsCareMode() {
        return careMode;
    }


    public void getMode() {
        Observable.<Boolean>create(emitter -> {
            Transmitter transmitter = transmitterRepository
                    .getLatestDevice(PreferenceSource.getLoginId());
            // No device, a CT2-series device or a hospital-sourced device gives false without
            // reading the settings; otherwise a missing setting also counts as care mode off.
            if (transmitter == null || transmitter.isCT2Series() || transmitter.isHospitalSource()) {
                emitter.onNext(false);
            } else {
                Setting setting = settingRepository.getSetting(PreferenceSource.getLoginId());
                Logger.i("VersionUploadViewModel", setting == null ? "empty setting" : setting.toLogSummary());
                emitter.onNext(setting != null && setting.isOpenCareMode());
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        result -> careMode.postValue(result),
                        throwable -> {
                            throwable.printStackTrace();
                            Logger.e("VersionUploadViewModel", "getMode:", throwable);
                            careMode.postValue(false);
                        },
                        () -> {
                        }
                );
    }

    public MutableLiveData<Ret<File>> getVersionDownloadResult() {
        return versionDownloadResult;
    }

    public void installApk(Context context) {
        // Calling this before a successful download only logs and does nothing.
        if (apkFile != null) {
            versionUtil.installAPK(context, apkFile);
        } else {
            Logger.i("VersionUploadViewModel", "empty apk file");
        }
    }

    public void updateVersion(Context context, VersionResp versionResp, DownLoadUtil.onDownLoadListener listener) {
        // The listener goes straight to DownLoadUtil, and the subscription is disposed with the
        // ViewModel, which stops results from being posted after it is cleared.
        DownLoadUtil.downLoadApkFile(versionResp, listener).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        ret -> {
                            if (ret.success) {
                                apkFile = ret.data;
                            } else {
                                Logger.i("VersionUploadViewModel", "updateVersion fail");
                            }
                            // Failed results are posted too, so observers must check ret.success
                            // rather than treat any value as a finished download.
                            versionDownloadResult.postValue(ret);
                        },
                        throwable -> {
                            Logger.e("VersionUploadViewModel", "updateVersion ", throwable);
                            throwable.printStackTrace();
                            // The exception becomes a failed Ret with a readable message from
                            // GlobalError, giving observers one result type for both failure
                            // paths.
                            Ret ret = Ret.newRet(false);
                            ret.msg = GlobalError.getErrorMessage(throwable);
                            versionDownloadResult.postValue(ret);
                        }
                );
    }

}
