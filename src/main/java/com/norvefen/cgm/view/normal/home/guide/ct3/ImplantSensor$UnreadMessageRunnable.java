package com.norvefen.cgm.view.normal.home.guide.ct3;

/**
 * Runnable that asks the activity's HomeViewModel to fetch unread messages for that activity.
 * handleResumeAfterSuper posts it one second after resume.
 */
public class ImplantSensor$UnreadMessageRunnable implements Runnable {
    public final ImplantSensor sensor;

    @Override
    public void run() {
        ImplantSensor.getHomeViewModel(this.sensor).getUnreadMessage(this.sensor);
    }

    public ImplantSensor$UnreadMessageRunnable(ImplantSensor sensor) {
        this.sensor = sensor;
    }
}
