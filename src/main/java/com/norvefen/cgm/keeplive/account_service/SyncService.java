/*
 * Bound service that exposes a sync adapter to the system sync framework. The adapter is built in
 * onCreate from the application context and its binder is returned by onBind; each sync run only
 * logs the authority it was called for.
 */
package com.norvefen.cgm.keeplive.account_service;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.norvefen.cgm.utils.Logger;

/**
 * Description: AccountUtils.autoSyncStart开启的周期同步, 系统每次同步都会拉起进程
 */
public class SyncService extends Service {
    private static final String TAG = "SyncService";
    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapter receives the application context, not this Service instance.
        syncAdapter = new SyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    /**
     * There is nothing to sync: the call itself is what keeps the process alive.
     */
    static class SyncAdapter extends AbstractThreadedSyncAdapter {
        SyncAdapter(Context context) {
            // autoInitialize true lets the base class handle initialize requests itself, marking
            // the account syncable, without going through onPerformSync.
            super(context, true);
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            // syncResult is left untouched, so the run reports no errors and no stats.
            Logger.i(TAG, "onPerformSync " + authority);
        }
    }
}
