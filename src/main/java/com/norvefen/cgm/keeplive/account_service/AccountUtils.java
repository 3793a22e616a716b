package com.norvefen.cgm.keeplive.account_service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.norvefen.cgm.utils.Logger;

/**
 * Description: 用于添加和启动同步
 */
public class AccountUtils {
    private static final String TAG = "AccountUtils";
    public static final String ACCOUNT_TYPE = "com.norvefen.cgm.keep_progress_alive.account";

    public static void addAccount(Context context){
        Logger.i(TAG, "addAccount");
        AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account accounts[] =  am.getAccountsByType(ACCOUNT_TYPE);
        // An account is added only when the caller can see none of this type, so repeated calls do not add
        // duplicates.
        if (accounts.length <= 0) {
            Account account = new Account("norvefen", ACCOUNT_TYPE);
            am.addAccountExplicitly(account, "123456", new Bundle()); //password and extradata
        }
    }

    public static void autoSyncStart() {
        Logger.i(TAG, "autoSyncStart");
        // Sync is set up on the account addAccount adds and this authority: it is marked syncable,
        // set to sync automatically, and given a periodic sync whose period is in seconds.
        Account account = new Account("norvefen", ACCOUNT_TYPE);
        ContentResolver.setIsSyncable(account, "com.norvefen.cgm.keep_progress_alive.provider", 1);
        ContentResolver.setSyncAutomatically(account, "com.norvefen.cgm.keep_progress_alive.provider", true);
        ContentResolver.addPeriodicSync(account, "com.norvefen.cgm.keep_progress_alive.provider", new Bundle(), 1);
    }
}
