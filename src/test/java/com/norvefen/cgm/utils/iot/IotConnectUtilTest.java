package com.norvefen.cgm.utils.iot;

import static org.junit.Assert.assertTrue;

import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.SyncUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IotConnectUtilTest {
    @Rule
    public SignedIn user = new SignedIn("13800000036");

    /** Every REST sync step succeeds, and the phone registers as an IoT device and logs in to the MQTT broker. */
    @Test
    public void syncsOverRestAndConnectsToTheBroker() throws Exception {
        List<SyncRet> steps = SyncUtil.getInstance().syncData().toList().blockingGet();
        for (SyncRet step : steps) assertTrue(step.table + " failed", step.success);

        IotConnectUtil.getInstance().onDestroy(); // the last test's app left its client behind
        IotMqttClient.instance = null;
        PreferenceSource.initSingleDevcieId(); // as Startup does
        IotConnectUtil.getInstance().init();
        boolean connected = false;
        for (int i = 0; i < 100 && !connected; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            connected = IotMqttClient.instance != null && IotMqttClient.instance.isConnected();
        }
        assertTrue("not connected to the broker", connected);
    }
}
