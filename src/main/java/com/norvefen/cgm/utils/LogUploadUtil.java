/*
 * Collects device and permission state into a JSON file and uploads it, and separately zips the
 * log directory and uploads the archives one after another. In upLoad, getUploadFile zips the
 * directory and publishes the result in the static zipList, uploadLog pairs each server reply with
 * its ZipFile, and the subscriber deletes the archive and, after a successful upload, the files it
 * packed. zipList is shared state between getUploadFile and upLoad's error handler, which deletes
 * every listed archive when the stream fails.
 */
package com.norvefen.cgm.utils;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.ZipFile;
import com.norvefen.cgm.data.source.local.repository.UpLoadRepository;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Description : 日志上传
 */
public class LogUploadUtil {
    /**
     * Shared by uploadPermissionFile and uploadLog for both kinds of upload.
     */
    public static UpLoadRepository upLoadRepository = new UpLoadRepository();
    /**
     * Set only when getUploadFile produces at least one archive and cleared only by upLoad's error
     * handler, so after a successful run it still lists archives that were already deleted.
     */
    public static List<ZipFile> zipList = null;

    /**
     * 获取权限文件
     * @return 权限文件
     */
    public static File getPermissionFile() {
        PermissionTool permissionTool = new PermissionTool(NorvefenActivityManager.getTopActivity());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PlatForm", "Android");
        jsonObject.put("OsVersion", Build.VERSION.RELEASE);
        jsonObject.put("DeviceBrand", Build.MANUFACTURER);
        JSONObject androidInfo = new JSONObject();
        // Reported as "1" only when the device has Bluetooth LE and it is switched on.
        androidInfo.put("BluetoothStatus", permissionTool.isBleExist() && permissionTool.isBleEnable() ? "1" : "0");
        androidInfo.put("GpsStatus", permissionTool.isGpsEnable() ? "1" : "0");
        int androidVersion = Build.VERSION.SDK_INT;
        // Every branch writes all four location and nearby-device keys, with empty strings for the
        // ones that do not apply, so the JSON has the same shape on every OS level: S and above
        // report nearby devices, Q and R report foreground, background and general location, older
        // versions report only general location.
        if (androidVersion >= Build.VERSION_CODES.S) {//安卓12及以上版本
            androidInfo.put("NearbyDeviceStatus", hasPermission(permissionTool, ConstantsLibrary.BLE_PERMISSION));//附近设备权限
            androidInfo.put("ForeLocationStatus", "");
            androidInfo.put("BackLocationStatus", "");
            androidInfo.put("AccessLocationStatus", "");
        } else if (androidVersion >= Build.VERSION_CODES.Q) {//安卓10，11
            androidInfo.put("NearbyDeviceStatus", "");
            androidInfo.put("ForeLocationStatus", hasPermission(permissionTool, ConstantsLibrary.FORGROUND_LOCATION_PERMISSION));//前台定位权限
            androidInfo.put("BackLocationStatus", hasPermission(permissionTool, ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION));//后台定位权限
            // General location status reads the same foreground location constant as
            // ForeLocationStatus.
            androidInfo.put("AccessLocationStatus", hasPermission(permissionTool, ConstantsLibrary.FORGROUND_LOCATION_PERMISSION));//定位权限
        } else {//安卓9及以下版本
            androidInfo.put("NearbyDeviceStatus", "");
            androidInfo.put("ForeLocationStatus", "");
            androidInfo.put("BackLocationStatus", "");
            androidInfo.put("AccessLocationStatus", hasPermission(permissionTool, ConstantsLibrary.FORGROUND_LOCATION_PERMISSION));
        }
        androidInfo.put("CameraStatus", hasPermission(permissionTool, ConstantsLibrary.CAMERA_PERMISSION));
        androidInfo.put("NotificationStatus", NotificationTool.getInstance().isChannelEnabled(CGMApplication.getInstance(), "CGM") ? "1" : "0");
        androidInfo.put("RecordStatus", hasPermission(permissionTool, Manifest.permission.RECORD_AUDIO));
        androidInfo.put("StorageStatus", hasPermission(permissionTool, ConstantsLibrary.STORAGE_PERMISSION));
        // Stored as a Boolean, so this field serializes as true or false while the other status
        // fields are "1" or "0" strings.
        androidInfo.put("FloatStatus", Settings.canDrawOverlays(CGMApplication.getInstance()));
        jsonObject.put("AndroidSetting", androidInfo);
        Logger.i("LogUploadUtil", "uploadPermissionFile: " + jsonObject.toString());

        FileOutputStream fos = null;
        try {
            // The old file is removed first, so each call leaves only the latest snapshot in the
            // Permission directory.
            File log = new File(FileManager.getDir(CGMApplication.getInstance().getApplicationContext(), "Permission"), "PermissionStatus.txt");
            if (log.exists()) {
                log.delete();
            }
            fos = new FileOutputStream(log);
            fos.write(jsonObject.toString().getBytes());
            fos.close();
            return log;
        } catch (Exception e) {
            Logger.e("LogUploadUtil", "getPermissionFile", e);
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 上传日志并在结束后删除日志
     */
    public static void upLoad() {

        // path stays null if getLogDir throws, and the empty check below then skips the upload.
        String path = null;
        try {
            path = FileManager.getLogDir(CGMApplication.getInstance());
        } catch (Exception e) {
            Logger.e("LogUploadUtil", "getLogDir exception: ", e);
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Logger.i("LogUploadUtil", "upLoad:" + path);
        // The log directory is both source and destination for the archives; the single emitted
        // list is flattened and concatMap starts each upload only after the previous reply,
        // keeping them in order.
        getUploadFile(path, path)
                .concatMap(Observable::fromIterable)
                .concatMap(zipFile -> uploadLog(zipFile))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ret -> {
                    // This relies on uploadLog placing the ZipFile in data.
                    ZipFile zipFile = ret.data;
                    File log = zipFile.zipFile;
                    // Packed log files are deleted only after a successful upload, so after a
                    // failure they are still there to be zipped on the next call; the archive
                    // itself is deleted either way.
                    if (ret.success) {
                        Logger.i("LogUploadUtil", "UpLoad " + log.getAbsolutePath() + " Success");
                        deleteFiles(zipFile.zipContent);
                    } else {
                        Logger.i("LogUploadUtil", "UpLoad " + log.getAbsolutePath() + " fail:" + ret.msg);
                    }
                    deleteFile(log);//删除zip文件
                }, throwable -> {
                    Logger.e("LogUploadUtil", "upLoad ", throwable);
                    throwable.printStackTrace();
                    // An error ends the whole stream, so archives not yet uploaded are removed
                    // here; archives the success handler already deleted are only logged as
                    // missing by deleteFile.
                    if (zipList != null && zipList.size() > 0) {
                        for (ZipFile z : zipList) {
                            deleteFile(z.zipFile);
                        }
                        zipList = null;
                    }
                });
    }

    /**
     * 上传权限信息
     */
    public static void uploadPermissionFile() {
        File log = getPermissionFile();
        if (log != null && log.exists()) {
            upLoadRepository.uploadPermissionLog(log).subscribeOn(Schedulers.io()).observeOn(
                    Schedulers.io())
                    .subscribe(ret -> {
                        Logger.i("LogUploadUtil", "uploadPermissionFile ret: " + ret.toString());
                    }, e -> {
                        Logger.e("LogUploadUtil", "uploadPermissionFile exception: ", e);
                    });
        }
    }

    /**
     * Returns "1" only when no requested permission is missing, and "0" for null or no
     * permissions. Example: with CAMERA granted and STORAGE missing, passing both returns "0" at
     * the second check.
     */
    public static String hasPermission(PermissionTool permissionTool, String... permissions) {
        if (permissions == null || permissions.length <= 0) {
            return "0";
        }
        for (String permission : permissions) {
            if (permissionTool.lacksPermission(permission)) {
                return "0";
            }
        }
        return "1";
    }

    /**
     * 批量删除
     */
    public static void deleteFiles(List<File> list) {
        if (list != null && list.size() > 0) {
            for (File file : list) {
                deleteFile(file);
            }
        } else {
            Logger.i("LogUploadUtil", "delete deleteFile fail");
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            // The delete call runs inside the log message, so its result is what gets logged.
            Logger.i("LogUploadUtil", "delete " + file.getName() + " " + (file.delete() ? "success" : "fail"));
        } else if (file == null) {
            Logger.i("LogUploadUtil", "delete file fail, empty file");
        } else {
            Logger.i("LogUploadUtil", "delete " + file.getName() + " fail, file does not exit");
        }
    }

    /**
     * 获取需要上传的文件
     */
    public static Observable<List<ZipFile>> getUploadFile(String srcFile, String zipFolder) {
        return Observable.create(emitter -> {
            List<ZipFile> zipFiles = ZipManager.zipFolder(srcFile, zipFolder);
            // With no archives the observable completes without emitting, so nothing is uploaded
            // and zipList keeps its previous value.
            if (zipFiles.size() > 0) {
                zipList = zipFiles;
                emitter.onNext(zipFiles);
            }
            emitter.onComplete();
        });
    }

    /**
     * 上传zip日志
     */
    public static Observable<Ret<ZipFile>> uploadLog(ZipFile zipFile) {
        // The reply's success and msg are copied into a new Ret whose data is the archive, which
        // tells upLoad's subscriber which file each result belongs to.
        return upLoadRepository.uploadOss(zipFile.zipFile).map(ret -> {
            Ret<ZipFile> rt = Ret.newRet(ret.success);
            rt.msg = ret.msg;
            rt.data = zipFile;
            return rt;
        });
    }
}
