package com.norvefen.cgm.view.normal.home.connect.ct3;

import androidx.annotation.NonNull;

/**
 * Posted on resume with a 1000 ms delay; asks the home view model for unread messages.
 */
public class ConnectCT3Transmitter$ShowUnreadRunnable implements Runnable {
  @NonNull
  public final ConnectCT3Transmitter transmitter;
  
  public ConnectCT3Transmitter$ShowUnreadRunnable(@NonNull ConnectCT3Transmitter transmitter) {
    this.transmitter = transmitter;
  }
  
  @Override
  public void run() {
    ConnectCT3Transmitter.getHomeViewModel(this.transmitter).getUnreadMessage(this.transmitter);
  }
}
