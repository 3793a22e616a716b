/*
 * Posted by handleResume one second after resume; it asks the activity's HomeViewModel to fetch
 * unread messages for that activity.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

public class CT5QrScan$UnreadMessageRunnable implements Runnable {
    public final CT5QrScan scan;

    public CT5QrScan$UnreadMessageRunnable(CT5QrScan scan) {
        this.scan = scan;
    }

    @Override
    public void run() {
        CT5QrScan.getHomeViewModel(this.scan).getUnreadMessage(this.scan);
    }
}
