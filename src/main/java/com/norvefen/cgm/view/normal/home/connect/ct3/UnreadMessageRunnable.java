/*
 * Posted one second after resume to ask HomeViewModel for unread messages; the answer reaches the
 * menu through getUnread.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

public class UnreadMessageRunnable implements Runnable {
    public final CT3QrScan scan;

    public UnreadMessageRunnable(CT3QrScan scan) {
        this.scan = scan;
    }

    @Override
    public void run() {
        scan.homeViewModel.getUnreadMessage(scan);
    }
}
