/*
 * Builds version-check and not-remind requests from the logged-in user, device model and OS
 * version, and hands them to VersionRepository. It also clears downloaded APKs from the download
 * folder and opens the system installer for a chosen APK file. checkVersion and
 * getNeedAppForceUpdateVersion return Observables that do nothing until the caller subscribes,
 * while addNotRemindLog subscribes by itself. All three requests send the same app version
 * literal, so a version bump has to touch each of them.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.VersionNotRemindReq;
import com.norvefen.cgm.data.model.remote.request.VersionReq;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.VersionRepository;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class VersionUtil {
    /**
     * Created in the constructor, so it is non-null for any instance unless it is reassigned from
     * outside.
     */
    public VersionRepository versionRepository;

    public VersionUtil() {
        versionRepository = new VersionRepository();
    }

    /**
     * Fire-and-forget: the request is subscribed on Schedulers.io with no callbacks, so the caller
     * never sees the response or any error. Without a logged-in user, UserUID and Tel keep their
     * defaults and the log is still sent.
     */
    public void addNotRemindLog() {
        VersionNotRemindReq req = new VersionNotRemindReq();
        User user = new UserRepository().getLoginUser();
        if (user != null) {
            req.UserUID = user.objId;
        }
        req.CurrentAppVersion = "3.8.22.0";
        User u = new UserRepository().getLoginUser();
        if (u != null) {
            req.Tel = u.phone;
        }
        versionRepository.addNotRemindLog(req)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Platform is fixed at 0. AppMode is 1 only when the stored device source equals "3"; a source
     * of "2" or null gives 0, because TextUtils.equals is null-tolerant.
     */
    public Observable<Ret<VersionResp>> checkVersion() {
        VersionReq req = new VersionReq();
        req.Platform = 0;
        User user = new UserRepository().getLoginUser();
        if (user != null) {
            req.UserUID = user.objId;
        }
        req.CurrentAppVersion = "3.8.22.0";
        req.PhoneModel = Build.MODEL;
        // When HarmonyUtils detects its OS, the system version it reports replaces
        // Build.VERSION.RELEASE.
        if (HarmonyUtils.isHarmonyOs()) {
            req.PhoneSystemVersion = HarmonyUtils.getHarmonyVersion();
        } else {
            req.PhoneSystemVersion = Build.VERSION.RELEASE;
        }
        User u = new UserRepository().getLoginUser();
        if (u != null) {
            req.Tel = u.phone;
        }
        req.DeviceId = PreferenceSource.getSingleDeviceId();
        req.AppMode = TextUtils.equals("3", PreferenceSource.getDeviceSource()) ? 1 : 0;
        return versionRepository.checkNewVersion(req);
    }

    /**
     * Sends the fixed app version and the platform tag "AndroidPhone"; acting on the response is
     * left to the subscriber.
     */
    public Observable<Ret<VersionResp>> getNeedAppForceUpdateVersion() {
        return versionRepository.getNeedAppForceUpdateVersion("3.8.22.0", "AndroidPhone");
    }

    /**
     * Deletes only files ending in ".apk" that sit directly in APK_DOWNLOAD_PATH. Subfolders are
     * not entered, and failed deletes are ignored. listFiles returns null when the path is not a
     * readable directory, which the null check covers.
     */
    public static void deleteOldVersion() {
        File file = new File(ConstantsLibrary.APK_DOWNLOAD_PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    File f = files[i];
                    if (f != null && f.exists() && f.getName().endsWith(".apk")) {
                        f.delete();
                    }
                }
            }
        }
    }

    public void installAPK(Context context, File file) {
        if (!file.exists()) {
            Logger.i("VersionUtil", "apk不存在!");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.norvefen.cgm.FileProvider1", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Both flags are added again after the branch, so the final intent carries read permission
        // and NEW_TASK whichever branch ran. NEW_TASK lets a non-Activity context start the
        // installer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
