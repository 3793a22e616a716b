package com.norvefen.cgm.utils.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.SignedIn;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.AiRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.utils.SyncUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IotConnectUtilTest {
    @Rule
    public SignedIn user = new SignedIn("13800000036");

    /**
     * Every REST sync step succeeds; the phone registers as an IoT device, logs in to the MQTT broker, registers the
     * worn sensor and sends its readings up (batch_measure); an AI report made afterwards counts them, and a reinstall
     * pulls them back.
     */
    @Test
    public void wornSensorsReadingsGoUpOverMqttAndComeBackAfterAReinstall() throws Exception {
        PreferenceSource.initSingleDevcieId(); // as Startup does
        long now = System.currentTimeMillis();
        Transmitter t = Worn.ct5(new Date(now - 10 * 3600_000L), new Date(now), i -> 5 + i % 3); // readings 0..120
        List<SyncRet> steps = SyncUtil.getInstance().syncData().toList().blockingGet();
        for (SyncRet step : steps) assertTrue(step.table + " failed", step.success);

        IotConnectUtil.getInstance().onDestroy(); // the last test's app left its client behind
        IotMqttClient.instance = null;
        IotConnectUtil.getInstance().init();
        SyncRepository sync = new SyncRepository();
        Flow.until(() -> sync.getSyncGlucoseCount() == 0); // each reading acknowledged by the server
        AiRepository ai = new AiRepository();
        String report = ai.createAiReport(t.objId, "").blockingFirst().data;
        assertTrue(ai.getAiReportDetail(report).blockingFirst().data.overview.paragraph.startsWith("共121个有效读数"));

        IotConnectUtil.getInstance().onDestroy();
        assertTrue(new UserRepository().logout().blockingFirst().success);
        ObjectBox.get().removeAllObjects();
        SharedPreferencesUtil.clear(RuntimeEnvironment.getApplication());
        Flow.fresh();
        ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME = 0; // a new process has pulled no readings yet
        Flow.login(user.tel);
        SyncUtil.getInstance().syncData().blockingSubscribe();
        assertEquals(121, new GlucoseRepository().getAllGlucoses(t.objId).size());
    }
}
