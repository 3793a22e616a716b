/*
 * Delayed task posted by onResumeDelayed. It asks the activity's HomeViewModel to load unread
 * messages, and the answer reaches the getUnread observer.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

public class CT2ManualInput$UnreadCheckTask implements Runnable {
    public final CT2ManualInput input;

    public CT2ManualInput$UnreadCheckTask(CT2ManualInput input) {
        this.input = input;
    }

    @Override
    public void run() {
        CT2ManualInput.getViewModel(this.input).getUnreadMessage(this.input);
    }
}
