/*
 * Saves a file offered by a web page into the public Downloads directory with the system
 * DownloadManager, then opens it in a viewer app. downloadFile takes a name from the
 * Content-Disposition header and falls back to URLUtil's guess. If a file with that name already
 * exists it is opened at once. Otherwise the download is enqueued and a receiver waits for the
 * completion broadcast with the matching id, then calls openFile. The activity is held weakly, so
 * each step stops quietly once the activity is gone, and downloadedFile is the state that
 * downloadFile and openFile share.
 */
package com.norvefen.customer.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 文件下载功能工具类
 * 提供基于DownloadManager的文件下载功能
 */
public class TDownloadUtil {
    /**
     * Held weakly so that a pending download does not keep the activity alive; the inner
     * receiver's constructor reassigns this field.
     */
    public WeakReference<Activity> activityRef;
    public String contentDisposition;
    public String mimeType;
    public String url;

    /**
     * Set by downloadFile before it either opens or enqueues; openFile does nothing while this is
     * null or the file is absent.
     */
    public File downloadedFile; // 保存下载完成后的文件路径

    public TDownloadUtil(Activity activity, String url, String contentDisposition, String mimeType) {
        activityRef = new WeakReference<>(activity);
        this.url = url;
        this.contentDisposition = contentDisposition.trim();
        this.mimeType = mimeType;
    }

    /**
     * 解析文件名
     * @return 解析后的文件名
     */
    public final String parseFileName() {
        // An empty header gives an empty name, which makes downloadFile fall back to
        // URLUtil.guessFileName. A header that has only the filename*= form also gives an empty
        // name, because "filename*=" does not contain the text "filename=".
        if (TextUtils.isEmpty(contentDisposition)) {
            return "";
        }
        // 找到 fileName 开始的位置
        int startIndex = contentDisposition.indexOf("filename=");
        if (startIndex == -1) {
            return "";
        }
        // 调整 startIndex 跳过 "filename="
        startIndex += "filename=".length();
        // 找到 fileName* 开始的位置
        int endIndex = contentDisposition.indexOf("; filename*", startIndex);
        // Example: for the header attachment; filename="a.pdf"; filename*=UTF-8''a.pdf the cut
        // stops at "; filename*", which leaves "a.pdf" with its quotes. That text goes through
        // EncryptUtil.decodeUrl, and cleanFileName drops the quotes. With no following filename*
        // part, the whole rest of the header is taken.
        if (endIndex == -1) {
            return cleanFileName(EncryptUtil.decodeUrl(contentDisposition.substring(startIndex).trim()));
        } else {
            return cleanFileName(EncryptUtil.decodeUrl(contentDisposition.substring(startIndex, endIndex).trim()));
        }
    }

    /**
     * Quotes are removed only as a matched pair. Everything up to the last forward or back slash
     * is then dropped, so the name keeps no directory part: "../x/y.txt" becomes y.txt. A bare .
     * or .. becomes empty, and null is returned unchanged.
     */
    private static String cleanFileName(String name) {
        if (name == null) return null;
        name = name.trim();
        if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return ".".equals(name) || "..".equals(name) ? "" : name;
    }

    /**
     * 下载文件
     */
    public void downloadFile() {
        // 简单的校验，确保协议可用
        if (TextUtils.isEmpty(url) || url.trim().toLowerCase().startsWith("blob:") || url.trim().toLowerCase().startsWith("data:")) {
            // blob: and data: URLs exist only inside the page, and DownloadManager fetches only
            // http and https. These URLs get a toast and nothing is saved.
            Toast.makeText(activityRef.get(), "不支持的下载协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String fileName = parseFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }
        // The existence check uses the same directory and name that the request saves to, so
        // asking for the same download again opens the earlier copy instead of fetching it again.
        downloadedFile = new File(directoryPath + File.separator + fileName);
        // 如果文件存在，直接打开
        if (downloadedFile.exists()) {
            openFile();
        } else {
            // 如果不存在，执行下载
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setAllowedOverMetered(false);
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(true);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            // 文件保存到公共下载目录
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            Activity activity = activityRef.get();
            // The request is built before this check, but nothing is enqueued when the activity
            // has already been collected.
            if (activity == null) return;
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                // enqueue returns the id that the completion broadcast carries back, and the
                // receiver uses this id to tell this download from any other.
                long downloadId = downloadManager.enqueue(request);
                // 监听下载状态
                DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(activity, downloadId);
                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // Each call registers a new receiver, and that receiver unregisters itself in
                // onReceive once its own id arrives.
                activity.registerReceiver(downloadCompleteReceiver, intentFilter);
            }
        }
    }

    /**
     * 下载完成时的广播接收器
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        public long downloadId;

        /**
         * Assigns the outer activityRef, so openFile later uses the activity passed in here.
         */
        public DownloadCompleteReceiver(Activity activity, long downloadId) {
            activityRef = new WeakReference<>(activity);
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            // Broadcasts for other ids return early and leave the receiver registered to keep
            // waiting. A matching id opens the file, and the receiver then unregisters.
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long refDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // 不是本次下载的任务，继续等待
                if (downloadId != refDownloadId) {
                    return;
                }
                openFile();
            }
            activity.unregisterReceiver(this);
        }
    }

    /**
     * Builds a content Uri through the FileProvider whose authority ends in .FileProvider1, the
     * same string that TWebViewUtils.getFileProviderAuthority returns. getUriForFile throws
     * IllegalArgumentException if that provider's paths do not include the public Downloads
     * directory.
     */
    public final void openFile() {
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (downloadedFile != null && downloadedFile.exists()) {
            // 使用 FileProvider 确保文件的安全访问
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the viewer start in its own task, and the read grant lets it open the
            // content Uri without holding a storage permission.
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider1", downloadedFile);
            openFileIntent.setDataAndType(fileUri, mimeType);
            try {
                activity.startActivity(openFileIntent);
            } catch (ActivityNotFoundException e) {
                // When no installed app can open this mime type, the user sees a toast instead of
                // an uncaught exception.
                Toast.makeText(activity, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
