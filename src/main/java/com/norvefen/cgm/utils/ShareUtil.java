/*
 * Opens the system share chooser. It shares either a file, through a content URI from the app's
 * file provider with temporary read permission, or plain text made of a title and a URL.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 调起系统分享
 */
public class ShareUtil {

    public static void sharePdf(Activity activity, File file, String title) {
        Uri uri = FileManager.getFileUri(activity, file, "FileProvider1");
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 按文件后缀给出类型（pdf、xlsx、zip）
        intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf('.') + 1)));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareUrl(Activity activity, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
