package com.norvefen.cgm.view.normal.watch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le_device.zy_watch.ZyWatchManager;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanWatchTest {
    @Before
    public void setUp() throws Exception {
        BleHost.signedInWithBluetooth("13910450002");
    }

    /** Hub → watch → scan its QR code → confirm: the watch service scans and connects the watch with the code's MAC, no other; it shakes hands, writes the user's phone to an unbound watch, saves the binding and tells the watch of newer firmware. */
    @Test
    public void scannedWatchIsConnectedBoundAndToldOfNewFirmware() throws Exception {
        BleHost.local(com.norvefen.cgm.service.BgService.class);
        SmartDeviceActivity hub = Robolectric.buildActivity(SmartDeviceActivity.class).setup().get();
        Intent next = BleHost.tapRow(hub, R.string.device_watch_title);
        ActivityController<SmartWatch> page = Robolectric.buildActivity(SmartWatch.class, next).setup();
        SmartWatch watch = page.get();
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

        // The watch offers its data and update services; once ready the app shakes hands with the MAC-derived key.
        BleHost.offers(device, ZyWatchManager.OTA_ServiceUUID, ZyWatchManager.OTA_CharacterUUID);
        BluetoothGatt gatt = BleHost.connected(device, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, ZyWatchManager.WRITE_UUID);
        Flow.until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && shadowOf(gatt).getLatestWrittenBytes()[0] == 0x16);
        byte[] key = MessageDigest.getInstance("MD5").digest("665544332211acmemed".getBytes());
        assertArrayEquals(key, Arrays.copyOfRange(shadowOf(gatt).getLatestWrittenBytes(), 1, 17));
        // The watch accepts it: the app sets the watch's clock and asks its status.
        BleHost.notify(gatt, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, new byte[]{0x16, 0x00, 0x16});
        Flow.until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x05);
        // Its status carries no binding (all FF): the app writes this user's phone to it; the watch echoes it and the binding is saved.
        byte[] status = new byte[41];
        status[0] = 0x05;
        Arrays.fill(status, 29, 40, (byte) 0xFF);
        BleHost.notify(gatt, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, status);
        Flow.until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x02);
        byte[] bound = new byte[19];
        bound[0] = 0x02;
        System.arraycopy("13910450002".getBytes(), 0, bound, 1, 11);
        BleHost.notify(gatt, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, bound);
        Flow.until(scan::isFinishing);
        assertEquals("Anytime R2 112233445566", PreferenceSource.getZyWatchQrCode());
        // Back on the watch page the server offers firmware newer than the watch's 0.0.0: the connected watch is told.
        page.pause().stop().restart().start().resume();
        Flow.until(() -> shadowOf(gatt).getLatestWrittenBytes()[0] == 0x08);
        assertEquals(1, shadowOf(gatt).getLatestWrittenBytes()[1]);
    }
}
