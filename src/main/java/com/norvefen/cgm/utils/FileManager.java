/*
 * Resolves app directories and content URIs for files. getDir creates named folders (LOG, IMAGE,
 * TEMP) under the app cache directory. getTempImageUri names a timestamped JPEG in TEMP and turns
 * it into a URI through getFileUri. getConfigFile places a config file in a cgmConfig folder under
 * the public Documents directory once storage permission is confirmed. A directory that cannot be
 * created is reported as an empty-string path rather than an exception.
 */
package com.norvefen.cgm.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class FileManager {
    /**
     * Returns the cache directory plus separator plus dir, creating the folder when it is missing.
     * If mkdirs fails, the result is "".
     */
    public static String getDir(Context context, String dir) {
        String path = context.getCacheDir() + File.separator + dir;
        File f = new File(path);
        if (!f.exists()) {
            if (!f.mkdirs()) {
                path = "";
            }
        }
        return path;
    }

    /**
     * True only when the storage root is readable and its state is neither read-only nor
     * unmounted. Note that isMountedPath holds the MEDIA_UNMOUNTED test.
     */
    public static boolean isExternalStorageMounted() {
        boolean canReadPath = Environment.getExternalStorageDirectory().canRead();
        boolean isMountedReadOnlyPath =
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean isMountedPath =
                Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED);

        return canReadPath && !isMountedReadOnlyPath && !isMountedPath;
    }

    public static String getLogDir(Context mContext) {
        return getDir(mContext, "LOG");
    }

    public static String getImageDir(Context mContext) {
        return getDir(mContext, "IMAGE");
    }

    public static String getTempDir(Context mContext) {
        return getDir(mContext, "TEMP");
    }

    /**
     * 拍照用的临时图片文件地址
     */
    public static Uri getTempImageUri(Context context, String authority) {
        // The name embeds the current millisecond time, so two calls within the same millisecond
        // yield the same path. The file itself is not created here.
        File file = new File(getTempDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        return getFileUri(context, file, authority);
    }

    public static boolean hasStoragePermission(Context context) {
        // From Android 11 (R) this requires all-files access. Below that, it requires
        // WRITE_EXTERNAL_STORAGE to be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns path unchanged when the directory exists or was created, and "" when mkdirs fails.
     */
    public static String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return "";
            }
        }
        return path;
    }

    public static File getConfigFile(Context context) {
        if (!hasStoragePermission(context)) {
            throw new RuntimeException("Get config dir failed");
        }
        String dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/cgmConfig";
        dir = ensureDirectory(dir);

        return new File(dir, "config");
    }

    public static Uri getFileUri(final Context context, final String filePath
            , final String displayName, String authority) {
        File file = new File(filePath, displayName);
        return getFileUri(context, file, authority);
    }

    public static Uri getFileUri(final Context context, File file, String authority) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + "." + authority, file);
        } else {
            uri = Uri.parse("file://" + file);
        }
        return uri;
    }
}
