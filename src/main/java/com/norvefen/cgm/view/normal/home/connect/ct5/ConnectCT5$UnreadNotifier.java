/*
 * Delayed task posted on resume that asks ConnectCT5's HomeViewModel to fetch unread messages; the
 * getUnread observer turns the result into the menu badge.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

public class ConnectCT5$UnreadNotifier implements Runnable {
    public final ConnectCT5 activity;

    public ConnectCT5$UnreadNotifier(ConnectCT5 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectCT5.getHomeViewModel(this.activity).getUnreadMessage(this.activity);
    }
}
