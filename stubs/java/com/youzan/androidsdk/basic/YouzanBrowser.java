// Stand-in for the Youzan SDK's YouzanBrowser: a plain WebView that keeps the events subscribed on it.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    public final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    /** Logs the shop page in with the token: the page is loaded again. */
    public void sync(YouzanToken token) {
        reload();
    }

    public void syncNot() {
    }

    public void receiveFile(int requestCode, Intent data) {
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }
}
