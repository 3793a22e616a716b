/*
 * Drives the manual glucose-meter serial screen against the test server: each test starts from a
 * reset, served and logged-in state, then types a serial, confirms, waits for the bind reply and
 * checks that the next screen opens with that serial.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.norvefen.cgm.BleHost;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ManualInputGlucoseMeterCodeTest {
    @Before
    public void setUp() throws Exception {
        // Reset comes before the server and the login, so every test begins from the same state in
        // that order.
        Flow.fresh();
        Flow.server();
        Flow.login("13910450007");
    }

    /** A 4G meter's serial typed in is bound on the server, and the bound-meter page opens for it. */
    @Test
    public void typedSerialBindsTheFourGMeter() {
        ManualInputGlucoseMeterCode input = Robolectric.buildActivity(ManualInputGlucoseMeterCode.class).setup().get();
        ((EditText) input.findViewById(R.id.edittext)).setText("BGM4G0001");
        input.findViewById(R.id.textview_ensure).performClick();
        // The bind reply arrives asynchronously under the paused looper, so the test polls until
        // the activity holds it.
        Flow.until(() -> input.bindResponse != null);
        // Two seconds of main-looper time let work posted after the reply, including the start of
        // the next screen, run before that screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(UnbindGlucoseMeter.class.getName(), next.getComponent().getClassName());
        assertEquals("BGM4G0001", next.getStringExtra("sn"));
    }
}
