package com.norvefen.cgm.view.normal.watch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le_device.zy_watch.ZyWatchManager;
import com.norvefen.bluetooth.le_device.zy_watch.command.CommandUtil;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.watch.WatchRepository;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;
import com.norvefen.cgm.vm.watch.WatchCGMController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanWatchTest {

    /** Hub → watch → scan its QR code → confirm: the watch service scans and connects the watch with the code's MAC, no other; it shakes hands, writes the user's phone to an unbound watch, saves the binding and tells the watch of newer firmware. */
    @Test
    public void scannedWatchIsConnectedBoundAndToldOfNewFirmware() throws Exception {
        BleHost.signedInWithBluetooth("13910450002");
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

    /** Watch page → update → confirm with a bound, connected watch: the firmware the server serves is downloaded and sent over the update characteristic (chip queried, erased, programmed frame by frame, verified, restarted); the page reports success. */
    @Test
    public void updateSendsTheServedFirmwareToTheConnectedWatch() throws Exception {
        BleHost.signedInWithBluetooth("13910450009");
        String qr = "Anytime R2 112233445577";
        assertTrue(new WatchRepository().userBindNorvefenWatch(qr, "0.0.0").blockingFirst().success); // as ScanWatch binds it
        BleHost.local(BleService.class);
        WatchCGMController.getInstance().startConnect(qr); // as Home connects the bound watch
        Flow.until(() -> !BleHost.scanner().getActiveScans().isEmpty());
        BluetoothDevice device = BleHost.advertise("Anytime R2", "77:55:44:33:22:11");
        UpdateChip chip = new UpdateChip();
        BluetoothGattService update = new BluetoothGattService(ZyWatchManager.OTA_ServiceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        update.addCharacteristic(chip);
        shadowOf(shadowOf(device).getBluetoothGatts().get(0)).addDiscoverableService(update);
        BleHost.connected(device, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, ZyWatchManager.WRITE_UUID);
        Flow.until(() -> WatchCGMController.getInstance().isConnected());

        SmartWatch watch = Robolectric.buildActivity(SmartWatch.class, new Intent(RuntimeEnvironment.getApplication(), SmartWatch.class)).setup().get();
        Flow.until(() -> watch.otaUpdateInfo != null);
        watch.updateWatchButton.performClick();
        Flow.until(() -> Flow.dialog(watch, WatchVersionUploadDialog.class) != null);
        Flow.dialog(watch, WatchVersionUploadDialog.class).getDialog().findViewById(R.id.btn_update).performClick();
        Flow.until(() -> Flow.dialog(watch, CommonDialog.class) != null);
        assertEquals(watch.getString(R.string.ota_update_success), Flow.dialog(watch, CommonDialog.class).getArguments().getString("title"));
        StringBuilder sent = new StringBuilder();
        ByteArrayOutputStream programmed = new ByteArrayOutputStream();
        for (byte[] c : chip.commands) {
            sent.append(String.format("%02x ", c[0]));
            if (c[0] == CommandUtil.CMD_PROGRAM) programmed.write(c, 4, c.length - 4);
        }
        assertEquals("84 81 80 80 80 80 80 82 82 82 82 82 83 ", sent.toString()); // 1000 bytes in frames of 240, programmed and verified
        byte[] firmware;
        try (InputStream in = new URL(ServiceGenerator.toServer(watch.otaUpdateInfo.Downurls)).openStream()) {
            firmware = in.readAllBytes();
        }
        assertArrayEquals(firmware, Arrays.copyOf(programmed.toByteArray(), firmware.length));
    }

    /** Watch page → update, then the page is recreated (e.g. turned) with the update dialog open → update: the update still runs to success. */
    @Test
    public void updateConfirmedAfterRecreateStillRuns() throws Exception {
        BleHost.signedInWithBluetooth("13910450021");
        String qr = "Anytime R2 112233445599";
        assertTrue(new WatchRepository().userBindNorvefenWatch(qr, "0.0.0").blockingFirst().success);
        BleHost.local(BleService.class);
        WatchCGMController.getInstance().startConnect(qr);
        Flow.until(() -> !BleHost.scanner().getActiveScans().isEmpty());
        BluetoothDevice device = BleHost.advertise("Anytime R2", "99:55:44:33:22:11");
        BluetoothGattService update = new BluetoothGattService(ZyWatchManager.OTA_ServiceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        update.addCharacteristic(new UpdateChip());
        shadowOf(shadowOf(device).getBluetoothGatts().get(0)).addDiscoverableService(update);
        BleHost.connected(device, ZyWatchManager.SERVICE_UUID, ZyWatchManager.NOTIFY_UUID, ZyWatchManager.WRITE_UUID);
        Flow.until(() -> WatchCGMController.getInstance().isConnected());

        ActivityController<SmartWatch> page = Robolectric.buildActivity(SmartWatch.class, new Intent(RuntimeEnvironment.getApplication(), SmartWatch.class)).setup();
        Flow.until(() -> page.get().otaUpdateInfo != null);
        page.get().updateWatchButton.performClick();
        Flow.until(() -> Flow.dialog(page.get(), WatchVersionUploadDialog.class) != null && Flow.dialog(page.get(), WatchVersionUploadDialog.class).getDialog() != null);
        SmartWatch watch = page.recreate().get();
        Flow.until(() -> Flow.dialog(watch, WatchVersionUploadDialog.class) != null && Flow.dialog(watch, WatchVersionUploadDialog.class).getDialog() != null);
        Flow.dialog(watch, WatchVersionUploadDialog.class).getDialog().findViewById(R.id.btn_update).performClick();
        Flow.until(() -> Flow.dialog(watch, CommonDialog.class) != null);
        assertEquals(watch.getString(R.string.ota_update_success), Flow.dialog(watch, CommonDialog.class).getArguments().getString("title"));
    }

    /** Watch page with a bound watch → exit → confirm: the watch is unbound and the page shows the scan button to bind another. */
    @Test
    public void unbindingTheWatchOffersTheScanAgain() throws Exception {
        BleHost.signedInWithBluetooth("13910450011");
        assertTrue(new WatchRepository().userBindNorvefenWatch("Anytime R2 112233445588", "0.0.0").blockingFirst().success);
        SmartWatch watch = Robolectric.buildActivity(SmartWatch.class, new Intent(RuntimeEnvironment.getApplication(), SmartWatch.class)).setup().get();
        Flow.until(() -> watch.onlineWatchInfo != null);
        assertEquals(View.GONE, watch.operaButton.getVisibility());
        watch.exitButton.performClick();
        Flow.until(() -> Flow.dialog(watch, CommonDialog.class) != null);
        Flow.dialog(watch, CommonDialog.class).getDialog().findViewById(R.id.btn_confirm).performClick();
        Flow.until(() -> watch.onlineWatchInfo == null);
        assertEquals(View.VISIBLE, watch.operaButton.getVisibility());
        assertEquals(watch.getString(R.string.scan), watch.operaButton.getText().toString());
    }

    /** The watch's update characteristic: keeps each command the app writes and holds the chip's answer for the read after it (image A at 0, 4 KB blocks, chip CH583; erase and verify succeed). */
    static class UpdateChip extends BluetoothGattCharacteristic {
        final List<byte[]> commands = new ArrayList<>();

        UpdateChip() {
            super(ZyWatchManager.OTA_CharacterUUID, PROPERTY_READ | PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE, PERMISSION_READ | PERMISSION_WRITE);
        }

        @Override
        public boolean setValue(byte[] value) {
            if (value == null || (value[0] & 0xF0) != 0x80) return super.setValue(value);
            commands.add(value);
            return super.setValue(value[0] == CommandUtil.CMD_IMAGE_INFO ? new byte[]{1, 0, 0, 0, 0, 0, 0x10, 2} : new byte[]{0});
        }
    }
}
