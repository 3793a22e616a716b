package com.norvefen.cgm.view.normal.home.bp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;

import com.norvefen.bluetooth.le.constants.Characteristic;
import com.norvefen.bluetooth.le.constants.Service;
import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.service.BpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BpRecordTest {
    @Before
    public void setUp() throws Exception {
        Flow.device("phoneBp"); // one install for every case, so the second login is not taken for another phone
        BleHost.signedInWithBluetooth("13910450005");
    }

    /** The record screen (nothing in the app opens it) starts the monitor service; a monitor it hears is connected, its reading fills the form and its battery level is passed on. */
    @Test
    public void monitorReadingFillsTheRecordForm() {
        BpService service = BleHost.local(BpService.class);
        BpRecord record = Robolectric.buildActivity(BpRecord.class).setup().get();
        BleHost.idle();
        service.onStartCommand(shadowOf(record).getNextStartedService(), 0, 1);
        assertEquals(1, BleHost.scanner().getActiveScans().size());

        BluetoothDevice monitor = BleHost.advertise("Norvefen BP-B11", "C0:11:22:33:44:57");
        BleHost.offers(monitor, Service.BATTERY, Characteristic.BATTERY_LEVEL);
        BluetoothGatt gatt = BleHost.connected(monitor, Service.BLOOD_PRESSURE, Characteristic.BLOOD_PRESSURE_MEASUREMENT);
        assertEquals("C0:11:22:33:44:57", record.binding.layoutBp.textviewMac.getText().toString());
        // flags: mmHg, pulse present; 120/80, mean 93, pulse 72
        BleHost.notify(gatt, Service.BLOOD_PRESSURE, Characteristic.BLOOD_PRESSURE_MEASUREMENT,
                new byte[]{0x04, 120, 0, 80, 0, 93, 0, 72, 0});
        assertEquals("120", record.binding.edittextSbp.getText().toString());
        assertEquals("80", record.binding.edittextDbp.getText().toString());
        assertEquals("72", record.binding.edittextPr.getText().toString());
        // the monitor's battery level reaches the service's listeners
        BleHost.notify(gatt, Service.BATTERY, Characteristic.BATTERY_LEVEL, new byte[]{87});
        BpState battery = (BpState) MessageSender.getHistory("BpState");
        assertEquals(BpState.BATTERY, battery.newState);
        assertEquals(87, battery.extras);
    }

    /** A monitor bound by its typed code opens the unbind page; the code screen, recreated meanwhile, still reports the bound monitor when that page is left. */
    @Test
    public void recreatedCodeScreenReportsTheBoundMonitor() {
        ActivityController<ManualInputBpCode> controller = Robolectric.buildActivity(ManualInputBpCode.class).setup();
        ManualInputBpCode input = controller.get();
        input.snEditText.setText("BP20240001");
        input.binding.textviewEnsure.performClick();
        Flow.until(() -> shadowOf(input).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult unbind = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(UnbindBp.class.getName(), unbind.intent.getComponent().getClassName());

        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        ManualInputBpCode recreated = Robolectric.buildActivity(ManualInputBpCode.class).setup(saved).get();
        recreated.getActivityResultRegistry().dispatchResult(unbind.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(recreated.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        assertEquals("BP20240001", shadowOf(recreated).getResultIntent().getStringExtra("sn"));
    }
}
