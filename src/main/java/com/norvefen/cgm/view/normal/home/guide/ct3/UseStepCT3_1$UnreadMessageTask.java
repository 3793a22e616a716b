/*
 * Posted with a delay on resume, it asks the activity's HomeViewModel to fetch unread messages for
 * that activity.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

public class UseStepCT3_1$UnreadMessageTask implements Runnable {

	public final UseStepCT3_1 activity;

	public UseStepCT3_1$UnreadMessageTask(UseStepCT3_1 activity) {
		super();
		this.activity = activity;
	}

	@Override()
	public void run() {
		UseStepCT3_1.getHomeViewModel(activity).getUnreadMessage(activity);
	}
}
