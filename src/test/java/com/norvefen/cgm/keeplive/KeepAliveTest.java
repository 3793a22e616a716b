/*
 * Checks in one Robolectric test that application start-up arms each keep-alive mechanism. These
 * are a sync account of the app's type with automatic sync on, a pending job that its job service
 * schedules again when it runs, a sync adapter binder from the sync service, and a foreground
 * service with an ongoing notification.
 */
package com.norvefen.cgm.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.keeplive.account_service.AccountUtils;
import com.norvefen.cgm.keeplive.account_service.SyncService;
import com.norvefen.cgm.keeplive.foreground_service.ForegroundService;
import com.norvefen.cgm.keeplive.jobscheduler.KeepAliveJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The paused looper runs posted main-thread work only when the test idles it, so the foreground
 * check below has to poll and idle.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KeepAliveTest {

    /** initDelay adds the sync account with its sync on and the self-rescheduling job; the foreground service keeps an ongoing notification. */
    @Test
    public void initDelayStartsEveryKeepAliveMeans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every account, job and sync state checked below comes from this call, so it must come
        // before the lookups.
        CGMApplication.getInstance().initDelay();
        Account[] accounts = AccountManager.get(app).getAccountsByType(AccountUtils.ACCOUNT_TYPE);
        // Exactly one account of this type is allowed, so adding the account twice during start-up
        // fails here.
        assertEquals(1, accounts.length);
        assertTrue("no sync on the added account", ContentResolver.getSyncAutomatically(accounts[0], "com.norvefen.cgm.keep_progress_alive.provider"));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getPendingJob returns null when no job with that id is pending, so a missing job fails
        // here with a NullPointerException rather than an assertion message.
        assertEquals(KeepAliveJobService.class.getName(), jobs.getPendingJob(10).getService().getClassName());
        // Cancelling every job first means any job found afterwards can only have been scheduled
        // by onStartJob itself.
        jobs.cancelAll();
        // onStartJob gets null parameters, so the test requires it to reschedule without reading
        // them.
        Robolectric.buildService(KeepAliveJobService.class).create().get().onStartJob(null);
        assertNotNull("job not rescheduled", jobs.getPendingJob(10));
        // The sync framework binds with this action; a null binder would leave no sync adapter to
        // attach.
        assertNotNull(Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")));

        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().get();
        Notification shown = null;
        // Polls up to 60 times, 50 ms apart (about 3 seconds), idling the main looper each round,
        // because the notification need not be there right after create().
        for (int i = 0; i < 60 && shown == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            shown = shadowOf(service).getLastForegroundNotification();
        }
        assertNotNull("not in the foreground", shown);
        // Flags holds several bits, so only the ongoing bit is tested.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        service.builder = null; // its refresh thread never ends; later tests' loopers get nothing to do from it
    }
}
