/*
 * Contract a host implements so WVJBHandlerManager can reach its activity, web view, toolbar host
 * and pull-to-refresh switch, and get back its own manager.
 */
package com.norvefen.androidbase.web.manager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.androidbase.view.inter.InterToolbarActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

public interface WVJBFragment {

    @Nullable
    FragmentActivity getFragmentActivity();

    WVJBHandlerManager getHandlerManager();

    WVJBWebView getWVJBWebView();
    
    void setRefreshEnabled(boolean refreshEnabled);
    
    InterToolbarActivity getToolbarActivity();
}
