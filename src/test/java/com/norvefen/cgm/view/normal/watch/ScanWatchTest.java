package com.norvefen.cgm.view.normal.watch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanWatchTest {
    @Before
    public void setUp() throws Exception {
        BleHost.signedInWithBluetooth("13910450002");
    }

    /** Hub → watch → scan its QR code → confirm: the watch service scans and connects the watch with the code's MAC, no other. */
    @Test
    public void scannedWatchCodeScansForAndConnectsTheWatch() throws Exception {
        BleHost.local(com.norvefen.cgm.service.BgService.class);
        SmartDeviceActivity hub = Robolectric.buildActivity(SmartDeviceActivity.class).setup().get();
        Intent next = BleHost.tapRow(hub, R.string.device_watch_title);
        SmartWatch watch = Robolectric.buildActivity(SmartWatch.class, next).setup().get();
        watch.findViewById(R.id.tv_opera).performClick();
        next = shadowOf(watch).getNextStartedActivity();
        assertEquals(ScanWatch.class.getName(), next.getComponent().getClassName());

        BleService service = BleHost.local(BleService.class);
        ScanWatch scan = Robolectric.buildActivity(ScanWatch.class, next).setup().get();
        scan.onSuccess(new MPScanResult("Anytime R2 112233445566"));
        Flow.until(() -> scan.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getSimpleName()) != null);
        DialogFragment confirm = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getSimpleName());
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        BleHost.idle();
        assertEquals(1, BleHost.scanner().getActiveScans().size());

        BluetoothDevice other = BleHost.advertise("Anytime R2", "66:55:44:33:22:10");
        BluetoothDevice device = BleHost.advertise("Anytime R2", "66:55:44:33:22:11");
        BleHost.idle();
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
    }
}
