/*
 * Routes navigation in a WebView. Phone links open the dialer, URLs that contain either of two
 * after-sales markers go to an interceptor set by the host, and all other URLs load normally. A
 * JavaScript snippet set with setJs is evaluated at the start of every page load.
 */
package com.norvefen.customer.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.Consumer;

/**
 * 自定义WebViewClient，处理URL跳转与拦截、电话链接处理
 */
public class TWebViewClient extends WebViewClient {
    /**
     * Evaluated in every onPageStarted while it is non-empty, so the snippet runs again on each
     * navigation.
     */
    public String js;


    public Consumer<String> urlJumpInterceptor;
    public Context context;

    /**
     * 构造函数
     * @param context 上下文环境，用于启动拨号Intent
     */
    public TWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * 页面开始加载时回调
     * @param webView WebView实例
     * @param url 加载的URL
     * @param favicon 网站图标
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // 如果设置了JavaScript代码，在页面开始加载时执行
        if (!TextUtils.isEmpty(js)) {
            // The null callback discards whatever value the script returns.
            webView.evaluateJavascript(js, null);
        }
    }

    /**
     * 设置页面开始加载时要执行的JavaScript代码
     * @param js 要执行的JavaScript代码
     * @return 当前TWebViewClient实例，支持链式调用
     */
    public TWebViewClient setJs(String js){
        this.js = js;
        return this;
    }

    /**
     * 设置URL跳转拦截器
     * @param urlJumpInterceptor URL跳转拦截回调
     */
    public void setUrlJumpIntercept(Consumer<String> urlJumpInterceptor){
        this.urlJumpInterceptor = urlJumpInterceptor;
    }

    /**
     * URL加载拦截，用于处理电话链接和特定业务URL
     * @param webView WebView实例
     * @param webResourceRequest 资源请求对象
     * @return 是否已处理该请求
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // 处理电话链接
        if(webResourceRequest.getUrl().toString().startsWith("tel:")){
            // ACTION_DIAL only puts the number into the dialer, so no call permission is needed.
            // Returning true keeps the WebView from trying to load the tel: URL.
            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse(webResourceRequest.getUrl().toString()));
            context.startActivity(intent);
            return true;
        }
        // 处理特定业务URL
        if(webResourceRequest.getUrl().toString().contains("csAfterSales")
                || webResourceRequest.getUrl().toString().contains("jdAfterSales")) {
            // The markers are checked after tel: and may appear anywhere in the URL, the query
            // included. setUrlJumpIntercept must have been called before such a URL is followed.
            urlJumpInterceptor.accept(webResourceRequest.getUrl().toString());
            return true;
        }
        // Falling back to super lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

}
