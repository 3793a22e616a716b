/*
 * Drives the toolbar from parsed navigation params. applyTo stores the toolbar, hides it for H5
 * navigation, or shows it fully transparent in transparent native mode. bindScroll then routes
 * WebView scroll offsets through navAlpha into a white background. updateFromScroll does nothing
 * until applyTo has stored a toolbar, so applyTo must run first for scrolling to show. The
 * scrollBound flag keeps bindScroll from attaching twice until unbindScroll resets it.
 */
package com.norvefen.cgm.view.base.web;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

/**
 * WebView 顶部导航（Toolbar）的行为控制器：
 *
 * <ul>
 *   <li>根据 {@link WebNavParams} 选择原生 / H5 自绘导航</li>
 *   <li>原生透明模式下，距离顶部 scrollRange 以内背景渐明，超过则不透明白色</li>
 * </ul>
 */
public final class WebNavBarController {

    /** 距顶部卷动到该像素内时导航开始渐变到不透明。 */
    public final int scrollRange;

    public final WebNavParams params;

    public Toolbar toolbar;

    /**
     * True while this controller's listener is installed on a WebView.
     */
    public boolean scrollBound;

    public WebNavBarController(WebNavParams params, int scrollRange) {
        this.params = params;
        this.scrollRange = scrollRange;
    }

    /** 根据 params.navSource 设定 Toolbar 初始可见性 / 背景。 */
    public void applyTo(Toolbar toolbar) {
        if (toolbar == null) return;
        this.toolbar = toolbar;
        if (!params.isNativeNav()) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
        if (params.isTransparent()) {
            toolbar.setBackgroundColor(navBackgroundColor(0));
        }
    }

    /** 根据当前 WebView 滚动偏移刷新导航背景。 */
    public final void updateFromScroll(int scrollY) {
        if (toolbar == null) return;
        toolbar.setBackgroundColor(navBackgroundColor(navAlpha(scrollY, scrollRange)));
    }

    /** 安装滚动监听。仅原生透明模式生效；重复调用只会绑定一次。 */
    public void bindScroll(WebView webView) {
        // Non-native or non-transparent pages never get a listener, so their toolbar background
        // stays as applyTo left it.
        if (!params.isNativeNav() || !params.isTransparent() || scrollBound || webView == null) return;
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> updateFromScroll(scrollY));
        scrollBound = true;
        // 已经处于滚动中也补刷一次
        updateFromScroll(webView.getScrollY());
    }

    public void unbindScroll(WebView webView) {
        if (webView != null) {
            webView.setOnScrollChangeListener(null);
        }
        // The flag is cleared even for a null WebView so a later bindScroll can attach again.
        scrollBound = false;
    }

    /** 滚动偏移量 → 导航透明度（0~255）。 */
    public static int navAlpha(int scrollOffset, int scrollRange) {
        if (scrollOffset <= 0) {
            return 0;
        }
        // A non-positive range makes any positive scroll fully opaque and avoids dividing by zero.
        if (scrollRange <= 0 || scrollOffset >= scrollRange) {
            return 255;
        }
        // The product is computed in long to avoid int overflow; with range 200 and offset 100,
        // 25500/200 truncates to 127.
        return (int) ((long) scrollOffset * 255 / scrollRange);
    }

    /** 透明度 → 背景色。原生导航区为白色底，仅调整 alpha。 */
    public static int navBackgroundColor(int alpha) {
        return Color.argb(alpha, 255, 255, 255);
    }
}
