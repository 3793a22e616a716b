/*
 * Robolectric test with a paused main looper, in which a glucose reading above the limit raises
 * the limit tip over Home and is listed among the reminder records. It builds a wearing session of
 * readings, marks the latest one with a status and a reminder log, and fires AlarmUtil for it. It
 * then waits for the tip's glucose and for the record list's data before asserting, since both
 * arrive after asynchronous work.
 */
package com.norvefen.cgm.view.normal.tip;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodWarningRemindLogRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.remind.BloodWarningRemindLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LimitTipTest {

    /** A high reading pops the limit tip up over Home, and Mine → Reminder records lists it. */
    @Test
    public void highReadingPopsUpTheLimitTipAndIsListedInTheRecords() throws Exception {
        login();
        Date now = new Date();
        // This gives a transmitter with two hours of readings ending now, each with a value of
        // 15.0.
        Transmitter t = Worn.ct5(new Date(now.getTime() - 2 * 3600_000L), now, i -> 15.0);
        GlucoseRepository glucoses = new GlucoseRepository();
        Glucose high = glucoses.getLatestGlucoseByTransId(t.objId);
        // The latest reading is given status 201 and saved locally only, so no upload is involved.
        high.GlucoseStatus = 201;
        glucoses.saveGlucoseLocalOnly(high, PreferenceSource.getLoginId());
        // what the CGM handler keeps for a high reading
        BloodWarningRemindLog log = new BloodWarningRemindLog();
        log.objId = "log1";
        log.UserUID = PreferenceSource.getLoginId();
        // The log points at the reading through its glucoseId and time; the records page lists
        // entries built from such logs.
        log.glucoseId = String.valueOf(high.glucoseId);
        log.RemindTime = high.time;
        log.RemindTypeCode = "01";
        log.BloodValue = "15.0";
        new BloodWarningRemindLogRepository().saveOrUpdate(log);

        Home home = home(false);
        // The alarm is raised with this user's saved settings for the marked reading, after Home
        // is already running.
        new AlarmUtil(t, new SettingRepository().getSetting(PreferenceSource.getLoginId())).alarm(high);
        LimitTip tip = Flow.follow(home, LimitTip.class);
        // The tip is open before its reading has been delivered, so the test waits before checking
        // its text.
        until(() -> tip.glucose != null);
        assertEquals("15.0", tip.binding.textviewGlucose.getText().toString());
        assertEquals(tip.getString(R.string.high_glucose_tip), tip.binding.textviewTitle.getText().toString());

        BloodWarningRemindLogActivity records = open(clickMine(home, home.getString(R.string.remind_record)));
        // The records arrive asynchronously. The first group's first entry must carry the
        // high-glucose label.
        until(() -> !records.dataList.isEmpty());
        assertEquals("高血糖", records.dataList.get(0).mBloodRemindData.get(0).remindStr);
    }
}
