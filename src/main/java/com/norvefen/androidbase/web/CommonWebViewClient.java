package com.norvefen.androidbase.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class CommonWebViewClient extends WebViewClient {
    public static final String DATA_URL = "url";

    public String loadedUrl;
    public Context context;
    public String actionName;

    public CommonWebViewClient(Context context) {
        this.context = context;
        actionName = context.getPackageName() + ".action.START_ACTIVITY";
    }

    /**
     * Posts the clear to the view's message queue with a 500 ms delay rather than clearing
     * immediately.
     */
    public final void clearHistoryDelayed(final WebView webView) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 500);
    }

    public final WebResourceResponse createLocalResponse(Uri uri) {
        WebResourceResponse response = null;
        if ("local".equals(uri.getScheme())) {
            final String urlPath = uri.getHost() + uri.getPath();

            InputStream is = null;
            try {
                is = context.getAssets().open(urlPath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            response = new WebResourceResponse(mime, "utf-8", is);
        }

        return response;
    }

    public final void showErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        String error = errorCode + " " + description;
        try{
            view.loadUrl("file:///android_asset/error.html?url="+URLEncoder.encode(failingUrl, "UTF-8"));
            clearHistoryDelayed(view);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clears history when a page other than the error page finishes with the same URL as the
        // previous one, i.e. a reload; the first load, with loadedUrl still empty, never clears.
        if (!TextUtils.isEmpty(loadedUrl) && !url.contains("file:///android_asset/error.html") && loadedUrl.equals(url)) {
            clearHistoryDelayed(view);
        }
        loadedUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showErrorPage(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;

        response = createLocalResponse(request.getUrl());
        if (response != null)
            return response;

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("webview")) {
            Intent intent = new Intent();
            intent.setAction(actionName);
            // An implicit intent resolves only to activities whose filter has both this action and
            // this fixed category.
            intent.addCategory("com.norvefen.browser");

            if (!TextUtils.isEmpty(uri.getQueryParameter(DATA_URL))) {
                intent.putExtra(DATA_URL, uri.getQueryParameter(DATA_URL));
            } else {
                intent.putExtra(DATA_URL, url.replaceAll("webview://", ""));
            }

            if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
                intent.putExtra("uid", uri.getQueryParameter("uid"));
            }

            context.startActivity(intent);
            return true;
        }

        // Every other URL is loaded in this same WebView and reported as handled, so no external
        // app is asked to open it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response;

        Uri uri = Uri.parse(url);
        response = createLocalResponse(uri);
        if (response != null)
            return response;

        return super.shouldInterceptRequest(view, url);
    }
}
