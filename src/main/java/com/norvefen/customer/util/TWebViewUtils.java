/*
 * Static helpers that set up a WebView hosting an H5 page and handle its file uploads.
 * initializeWebView applies the client, the settings, the user agent marker and a JavaScript
 * bridge in one call. The bridge and jumpSelfAfterSale forward to a single static
 * JavascriptListener that all WebViews share. The other helpers launch the gallery, create
 * FileProvider Uris for camera output, turn picker results into UploadCallback calls, and show a
 * bottom sheet that chooses between capture and file selection.
 */
package com.norvefen.customer.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvefen.customer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * WebView工具类，提供JavaScript交互的完整实现
 * 支持选择器、URL跳转、图片/文件上传的兼容处理
 */
public class TWebViewUtils {

    // JavaScript回调监听器
    public static JavascriptListener javascriptListener;

    /**
     * JavaScript回调接口
     * 用于向H5暴露跳转功能
     */
    public interface JavascriptListener {
        /**
         * 普通路由跳转
         * @param path 路由路径
         */
        void redirect(String path);
        /**
         * 自助售后跳转
         * @param url 售后URL
         */
        void selfAfterSale(String url);
    }

    /**
     * 文件上传回调接口
     * 用于处理图片/文件选择后的结果
     */
    public interface UploadCallback {
        /**
         * 文件上传成功回调
         * @param uri 上传文件的Uri
         */
        void onUpload(Uri uri);

        /**
         * 多文件上传成功回调
         * @param uris 上传文件的Uri数组
         */
        void onUploadMultiple(Uri[] uris);
    }

    /**
     * 初始化WebView的完整配置
     * 包含客户端设置、User-Agent配置和JavaScript接口注册
     * @param webView WebView实例
     * @param webViewClient 自定义WebViewClient
     * @param context 上下文环境
     */
    public static void initializeWebView(WebView webView, WebViewClient webViewClient, Context context) {
        // Call this before loading a URL, because objects added with addJavascriptInterface appear
        // in the page only after the next load.
        webView.setWebViewClient(webViewClient);
        configureWebView(webView);
        setUserAgent(webView);
        addJavascriptInterface(webView, context);
    }

