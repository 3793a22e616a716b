/*
 * Contract a web-view fragment fulfils for WVJBHandlerManager: it exposes its bridge web view,
 * handler manager, toolbar activity, host activity and pull-to-refresh switch.
 */
package com.norvefen.androidbase.web.manager.x5;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.androidbase.view.inter.InterToolbarActivity;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;

public interface WVJBFragment {
    WVJBWebView getWVJBWebView();
    void setRefreshEnabled(boolean enabled);
    WVJBHandlerManager getHandlerManager();
    InterToolbarActivity getToolbarActivity();
    @Nullable
    FragmentActivity getFragmentActivity();
}
