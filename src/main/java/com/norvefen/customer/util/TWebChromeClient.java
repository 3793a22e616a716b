/*
 * Passes the web page's file chooser and media permission requests to the host through
 * OnWebChromeListener, then delivers the host's answers back to the WebView. The WebView's
 * callback and permission request are kept in fields between request and answer. uploadFile or
 * uploadFiles must follow each file chooser, and grantAudioPermission must follow each permission
 * request.
 */
package com.norvefen.customer.util;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 自定义WebChromeClient，处理文件选择和权限请求
 */
public class TWebChromeClient extends WebChromeClient {
    /**
     * Kept from onShowFileChooser until uploadFiles; null means no chooser is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;

    // 用于存储待处理的权限请求
    public PermissionRequest pendingPermissionRequest;

    public OnWebChromeListener listener;

    // 文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        handleFileChooser(fileChooserParams);
        // Returning true takes ownership of the callback, and the WebView then waits for
        // onReceiveValue. Until uploadFiles or uploadFile delivers a value, the page cannot open
        // another chooser.
        return true;
    }

    // 请求音频权限的回调
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        this.pendingPermissionRequest = request;
        if (listener != null) {
            // The listener is asked with the names of the requested resources, and its answer
            // comes back through grantAudioPermission.
            listener.requestAudioPermission(request.getResources());
        }
    }

    /**
     * 处理文件选择请求
     * @param fileChooserParams 文件选择参数
     */
    public final void handleFileChooser(FileChooserParams fileChooserParams) {
        if (fileChooserParams != null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0].contains("image/")) {
                // 图片类型
                if (fileChooserParams.isCaptureEnabled()) {
                    // 由相机拍摄
                    if (listener != null) {
                        listener.startCamera();
                    }
                } else {
                    // 打开相册
                    if (listener != null) {
                        listener.loadImage();
                    }
                }
            } else {
                // 其他任意文件类型
                if (listener != null) {
                    listener.loadFile();
                }
            }
        } else {
            // 其他任意文件类型
            if (listener != null) {
                listener.loadFile();
            }
        }
    }

    /**
     * 设置权限授予结果
     * @param granted 是否授予权限
     */
    public void grantAudioPermission(boolean granted) {
        if (pendingPermissionRequest != null) {
            if (granted) {
                // Grants every resource the page asked for, not only audio; a false answer denies
                // the whole request.
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            } else {
                pendingPermissionRequest.deny();
            }
        }
    }

    /**
     * 上传文件核心方法
     * @param uris 文件uri列表
     */
    public void uploadFiles(Uri[] uris) {
        if (filePathCallback != null) {
            // A null value tells the WebView the choice was cancelled. The callback is cleared
            // afterwards, so any later delivery is ignored.
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }

    /**
     * 上传文件
     * @param uri 文件uri
     */
    public void uploadFile(Uri uri) {
        // A null uri is passed on as a null array, which is the cancel signal, and not as an array
        // that holds null.
        if (uri == null) {
            uploadFiles(null);
        }
        else {
            Uri[] uris = new Uri[1];
            uris[0] = uri;
            uploadFiles(uris);
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(OnWebChromeListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器接口
     */
    public interface OnWebChromeListener {
        // 打开系统文件选择器
        void loadFile();
        //打开系统相册
        void loadImage();
        //打开系统相机
        void startCamera();
        //请求权限回调
        void requestAudioPermission(String[] resources);
    }
}
