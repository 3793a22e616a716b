/*
 * Posted with a one-second delay when the screen resumes. It asks the screen's home view model to
 * fetch unread messages for that screen.
 */
package com.norvefen.cgm.view.normal.home.scan;

public class ScanTransmitterCT3$UnreadMessageRunnable implements Runnable {
   public final ScanTransmitterCT3 screen;

   public ScanTransmitterCT3$UnreadMessageRunnable(ScanTransmitterCT3 screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      this.screen.homeViewModel.getUnreadMessage(this.screen);
   }
}
