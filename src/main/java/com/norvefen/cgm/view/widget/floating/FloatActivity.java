/*
 * Hands an overlay-permission request to a short-lived activity. launch stores the listener
 * statically and starts this activity in a new task. onCreate opens the system overlay settings
 * for this package, and onActivityResult reports onSuccess or onDenied from Util.hasPermission,
 * then clears the listener and finishes. Only one request can be pending, since a later launch
 * replaces the stored listener.
 */
package com.norvefen.cgm.view.widget.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.norvefen.cgm.view.widget.floating.overlay.PermissionListener;

/**
 * Transfer Activity for requesting floating view permission.
 */
public class FloatActivity extends Activity {

    /**
     * Static so the started activity can reach the caller's listener; set to null after each
     * result.
     */
    public static PermissionListener callback;

    public static synchronized void launch(Context context, PermissionListener callback) {
        FloatActivity.callback = callback;
        Intent intent = new Intent(context, FloatActivity.class);
        // Needed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // resultCode is ignored; onActivityResult checks the permission itself instead.
        startActivityForResult(intent, 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && callback != null) {
            if (Util.hasPermission(this)) callback.onSuccess();
            else callback.onDenied();
        }
        // Cleared even when no callback ran, so a stale listener is never reused.
        callback = null;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission();
        }
    }
}