    /**
     * 配置WebView基本设置
     * 包含JavaScript、文件访问、混合内容等安全和功能配置
     */
    public static void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 基本功能设置 - 启用必要的Web功能
        webSettings.setJavaScriptEnabled(true);                    // 启用JavaScript执行
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许自动打开窗口
        // 文件访问设置 - 支持文件选择和内容访问
        webSettings.setAllowFileAccess(true);                      // 允许文件系统访问
        webSettings.setAllowContentAccess(true);                   // 允许内容提供者访问
        // 跨域处理 - 限制file URL的跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);        // 禁止从file URL访问其他文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);   // 禁止从file URL访问任意来源
        // 缓存和存储
        webSettings.setDomStorageEnabled(true);                   // 启用DOM存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);       // 使用默认缓存策略
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式：拦截混合脚本，图片等被动内容照常加载
        // 媒体播放设置
        webSettings.setMediaPlaybackRequiresUserGesture(false);   // 允许自动播放媒体
    }

    /**
     * 设置自定义User-Agent
     * 添加native_android标识，便于H5页面识别
     */
    public static void setUserAgent(WebView webView) {
        String defaultUserAgent = webView.getSettings().getUserAgentString(); // 获取默认User-Agent
        // Each call appends the marker again, so calling setUserAgent twice gives " native_android
        // native_android". Page scripts can look for the marker to tell that they run inside the
        // app.
        String nativeUserAgent = defaultUserAgent + " native_android";        // 追加native标识
        webView.getSettings().setUserAgentString(nativeUserAgent);            // 设置新的User-Agent
    }

    /**
     * 设置下载监听器
     */
    public static void setupDownloadListener(WebView webView, DownloadListener downloadListener) {
        // The listener receives the URL, user agent, content disposition, mime type and length,
        // which cover the inputs TDownloadUtil's constructor takes.
        webView.setDownloadListener(downloadListener);
    }

    /**
     * 添加JavaScript接口
     * 向H5页面注入原生功能调用能力
     * @param webView WebView实例
     * @param context 上下文环境
     */
    public static void addJavascriptInterface(WebView webView, Context context) {
        // Methods marked @JavascriptInterface are called from page scripts on a WebView thread,
        // not the UI thread. The object is reachable in the page under the name given as the
        // second argument.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                // Only an Activity context is finished; with any other context, back() does
                // nothing.
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }

            @JavascriptInterface
            public void redirect(String url) {
                // The static listener is read at call time, so a listener set after initialization
                // still receives redirects. With no listener set, the call is dropped.
                if (getJavascriptListener() != null)
                    getJavascriptListener().redirect(url);
            }
        }, "tinetWebviewApi");
    }

    /**
     * 设置JavaScript回调监听器
     * @param listener JavaScript回调监听器
     */
    public static void setJavascriptListener(JavascriptListener listener) {
        // The listener is static, so the latest call replaces any earlier listener for every
        // WebView.
        javascriptListener = listener;
    }

    /**
     * 获取JavaScript回调监听器
     * @return JavaScript回调监听器，可能为null
     */
    public static JavascriptListener getJavascriptListener() {
        return javascriptListener;
    }

    /**
     * 跳转到自助售后
     * @param url 售后URL
     */
    public static void jumpSelfAfterSale(String url) {
        if (javascriptListener != null) {
            javascriptListener.selfAfterSale(url);
        }
    }

    /**
     * 处理相册选择结果
     * @param result 相册选择的结果
     * @param callback 上传回调接口
     */
    public static void handleGalleryResult(ActivityResult result, UploadCallback callback) {
        // A cancelled picker or missing data still produces a result, onUpload(null), so the
        // caller always hears back.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // 尝试获取单个文件
            Uri uri = result.getData().getData();
            // The single data Uri takes priority over ClipData; a picker that returns one image
            // Uri and no ClipData ends here.
            if (uri != null) {
                callback.onUpload(uri);
                return;
            }
            // 尝试获取多个文件（ClipData）
            try {
                ClipData clipData = result.getData().getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    List<Uri> uriList = new ArrayList<>();
                    // Items without a Uri are skipped; if every item is skipped, the code falls
                    // through to onUpload(null).
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item != null && item.getUri() != null) {
                            uriList.add(item.getUri());
                        }
                    }
                    if (!uriList.isEmpty()) {
                        callback.onUploadMultiple(uriList.toArray(new Uri[0]));
                        return;
                    }
                }
                callback.onUpload(null);
            } catch (Exception e) {
                // An exception while reading ClipData is reported as an empty result and is not
                // thrown.
                callback.onUpload(null);
            }
            return;
        }
        // 如果都没有获取到文件，回调空结果
        callback.onUpload(null);
    }

    /**
     * 跳转到系统相册选择图片
     * @param context 上下文环境
     * @param galleryLauncher 相册启动器
     */
    public static void loadImageFromPhoto(Activity context, ActivityResultLauncher<Intent> galleryLauncher) {
        Intent intent = new Intent();
        if (Build.BRAND.equalsIgnoreCase("vivo") || Build.BRAND.equalsIgnoreCase("oppo")) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        // 设置只允许选择单张图片
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        // The result arrives in the launcher's callback, where handleGalleryResult can turn it
        // into UploadCallback calls.
        galleryLauncher.launch(intent);
    }

    /**
     * 创建临时图片文件并返回兼容的Uri
     * @param context 上下文环境
     * @return 临时图片文件的Uri
     */
    public static Uri createTempFileForPhoto(Activity context) {
        // The random UUID keeps file names from colliding. The file itself is not created here;
        // only its content Uri is returned.
        String imageFileName = "IMG_" + UUID.randomUUID().toString() + ".jpg";
        // App-specific external storage needs no storage permission. The FileProvider's paths must
        // include this directory, or getUriForFile throws IllegalArgumentException.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir, imageFileName);
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), image);
    }

    /**
     * 创建临时视频文件并返回兼容的Uri
     * @param context 上下文环境
     * @return 临时视频文件的Uri
     */
    public static Uri createTempFileForVideo(Activity context) {
        String videoFileName = "VID_" + UUID.randomUUID().toString() + ".mp4";
        // Uses the same scheme as photos, under the movies directory and with an .mp4 name.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File video = new File(storageDir, videoFileName);
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), video);
    }

    /**
     * 获取FileProvider的authority
     * @param context 上下文环境
     * @return FileProvider的authority字符串
     */
    public static String getFileProviderAuthority(Context context) {
        // Must match the provider authority declared in the manifest; TDownloadUtil.openFile
        // builds the same string.
        return context.getPackageName() + ".FileProvider1";
    }


    /**
     * 显示文件操作选项底部弹窗
     * @param context 上下文环境
     * @param isVideo 是否为视频模式
     * @param onRecordVideo 录制视频回调
     * @param onSelectFile 选择文件回调
     * @param onCancel 取消回调
     */
    public static void showFileOptionsDialog(Activity context, boolean isVideo,
                                             Runnable onRecordVideo, Runnable onSelectFile, Runnable onCancel) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // Inflated without a parent, because setContentView later makes the dialog its container.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_file_options, null);

        // The first button serves for both recording and taking a photo; isVideo sets only its
        // label, and it runs onRecordVideo in either case.
        TextView btnRecordVideo = view.findViewById(R.id.btn_record_video);
        View btnSelectFile = view.findViewById(R.id.btn_select_file);
        View btnCancel = view.findViewById(R.id.btn_cancel);

        // 根据模式设置按钮文本
        btnRecordVideo.setText(isVideo ? "录制" : "拍照");

        btnRecordVideo.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // The sheet is dismissed first, so it is gone before the callback starts.
            onRecordVideo.run();
        });

        btnSelectFile.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            onSelectFile.run();
        });

        btnCancel.setOnClickListener(v -> {
            // dismiss() does not fire the OnCancelListener, so the cancel button runs onCancel
            // exactly once.
            onCancel.run();
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);
        // A tap outside the sheet or the back key cancels the dialog and reaches onCancel here.
        // All three Runnables must be non-null.
        bottomSheetDialog.setOnCancelListener(dialog -> {
            // 触摸外部时也触发取消
            onCancel.run();
        });
        bottomSheetDialog.show();
    }
}
