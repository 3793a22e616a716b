/*
 * Routes navigation, asset requests and load errors for an X5 WebView. A URL with the webview
 * scheme becomes an implicit activity Intent, and any other URL is loaded in the same view.
 * Requests with the local scheme are answered from the app's assets instead of the network. Load
 * failures switch to a bundled error page. onPageFinished keeps lastUrl to spot the same URL
 * finishing twice in a row, and then clears history after a delay.
 */
package com.norvefen.androidbase.web.x5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class CommonWebViewClient extends WebViewClient {
    public Context context;
    /**
     * Built from the package name, so for a package "com.example.app" the action is
     * "com.example.app.action.START_ACTIVITY", and each app using this class targets its own
     * activities.
     */
    public String actionName;

    /**
     * Serves both as the query parameter read from webview URLs and as the Intent extra key that
     * carries the target URL.
     */
    public static final String DATA_URL = "url";
    /**
     * URL of the last page that finished loading; compared and replaced on every onPageFinished.
     */
    public String lastUrl;

    public CommonWebViewClient(Context context) {
        this.context = context;
        this.actionName = context.getPackageName() + ".action.START_ACTIVITY";
    }

    public final void clearHistoryDelayed(final WebView webView) {
        // Posted to the view's message queue with a 500 ms delay instead of clearing at once, so
        // it runs on the UI thread after the current callback has returned.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 500);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("webview")) {
            Intent intent = new Intent();
            intent.setAction(actionName);
            // Only activities whose intent filters declare both this action and this category can
            // receive the Intent.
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
        // Every other URL is loaded explicitly in this view, and true is returned so that links
        // open in place and do not go to another app.
        view.loadUrl(url);
        return true;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both overloads share loadLocalAsset. A non-null response replaces the network request,
        // and null falls back to the default handling.
        WebResourceResponse response = loadLocalAsset(request.getUrl());
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = loadLocalAsset(Uri.parse(url));
        if (response != null) {
            return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    public final WebResourceResponse loadLocalAsset(Uri uri) {
        if ("local".equals(uri.getScheme())) {
            InputStream inputStream = null;
            if (!hasParentSegment(uri)) {
                try {
                    inputStream = context.getAssets().open(uri.getHost() + uri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment()));
            return new WebResourceResponse(type, "utf-8", inputStream);
        }
        return null;
    }

    /**
     * getPathSegments returns decoded segments, so an encoded %2F or %5C shows up here as a slash
     * or backslash. That segment, a ".." segment or a ".." host each reject the URI.
     */
    private static boolean hasParentSegment(Uri uri) {
        if ("..".equals(uri.getHost())) {
            return true;
        }
        for (String segment : uri.getPathSegments()) {
            if ("..".equals(segment) || segment.contains("/") || segment.contains("\\")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // History is cleared only when the same non-error URL finishes twice in a row. Loading A
        // and then A clears it; A and then B does not. lastUrl is updated on every finish, the
        // error page included.
        if (!TextUtils.isEmpty(lastUrl)
                && !url.contains("file:///android_asset/error.html")
                && lastUrl.equals(url)) {
            clearHistoryDelayed(view);
        }
        lastUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadErrorPage(view, errorCode, description, failingUrl);
    }

    /**
     * 加载本地的错误页面
     */
    public final void loadErrorPage(WebView webView, int errorCode, String description, String failingUrl) {
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append(errorCode)
                .append(" ")
                .append(description);
        try {
            // The failing URL is percent-encoded into the error page's url query parameter so the
            // page can read it back. Its own history entry is then cleared after the delay. UTF-8
            // is a charset every platform must support, so the catch is not reached in practice.
            webView.loadUrl("file:///android_asset/error.html?url=" + URLEncoder.encode(failingUrl, "UTF-8"));
            clearHistoryDelayed(webView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
