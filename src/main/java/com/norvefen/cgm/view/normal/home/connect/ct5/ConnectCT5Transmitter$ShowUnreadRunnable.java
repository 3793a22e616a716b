/*
 * Deferred task that asks the activity's HomeViewModel to fetch unread messages for that activity.
 * onResume posts it through the activity's handler with a one-second delay.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import androidx.annotation.NonNull;

public class ConnectCT5Transmitter$ShowUnreadRunnable implements Runnable {
  @NonNull
  public final ConnectCT5Transmitter transmitter;
  
  public ConnectCT5Transmitter$ShowUnreadRunnable(@NonNull ConnectCT5Transmitter transmitter) {
    this.transmitter = transmitter;
  }
  
  @Override
  public void run() {
    ConnectCT5Transmitter.getHomeViewModel(this.transmitter).getUnreadMessage(this.transmitter);
  }
}
