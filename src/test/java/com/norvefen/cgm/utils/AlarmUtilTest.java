/*
 * Drives AlarmUtil's decisions with a Setting and a Transmitter built in memory, checking which
 * glucose readings yield a notification and when voice read-out is allowed. The shared setting is
 * changed after AlarmUtil is built and during each case, so the tests rely on AlarmUtil reading it
 * at call time. Readings use the transmitter's objId as transId and the current time, so repeat
 * intervals and quiet hours are judged against now.
 */
package com.norvefen.cgm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** The alarm rules behind the alert settings: limit switches, repeat interval, quiet hours, severe low, voice read-out. */
@RunWith(RobolectricTestRunner.class)
public class AlarmUtilTest {
    /**
     * JUnit creates a new instance for each test, so every case starts from the values set in the
     * constructor.
     */
    final Setting setting = new Setting();
    final AlarmUtil alarms;

    public AlarmUtilTest() {
        Transmitter t = new Transmitter();
        t.name = "Anytime-T0001";
        t.objId = "t1";
        alarms = new AlarmUtil(t, setting);
        // High alerts on with a 30-minute repeat, low alerts off; these values hold at the start
        // of every case.
        setting.hyperglycemiaNotificationState = 1;
        setting.hyperglycemiaNotificationMinute = 30;
        setting.hypoglycemiaNotificationState = 0;
    }

    /**
     * Each call passes its own glucoseId so every reading counts as a new one; status and warn
     * choose the kind of alert.
     */
    static Glucose reading(int id, int status, int warn) {
        Glucose g = new Glucose();
        g.glucoseId = id;
        g.transId = "t1";
        g.time = new Date();
        g.GlucoseStatus = status;
        g.warnCode = warn;
        return g;
    }

    @Test
    public void limitAlertsFollowTheirSwitchAndRepeatInterval() {
        assertEquals("高血糖提醒", alarms.buildNotification(reading(20, 201, 0), alarms.transmitter).notificationTitle);
        // within the 30 minutes the high alert is not repeated
        assertNull(alarms.buildNotification(reading(21, 201, 0), alarms.transmitter));
        // the low alert is switched off
        assertNull(alarms.buildNotification(reading(22, 202, 0), alarms.transmitter));
    }

    @Test
    public void quietHoursMuteLimitAlertsOnTheirDaysButNeverTheSevereLow() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so minus one gives 0 to 6, the numbering
        // written into notDisturbDays here; (today + 1) % 7 wraps Saturday's 6 to 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        setting.notDisturbState = 1;
        setting.notDisturbConfig = "00:00-23:59";
        setting.notDisturbDays = String.valueOf(today);
        assertNull(alarms.buildNotification(reading(20, 201, 0), alarms.transmitter));
        // The reading with warn 2 still alerts during quiet hours, under the severe-low title.
        assertEquals("严重低血糖", alarms.buildNotification(reading(21, 202, 2), alarms.transmitter).notificationTitle);
        setting.notDisturbDays = String.valueOf((today + 1) % 7);
        // This passes only because the muted reading 20 did not start the 30-minute repeat window.
        assertEquals("高血糖提醒", alarms.buildNotification(reading(22, 201, 0), alarms.transmitter).notificationTitle);
    }

    @Test
    public void voiceReadOutNeedsItsSwitchAndSoundAndKeepsItsInterval() {
        setting.AutoVoicePlayConfig = 1;
        setting.AutoVoicePlayNotificationMinute = 15;
        setting.backgroundalarm = "1";
        assertTrue(alarms.canAutoSpeak());
        // vibration only while the app is in the background
        setting.backgroundalarm = "2";
        assertFalse(alarms.canAutoSpeak());
        setting.backgroundalarm = "1";
        // The last read-out was 10 minutes ago, so a 15-minute interval refuses it and a 10-minute
        // one allows it; an elapsed time equal to the interval counts as enough.
        PreferenceSource.set_last_sugar_voice_player_time(System.currentTimeMillis() - 10 * 60_000L);
        assertFalse(alarms.canAutoSpeak());
        setting.AutoVoicePlayNotificationMinute = 10;
        assertTrue(alarms.canAutoSpeak());
    }
}
