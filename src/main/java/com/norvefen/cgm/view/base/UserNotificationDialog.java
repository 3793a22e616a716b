/*
 * Shows a user notification in a plain, non-cancelable Dialog tied to an activity, with static
 * fields shared by show, dismiss and the button handlers. show records the notification and host
 * activity, inflates a fresh view, binds it through initView, and reuses or creates the Dialog.
 * Both buttons remove the EventSender history key and call dismiss with the recorded activity,
 * which closes the dialog and also finishes that activity. Confirm on a repeat notification
 * schedules a "REPEAT" broadcast 20 minutes ahead.
 */
package com.norvefen.cgm.view.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;

public class UserNotificationDialog {
    private static final String TAG = "UserNotificationDialog";
    public static UserNotification userNotification;
    /**
     * The dialog and sActivity fields are set and cleared together, so a non-null dialog always
     * has a non-null sActivity; the activity-switch check in show depends on this.
     */
    public static Dialog dialog;
    private static Activity sActivity;

    private static void initView(View view) {
        if (view == null || userNotification == null) {
            return;
        }
        final TextView textContent = view.findViewById(R.id.text_content);
        textContent.setText(userNotification.dialogContent);
        final TextView textCancel = view.findViewById(R.id.text_cancel);
        textCancel.setVisibility(userNotification.repeat ? View.VISIBLE : View.GONE);
        // Passes sActivity as it is when clicked, so dismiss acts only while the activity that
        // last showed the dialog is still recorded.
        textCancel.setOnClickListener(cancel -> {
            Logger.i(TAG, "click cancel");
            NotificationTool.getInstance().cancelNotification(userNotification.notificationId);
            EventSender.removeHistory("USER_NOTIFICATION");
            dismiss(sActivity);
        });
        view.findViewById(R.id.divider_vertical).setVisibility(userNotification.repeat ? View.VISIBLE : View.GONE);
        final TextView textSure = view.findViewById(R.id.text_sure);
        textSure.setText(userNotification.repeat ? R.string.confirm : R.string.i_know);
        textSure.setOnClickListener(sure -> {
            Logger.i(TAG, "click confirm");
            if (userNotification.repeat) {
                Intent intent = new Intent("REPEAT");
                intent.setPackage("com.norvefen.cgm");
                PendingIntent p = PendingIntent.getBroadcast(view.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20 * 60 * 1000, p);
                UserNotification.slience = true;
            }
            EventSender.removeHistory("USER_NOTIFICATION");
            dismiss(sActivity);
        });
    }

    public static void show(Activity activity, UserNotification notification) {
        // Stored before the null check, so even a call with a null activity replaces the
        // notification that later clicks act on.
        userNotification = notification;

        if (activity == null) {
            Logger.i(TAG, "context is null");
            return;
        }
        // Switching to another activity drops the old Dialog, since a Dialog is built for one
        // activity. Its dismiss is skipped when that activity is already destroyed.
        if (dialog != null && sActivity != activity) {
            if (!sActivity.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        sActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_floating, null);
        initView(view);
        // Built for the hosting activity and reused until dismiss clears it or another activity
        // shows it. Not cancelable,
        // so only the buttons close it.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setContentView(view);
        // When the dialog is already showing, setContentView has still swapped in the new view, so
        // the visible text updates without showing it again.
        if (dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        dialog.show();
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//设置内容位置
        // Full width, content height.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置window背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Does nothing unless called with the activity currently recorded. It closes the dialog,
     * finishes that activity, and clears both statics so the next show builds a new Dialog.
     */
    public static void dismiss(Activity activity) {
        if (dialog != null && sActivity == activity) {
            dialog.dismiss();
            sActivity.finish();
            sActivity = null;
            Logger.i(TAG, "dismiss");
            dialog = null;
        }
    }
}
