/*
 * Delayed task posted on resume that asks the activity's HomeViewModel to fetch unread messages.
 * The answer reaches the getUnread observer set up in initViewModel.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

public class CT5ManualInput$UnreadNotifier implements Runnable {
    public final CT5ManualInput activity;

    public CT5ManualInput$UnreadNotifier(CT5ManualInput activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CT5ManualInput.getHomeViewModel(this.activity).getUnreadMessage(this.activity);
    }
}
