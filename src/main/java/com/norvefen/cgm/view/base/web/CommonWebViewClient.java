/*
 * WebViewClient base that serves local-scheme URLs from the app's assets and replaces failed loads
 * with a bundled error page. It sends webview-scheme and booking-host links to an activity through
 * a package-specific action, and loads every other URL in the same WebView. onPageFinished and
 * showErrorPage both use clearHistoryDelayed, and onPageFinished keeps lastPageUrl to spot the
 * same URL finishing twice in a row.
 */
package com.norvefen.cgm.view.base.web;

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

import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class CommonWebViewClient extends WebViewClient {
    /**
     * Used to open assets and to start the routed activity; startActivityAction is built from its
     * package name in the constructor.
     */
    public Context context;
    public String startActivityAction;

    public static final String DATA_URL = "url";

    /**
     * URL of the last page that finished loading, including the error page.
     */
    public String lastPageUrl;

    public final void clearHistoryDelayed(final WebView view) {
        // clearHistory leaves only the current entry; it is posted on the view to run 500 ms later
        // instead of at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearHistory();
            }
        }, 500);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Example: A finishes, then A finishes again, and history is cleared. If A, then the error
        // page, then A finish, nothing is cleared, because lastPageUrl then holds the error page
        // URL with its query.
        if (!TextUtils.isEmpty(lastPageUrl)
                && !url.contains("file:///android_asset/error.html")
                && lastPageUrl.equals(url)) {
            // 去除error页面
            clearHistoryDelayed(view);
        }
        this.lastPageUrl = url;
    }

    public CommonWebViewClient(Context context){
        this.context=context;
        // Builds the action as the package name followed by .action.START_ACTIVITY.
        startActivityAction = context.getPackageName() + ".action.START_ACTIVITY";
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showErrorPage(view, errorCode, description, failingUrl);
    }

    public final void showErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        // Webview has error(s), redirect to the error page
        Logger.i("WebView",  errorCode + " " + description);
        try {
            // The failing URL is URL-encoded into the url query parameter; for example, a?b=1
            // becomes url=a%3Fb%3D1.
            view.loadUrl("file:///android_asset/error.html?url=" + URLEncoder.encode(failingUrl, "UTF-8"));
            clearHistoryDelayed(view);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request overload for Lollipop and later and the String overload both go through
        // loadLocalAsset, so local URLs are served on every API level.
        WebResourceResponse assetResponse = loadLocalAsset(request.getUrl());
        if (assetResponse != null) {
            return assetResponse;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse assetResponse = loadLocalAsset(Uri.parse(url));
        if (assetResponse != null) {
            return assetResponse;
        }
        return super.shouldInterceptRequest(view, url);
    }

    public final WebResourceResponse loadLocalAsset(Uri uri) {
        if ("local".equals(uri.getScheme())) {
            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(uri.getHost() + uri.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment()));
            return new WebResourceResponse(type, "utf-8", inputStream);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // webview: URLs and any URL containing the booking host go to the activity matched by
        // startActivityAction plus the browser category, and true stops the WebView from loading
        // them.
        if(scheme.equals("webview")|| url.contains("wx.booking.example")){

            Intent intent = new Intent();
            intent.setAction(startActivityAction);
            intent.addCategory("com.norvefen.browser");
            if (!TextUtils.isEmpty(uri.getQueryParameter(DATA_URL))) {
                intent.putExtra(DATA_URL, uri.getQueryParameter(DATA_URL));
            }else {
               intent.putExtra(DATA_URL, url.replaceAll("webview://", ""));

                if(url.contains("wx.booking.example")) {
                    intent.putExtra("toolbar", true);
                    // Only booking-host URLs without a url parameter get the toolbar flag and the
                    // title, which is passed as a resource id.
                    intent.putExtra("title", R.string.keep_live_title);
                }
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
                intent.putExtra("uid", uri.getQueryParameter("uid"));
            }
            context.startActivity(intent);
            return true;
        }
        // Every other URL is loaded into the same WebView, and returning true keeps the default
        // handling from taking over.
        view.loadUrl(url);
        return true;
    }
}
