/*
 * Provides a content provider with no data behind it. Its real work is setting up Logger with the
 * provider's context when the system creates it, and each data method only logs its own name and
 * returns an empty result.
 */
package com.norvefen.cgm.keeplive.account_service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.utils.Logger;

/**
 * Description: 用来在onCreate方法中初始化Logger
 */
public class AccountSyncContentProvider extends ContentProvider {
    private static final String TAG = "AccountSyncContentProvider";

    @Override
    public boolean onCreate() {
        // The logger is set up with the provider's context before the first log call here, since
        // every method in this class logs through it.
        Logger.init(getContext());
        Logger.i(TAG, "onCreate");
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Logger.i(TAG, "query");
        // No cursor is ever produced, so any query gets null.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        Logger.i(TAG, "getType");
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Logger.i(TAG, "insert");
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        Logger.i(TAG, "delete");
        // Nothing is stored, so delete and update both report 0 rows affected.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        Logger.i(TAG, "update");
        return 0;
    }
}
