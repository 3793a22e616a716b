/*
 * Inflates a layout chosen by the subclass and finds the YouzanBrowser in it. It forwards resume
 * and pause to that browser and destroys the browser together with the fragment's view.
 */
package com.norvefen.cgm.view.base.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.youzan.androidsdk.basic.YouzanBrowser;

/**
 * 有赞商城页面基类，子类给出布局和其中的 YouzanBrowser
 */
public abstract class YouzanWebViewFragment extends Fragment {

    private YouzanBrowser mWebView;

    protected abstract int getLayoutId();

    protected abstract int getWebViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // getWebViewId must name a YouzanBrowser inside the getLayoutId layout, because the
        // lifecycle methods below call it with no null check.
        mWebView = view.findViewById(getWebViewId());
        return view;
    }

    public YouzanBrowser getWebView() {
        return mWebView;
    }

    /**
     * 返回 true 表示已处理返回事件
     */
    public boolean onBackPressed() {
        // By default the back event is left to the caller.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed with the view rather than with the fragment, since a new browser is found each
        // time the view is recreated; getWebView returns null afterwards.
        mWebView.destroy();
        mWebView = null;
    }
}
