/*
 * Holds permission groups, public-storage directories, glucose defaults and two process-wide
 * counters as static fields. Directory paths are computed once when the class loads, each under
 * the app folder inside a shared external directory. The mutable counters live only in memory and
 * reset with the process.
 */
package com.norvefen.cgm.constant;

import android.Manifest;
import android.os.Environment;

import com.norvefen.cgm.data.model.local.Setting;

import java.io.File;

/**
 * 应用常量
 */
public class ConstantsLibrary {

    // 权限组
    public static final String[] BLE_PERMISSION = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
    public static final String[] FORGROUND_LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * This is the same array object as FORGROUND_LOCATION_PERMISSION, so a write to one shows in
     * the other.
     */
    public static final String[] LOCAL_PERMISSION = FORGROUND_LOCATION_PERMISSION;
    public static final String[] LOCATION_FINE = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] BACKGROUND_LOCATION_PERMISSION = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public static final String[] RECORD_AUDIO_PERMISSION = {Manifest.permission.RECORD_AUDIO};

    // 文件目录
    public static final String APP_DIR = "norvefen";
    /**
     * For example, the public Documents path plus /norvefen/pdf. APP_DIR is a constant, so it
     * already holds its value when publicDir runs during class loading.
     */
    public static final String EXPORT_PDF_PATH = publicDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "pdf";
    public static final String AI_REPORT_PATH = publicDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "aiReport";
    public static final String HISTORY_DATA_PATH = publicDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "history";
    public static final String APK_DOWNLOAD_PATH = publicDir(Environment.DIRECTORY_DOWNLOADS);
    public static final String PHOTO_PATH = publicDir(Environment.DIRECTORY_PICTURES);
    public static final String SCREENSHOT_PATH = publicDir(Environment.DIRECTORY_PICTURES) + File.separator + "screenshot";

    // 血糖目标范围默认值 mmol/L
    public static final float LIMIT_HYPERGLYCEMIA_MM_DEFAULT = Setting.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;
    public static final float LIMIT_HYPOGLYCEMIA_MM_DEFAULT = Setting.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;

    /** 初始化需要的血糖点数，每3分钟一个点 */
    public static final int monitor_counts_glucose_init = 20;
    /** 初始化倒计时(ms) */
    public static final long init_countdown_time = monitor_counts_glucose_init * 3 * 60 * 1000L;

    /** 上次下载血糖的时间(ms)，0表示未下载 */
    public static long CGM_GLUCOSE_SYNC_TIME = 0;
    /** NFC 识别次数 */
    public static int NFC_RECOGNITION_TIMES = 0;

    /** 小程序版本：0 正式版 */
    public static final int WX_MINI_PROGRAM_TYPE = 0;

    private static String publicDir(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath() + File.separator + APP_DIR;
    }
}
