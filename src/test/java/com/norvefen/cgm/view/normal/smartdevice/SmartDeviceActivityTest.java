/*
 * Follows the path from Home's Mine tab to the smart-device hub and checks what the hub's
 * BgService does on start. The service scans once and leaves an unrelated advertising device
 * unconnected. With no meter bound, the glucose row shows a reminder dialog instead of opening a
 * screen.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.mine.Mine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartDeviceActivityTest {
    @Before
    public void setUp() throws Exception {
        BleHost.signedInWithBluetooth("13910450001");
    }

    /** Home → Mine → Smart devices opens the hub, whose meter service scans (and connects no other device); with no meter yet the glucose row shows the reminder. */
    @Test
    public void hubFromMineStartsMeterScan() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        BleHost.idle();
        Mine mine = (Mine) home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Mine).findFirst().get();
        // The hub entry is found by its title string, not by position, and its click listener is
        // invoked directly with a throwaway View.
        for (MineGroup group : mine.groupAdapter.groups) for (MineData item : group.getData())
            if (home.getString(R.string.smart_watch).equals(item.getTitle())) item.getOnclickListener().onClick(new View(home));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SmartDeviceActivity.class.getName(), next.getComponent().getClassName());

        // This instance is the one fed the hub's recorded start intent below, since Robolectric
        // does not start services itself.
        BgService service = BleHost.local(BgService.class);
        SmartDeviceActivity hub = Robolectric.buildActivity(SmartDeviceActivity.class, next).setup().get();
        BleHost.idle();
        Intent started = shadowOf(hub).getNextStartedService();
        assertEquals(BgService.class.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        // Exactly one scan must be active after the start, so a second start path or a leftover
        // scan would fail here.
        assertEquals(1, BleHost.scanner().getActiveScans().size());
        // Advertising a device that is not a meter must open no GATT connection, which shows the
        // scan result is filtered rather than connected blindly.
        assertTrue(shadowOf(BleHost.advertise("Kitchen Scale", "C0:11:22:33:44:50")).getBluetoothGatts().isEmpty());

        // A null intent means the row started no screen; the reminder dialog being added is what
        // the user sees instead.
        assertNull(BleHost.tapRow(hub, R.string.device_glucose_title));
        assertTrue(hub.remindDialog.isAdded());
    }
}
