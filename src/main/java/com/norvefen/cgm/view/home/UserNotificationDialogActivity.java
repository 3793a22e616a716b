/*
 * Hosts a UserNotificationDialog on a translucent window, launched with NEW_TASK so it can be
 * started from a context that is not an activity. start stores the notification in a static field,
 * and both onCreate and onNewIntent read that field to show the dialog.
 */
package com.norvefen.cgm.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.view.base.UserNotificationDialog;

public class UserNotificationDialogActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so each start call overwrites it. The dialog shows the most recent notification
     * passed to start, since nothing is carried in the Intent.
     */
    private static UserNotification userNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        UserNotificationDialog.show(this,userNotification);
    }

    public static void start(Context context, UserNotification notification) {
        userNotification = notification;
        Intent intent = new Intent(context,UserNotificationDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
