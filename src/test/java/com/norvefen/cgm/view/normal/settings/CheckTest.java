/*
 * Drives the keep-alive permission check from start to finish under Robolectric. A logged-in user
 * with an hour of sensor data opens Home, and asked searches the fragment tree for the keep-alive
 * dialog, whose confirm button leads to the Check screen. batteryRow then reads the
 * battery-optimization row from Check's list adapter twice: before and after the shadow
 * PowerManager reports that the app ignores battery optimizations. With the looper paused, posted
 * work only runs while a step waits in until.
 */
package com.norvefen.cgm.view.normal.settings;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.adapter.PermissionCheckAdapter;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/**
 * With the paused looper, the main thread runs posted work only when a test idles or waits, so
 * each asynchronous step is followed by an until.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckTest {

    /** A warming-up sensor asks for the keep-alive check; its battery row follows the system setting. */
    @Test
    public void warmUpAsksForTheKeepAliveCheckWhoseBatteryRowFollowsTheSystem() throws Exception {
        login();
        Date now = new Date();
        // Worn.ct5 is given the window from one hour ago to now and a value of 6.0 for every
        // index.
        Worn.ct5(new Date(now.getTime() - 3600_000L), now, i -> 6.0);
        CheckKeepAliveDialog.show = false; // its "showing" flag outlives the app of an earlier test in this JVM
        Home home = home(false);
        CheckKeepAliveDialog[] ask = new CheckKeepAliveDialog[1];
        // The one-slot array lets the lambda hand the dialog it finds back to the test, because a
        // lambda can only capture effectively final locals. Waiting for binding as well means the
        // dialog's views exist before they are clicked.
        until(() -> (ask[0] = asked(home.getSupportFragmentManager())) != null && ask[0].binding != null);
        ask[0].binding.textviewEnsure.performClick();
        Check check = Flow.follow(home, Check.class);
        // Before anything is granted, the row must report TYPE_FAIL.
        assertEquals(PermissionCheckAdapter.TYPE_FAIL, batteryRow(check).type);
        batteryRow(check).onclicklistener.onClick(check.getWindow().getDecorView());
        // A click on the failing row must start the system request to ignore battery
        // optimizations.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(check).getNextStartedActivity().getAction());

        // The shadow PowerManager now reports the package as ignoring optimizations, which is the
        // state the user would have granted in the system screen.
        shadowOf((PowerManager) check.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(check.getPackageName(), true);
        // The check button makes Check read the rows again, so the same row now reports
        // TYPE_SUCCESS.
        check.findViewById(R.id.textview_check).performClick();
        assertEquals(PermissionCheckAdapter.TYPE_SUCCESS, batteryRow(check).type);
    }

    /** The dialog the activation page (inside Monitor) shows. */
    static CheckKeepAliveDialog asked(FragmentManager fm) {
        // Searches depth-first in list order and returns the first match at any nesting depth, or
        // null when no fragment is one.
        for (Fragment f : fm.getFragments()) {
            // Child managers are read only for added fragments, because androidx throws
            // IllegalStateException for a fragment that is not attached.
            CheckKeepAliveDialog d = f instanceof CheckKeepAliveDialog ? (CheckKeepAliveDialog) f : f.isAdded() ? asked(f.getChildFragmentManager()) : null;
            if (d != null) return d;
        }
        return null;
    }

    static PermissionCheckAdapter.PermissionCheckData batteryRow(Check check) {
        // The rows come from the adapter behind recyclerview_auto, not from the views, so rows
        // scrolled off screen are still found.
        PermissionCheckAdapter rows = (PermissionCheckAdapter) ((RecyclerView) check.findViewById(R.id.recyclerview_auto)).getAdapter();
        for (PermissionCheckAdapter.PermissionCheckData d : rows.permissionItems)
            if (d.permission.equals(check.getString(R.string.ignore_battery_optimization))) return d;
        throw new AssertionError("no battery row");
    }
}
