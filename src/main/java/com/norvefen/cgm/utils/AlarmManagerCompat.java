/*
 * Schedules one exact wake-up broadcast for the bound transmitter at a given wall-clock time,
 * replacing any earlier one. getInstance lazily creates one shared object. setAlarm cancels
 * pending alarms, then loads the current device on the RxJava io scheduler. If that device is
 * bound, it registers a PendingIntent in pendingIntents so cancelAll can revoke it later. A
 * generation counter lets only the newest setAlarm call register its alarm.
 */
package com.norvefen.cgm.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AlarmManagerCompat {
    public AlarmManager alarmManager;
    public Context context;

    public List<PendingIntent> pendingIntents;
    /**
     * Static, and increased after each scheduled alarm, so every PendingIntent gets its own
     * request code and none replaces another by matching.
     */
    public static int requestCode = 1;

    public static AlarmManagerCompat instance;

    public static final String REPEAT = "REPEAT";

    /**
     * Each setAlarm call increases this; a background callback whose captured value no longer
     * matches was overtaken by a later call and schedules nothing.
     */
    private final AtomicInteger alarmGeneration = new AtomicInteger();

    public AlarmManagerCompat(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        pendingIntents = Collections.synchronizedList(new ArrayList<>());
    }

    public static AlarmManagerCompat getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmManagerCompat(context);
        }

        return instance;
    }

    public final void cancelAll() {
        // Locks the list so clearing cannot interleave with the registration block in setAlarm,
        // which holds the same lock.
        synchronized (pendingIntents) {
            for (PendingIntent pi : pendingIntents) {
                if (pi != null) {
                    alarmManager.cancel(pi);
                }
            }

            pendingIntents.clear();
        }
    }


    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void setAlarm(final Date date) {
        Logger.i("AlarmManagerCompat", "setAlarm:" + DateUtil.formatYMDHM(date));
        // 取消之前的预警
        cancelAll();
        final int generation = alarmGeneration.incrementAndGet();
        Observable.create((ObservableOnSubscribe<Transmitter>) emitter -> {
            Transmitter transmitter = new TransmitterRepository().getCurrentDevice();
            // With no bound device nothing is emitted, so no alarm is set, even though earlier
            // alarms were already cancelled.
            if (transmitter != null && transmitter.isBound()) {
                emitter.onNext(transmitter);
            }

            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(transmitter -> {
                    // Runs on the io thread, since no observeOn is applied. This is the wall-clock
                    // distance to the target in milliseconds; it is added to elapsedRealtime
                    // because the alarm uses the elapsed-time clock. A target 10 minutes ahead
                    // gives 600000; a past date gives a negative interval.
                    long interval = date.getTime() - new Date().getTime();
                    Intent intent = new Intent("TRANSMITTER_STATE");
                    intent.putExtra("regular_alarm", 12);
                    intent.putExtra("transmitter", transmitter.objId);
                    intent.setPackage("com.norvefen.cgm");

                    PendingIntent alarmIntent;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        // From Android 12, exact alarms need the user's permission; without it the
                        // callback returns and schedules nothing.
                        if (!alarmManager.canScheduleExactAlarms()) {
                            Logger.i("AlarmManagerCompat", "can not schedule exact alarms");
                            return;
                        }
                        alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    synchronized (pendingIntents) {
                        // Checked under the lock so that once a newer setAlarm has started, this
                        // stale registration is dropped.
                        if (generation != alarmGeneration.get()) {
                            return;
                        }
                        // Cancels again in case another alarm was registered between the first
                        // cancelAll and this point; the nested lock on the same list is reentrant.
                        cancelAll();
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                SystemClock.elapsedRealtime() + interval, alarmIntent);
                        pendingIntents.add(alarmIntent);
                        requestCode++;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("AlarmManagerCompat", "setAlarm", throwable);
                });
    }
}
