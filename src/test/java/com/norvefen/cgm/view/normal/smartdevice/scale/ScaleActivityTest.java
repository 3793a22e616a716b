package com.norvefen.cgm.view.normal.smartdevice.scale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.R;
import com.norvefen.cgm.service.BgService;
import com.norvefen.cgm.service.ScaleService;
import com.norvefen.cgm.view.normal.smartdevice.SmartDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScaleActivityTest {
    @Before
    public void setUp() throws Exception {
        BleHost.signedInWithBluetooth("13910450003");
    }

    /**
     * Hub → scale → measure with no scale bound opens binding, which scans for the scale. The scale is
     * heard and matched, but the scale SDK's licence (placeholder keys, config not decoded) knows no
     * model, so no scale is taken and nothing connects.
     */
    @Test
    public void bindingScansForTheScaleUntilTheSdkLicenceStopsIt() {
        BleHost.local(BgService.class);
        SmartDeviceActivity hub = Robolectric.buildActivity(SmartDeviceActivity.class).setup().get();
        Intent next = BleHost.tapRow(hub, R.string.norvefen_scale);
        ScaleService service = BleHost.local(ScaleService.class);
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class, next).setup().get();
        BleHost.idle();
        scale.findViewById(R.id.textview_measure).performClick();
        next = shadowOf(scale).getNextStartedActivity();
        assertEquals(BindScale.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(BindScale.class, next).setup();
        BleHost.idle();
        assertEquals(1, BleHost.scanner().getActiveScans().size());
        BluetoothDevice device = BleHost.advertise("Norvefen Smart Scale", "CF:E6:21:00:00:01");
        assertTrue(BleHost.scanner().getActiveScans().isEmpty());
        assertNull(service.scale);
        assertTrue(shadowOf(device).getBluetoothGatts().isEmpty());
    }
}
