/*
 * Shows a user notification as a full-screen EasyFloat overlay on the current activity, under one
 * tag so at most one exists. show stores the notification in the static field, then either rebinds
 * the overlay already shown or builds one whose created and show callbacks both call initView.
 * initView reads that shared field when binding and again when a button is clicked, so a later
 * show changes what an earlier view's buttons act on. A repeat notification gets cancel and
 * confirm buttons, and confirm schedules a "REPEAT" broadcast 20 minutes ahead.
 */
package com.norvefen.cgm.view.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.utils.EventSender;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NotificationTool;

public class FloatingDialog {
    private static final String TAG = "FloatingDialog";
    /**
     * Set by show and read by initView and its click handlers; nothing here clears it.
     */
    public static UserNotification userNotification;

    private static void initView(View view) {
        if (view == null || userNotification == null) {
            return;
        }
        final TextView textContent = view.findViewById(R.id.text_content);
        textContent.setText(userNotification.dialogContent);
        final TextView textCancel = view.findViewById(R.id.text_cancel);
        textCancel.setVisibility(userNotification.repeat ? View.VISIBLE : View.GONE);
        // Removes the system notification with this id, then closes the overlay.
        textCancel.setOnClickListener(cancel -> {
            NotificationTool.getInstance().cancelNotification(userNotification.notificationId);
            EasyFloat.dismiss(TAG);
        });
        view.findViewById(R.id.divider_vertical).setVisibility(userNotification.repeat ? View.VISIBLE : View.GONE);
        final TextView textSure = view.findViewById(R.id.text_sure);
        textSure.setText(userNotification.repeat ? R.string.confirm : R.string.i_know);
        textSure.setOnClickListener(sure -> {
            if (userNotification.repeat) {
                Intent intent = new Intent("REPEAT");
                intent.setPackage("com.norvefen.cgm");
                // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every
                // tap, so AlarmManager replaces a pending alarm instead of adding a second one.
                PendingIntent p = PendingIntent.getBroadcast(view.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) view.getContext().getSystemService(Context.ALARM_SERVICE);
                // 20 * 60 * 1000 = 1,200,000 ms ahead on the elapsed-realtime clock, which ignores
                // wall-clock changes and wakes the device if it is asleep.
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20 * 60 * 1000, p);
                UserNotification.slience = true;
            }
            EasyFloat.dismiss(TAG);
        });
    }

    public static void show(Context context, UserNotification notification) {
        userNotification = notification;
        if (EasyFloat.isShow(TAG)) { //避免弹窗重叠，覆盖原来的view
            final View view = EasyFloat.getFloatView(TAG);
            initView(view);
            Logger.i(TAG, "EasyFloat is Show");
            return;
        }
        // A null context only stops creation of a new overlay; the field above has already been
        // replaced.
        if (context == null) {
            Logger.i(TAG, "context is null");
            return;
        }
        EasyFloat.with(context)
                .setTag(TAG)
                .setDragEnable(false)
                .setImmersionStatusBar(true)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setMatchParent(true, true)
                .setGravity(Gravity.CENTER)
                .setLayout(R.layout.dialog_floating)
                .setAnimator(null)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String s, View view) {
                        if (b) {
                            initView(view);
                        }
                    }

                    @Override
                    public void show(View view) {
                        initView(view);
                    }

                    @Override
                    public void hide(View view) {
                    }

                    // Runs when EasyFloat reports the overlay closed, whichever button closed it.
                    @Override
                    public void dismiss() {
                        Logger.i(TAG, "dismiss");
                        EventSender.removeHistory("USER_NOTIFICATION");
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                    }

                    @Override
                    public void dragEnd(View view) {
                    }
                })
                .show();
    }
}
