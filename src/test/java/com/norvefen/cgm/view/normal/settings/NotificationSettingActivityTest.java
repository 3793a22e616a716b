/*
 * Exercises the reminder settings: alert switches, repeat interval, signal-loss delay and quiet
 * hours, plus how mg/dL alarm thresholds are shown. Screens are opened through Home's Mine entry
 * or built directly, and their dialogs are driven by pick, which scrolls a wheel to a label, and
 * by quietHours, which fills and confirms the quiet-hours picker. Results are checked in the
 * stored Setting, through SyncUploadDAO, or by building notifications with AlarmUtil from the
 * saved Setting. hh and high supply hour labels and readings to the quiet-hours test.
 */
package com.norvefen.cgm.view.normal.settings;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.utils.AlarmUtil;
import com.norvefen.cgm.view.normal.settings.setting_dialog.BluetoothIntervalDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeSlotDialog;
import com.norvefen.cgm.view.normal.home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Native graphics mode makes Robolectric draw views with the real Android graphics code instead of
 * stubs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationSettingActivityTest {

    /** Mine → Reminder method → high alert; switching it off is stored and uploaded. */
    @Test
    public void highAlertSwitchedOffFromMineIsSavedAndUploaded() throws Exception {
        login();
        Home home = home(false);
        Intent intent = clickMine(home, home.getString(R.string.remind_way));
        // The Mine entry must lead to NotificationSettingActivity before its intent is opened.
        assertEquals(NotificationSettingActivity.class.getName(), intent.getComponent().getClassName());
        NotificationSettingActivity settings = open(intent);
        until(() -> settings.setting != null);
        Flow.shot(settings, "alert_settings");

        settings.binding.labelHighTipValue.performClick();
        HighGlucoseTipActivity high = opened(settings);
        // The high alert starts switched on, so one click turns it off.
        until(() -> high.setting != null && high.binding.switchButton.isChecked());
        high.binding.switchButton.performClick();
        SettingRepository repo = new SettingRepository();
        // Passes once the stored state is 0 and getSyncCount("setting") has dropped to 0.
        until(() -> repo.getSetting(PreferenceSource.getLoginId()).hyperglycemiaNotificationState == 0
                && new SyncUploadDAO().getSyncCount("setting") == 0);
    }

    /** The reminder switched on; back on the screen after the phone turned the app's notifications off, it stays on in storage. */
    @Test
    public void comingBackWithNotificationsOffKeepsTheStoredSwitch() throws Exception {
        login();
        Home home = home(false);
        // The controller is kept so that the screen can later be paused and resumed like a real
        // return to the app.
        ActivityController<NotificationSettingActivity> c = Robolectric.buildActivity(NotificationSettingActivity.class,
                clickMine(home, home.getString(R.string.remind_way))).setup();
        NotificationSettingActivity settings = c.get();
        until(() -> settings.setting != null);
        settings.notificationSwitch.performClick();
        SettingRepository repo = new SettingRepository();
        // The switch is confirmed on in storage before the phone turns notifications off, so the
        // later assert tests whether it is kept.
        until(() -> repo.getSetting(PreferenceSource.getLoginId()).isNotificationEnabled());

        shadowOf(settings.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Pausing and resuming runs the screen's resume path, which reads the system notification
        // state again.
        c.pause().resume();
        until(() -> !settings.notificationSwitch.isChecked()); // shown off while the phone has them off
        // Gives any delayed write time to run, so the storage check cannot pass just because that
        // write had not happened yet.
        idle(500);
        assertTrue(repo.getSetting(PreferenceSource.getLoginId()).isNotificationEnabled());
    }

    /** A mg/dL user's alert summary shows the alarm thresholds (3.5 and 11.0 mmol/L as 63 and 198 mg/dL), not the targets. */
    @Test
    public void mgAlertSummaryShowsTheAlarmThresholds() throws Exception {
        login();
        SettingRepository repo = new SettingRepository();
        Setting setting = repo.getSetting(PreferenceSource.getLoginId());
        setting.unit = enumUnit.MG.getId();
        // 3.5 and 11.0 mmol/L times 18 give 63 and 198 mg/dL. The alarm values are set apart from
        // the targets so the labels show which of the two they used.
        setting.alarm_hypoglycemia_mm = 3.5f;
        setting.alarm_hyperglycemia_mm = 11.0f;
        repo.saveSetting(setting);
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The label is checked only once it starts with "<", that is, once its text has been
        // filled in.
        until(() -> settings.setting != null && settings.binding.labelLowTipValue.getText().toString().startsWith("<"));
        // The label's actual text is passed as the failure message.
        assertTrue(settings.binding.labelLowTipValue.getText().toString(), settings.binding.labelLowTipValue.getText().toString().startsWith("<63mg/dL"));
        assertTrue(settings.binding.labelHighTipValue.getText().toString(), settings.binding.labelHighTipValue.getText().toString().startsWith(">198mg/dL"));
    }

    /** A mg/dL user's low alert screen shows the alarm threshold (3.5 mmol/L as 63 mg/dL) as its range, not the target. */
    @Test
    public void mgLowAlertRangeShowsTheAlarmThreshold() throws Exception {
        login();
        SettingRepository repo = new SettingRepository();
        Setting setting = repo.getSetting(PreferenceSource.getLoginId());
        setting.unit = enumUnit.MG.getId();
        setting.alarm_hypoglycemia_mm = 3.5f;
        repo.saveSetting(setting);
        LowGlucoseTipActivity low = Robolectric.buildActivity(LowGlucoseTipActivity.class).setup().get();
        until(() -> low.setting != null);
        // 3.5 mmol/L × 18 = 63, shown with a "<" prefix and the unit.
        assertEquals("<63mg/dL", low.binding.textviewRange.getText().toString());
    }

    /** A finger's pick of the label on a picker's wheel. */
    static void pick(NumberPickerView picker, String label) {
        // The label's position in the wheel's displayed values; -1 if the wheel does not offer it.
        int i = Arrays.asList(picker.getDisplayedValues()).indexOf(label);
        assertTrue(label, i >= 0);
        // smoothScrollToValue takes a value, not an index, so the index is offset by the minimum.
        // With a minimum of 1, a label at index 3 is value 4.
        picker.smoothScrollToValue(picker.getMinValue() + i);
    }

    static String hh(int hour) {
        // Adding 24 before the modulo wraps hours outside 0–23 into the day: -1 becomes "23", 25
        // becomes "01" and 9 becomes "09". Hours below -24 would still come out negative.
        return String.format("%02d", (hour + 24) % 24);
    }

    /** Quiet hours from the screen's picker: start and end hour (":00"). */
    static void quietHours(NotificationSettingActivity settings, int from, int to) {
        settings.binding.textviewDisturbTimeValue.performClick();
        // The dialog is only looked up after the click that opens it.
        TimeSlotDialog slot = find(settings, TimeSlotDialog.class);
        // Each wheel gets a zero-padded hour label from hh and the minute label "00", so the
        // stored period has the form "HH:00-HH:00".
        pick(slot.binding.numberpickerStartHour, hh(from));
        pick(slot.binding.numberpickerStartMinute, "00");
        pick(slot.binding.numberpickerEndHour, hh(to));
        pick(slot.binding.numberpickerEndMinute, "00");
        Flow.shot(settings, "reminder_quiet_hours");
        slot.binding.textviewEnsure.performClick();
        // Waits until the dialog's view is gone, that is, until it has been dismissed after
        // saving.
        until(() -> slot.getView() == null);
    }

    /** Mine → Reminder: a repeat interval and quiet hours set on the pickers; a high reading is held inside the quiet hours and alerts outside them, then waits out the interval. */
    @Test
    public void repeatIntervalAndQuietHoursDecideWhetherAHighReadingAlerts() throws Exception {
        login();
        Home home = home(false);
        NotificationSettingActivity settings = open(clickMine(home, home.getString(R.string.remind_way)));
        until(() -> settings.setting != null);
        SettingRepository repo = new SettingRepository();

        settings.binding.labelHighTipValue.performClick();
        HighGlucoseTipActivity high = opened(settings);
        until(() -> high.setting != null);
        high.binding.textviewInterval.performClick();
        TimeIntervalDialog interval = find(high, TimeIntervalDialog.class);
        // A left wheel of 1 and a right wheel of 30 form a 90-minute repeat interval, as the wait
        // below confirms.
        pick(interval.binding.numberpickerLeft, "1");
        pick(interval.binding.numberpickerRight, "30");
        Flow.shot(high, "reminder_interval");
        interval.binding.textviewEnsure.performClick();
        until(() -> repo.getSetting(PreferenceSource.getLoginId()).hyperglycemiaNotificationMinute == 90);

        settings.binding.labelBleValue.performClick();
        BluetoothDisconnectTipActivity ble = opened(settings);
        // The range text is filled only after the stored delay has loaded; tapping earlier would
        // open the dialog on nothing.
        until(() -> ble.viewBinding.textviewRange.getText().length() > 0);
        ble.viewBinding.textviewRange.performClick();
        BluetoothIntervalDialog range = find(ble, BluetoothIntervalDialog.class);
        // The signal-loss wheel labels carry the minute2 unit after the number.
        pick(range.binding.numberpickerLeft, "20" + ble.getString(R.string.minute2));
        Flow.shot(ble, "reminder_signal_loss_delay");
        range.binding.textviewEnsure.performClick();
        until(() -> repo.getSetting(PreferenceSource.getLoginId()).bluetoothConfig == 20);

        // The quiet hours are set around the current hour, so the test works at whatever time it
        // runs.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        settings.binding.switchDisturb.performClick();
        // The period runs from one hour before to two hours after the current hour, so now falls
        // inside it. Near midnight it wraps: at 23 it is 22:00-01:00.
        quietHours(settings, hour - 1, hour + 2);
        Setting set = repo.getSetting(PreferenceSource.getLoginId());
        assertEquals(1, set.notDisturbState);
        assertEquals(hh(hour - 1) + ":00-" + hh(hour + 2) + ":00", set.notDisturbConfig);
        // objId "t1" matches the transId that high gives each reading.
        Transmitter t = new Transmitter();
        t.name = "Anytime-T0001";
        t.objId = "t1";
        // Inside the quiet hours, buildNotification returns null for the reading.
        assertNull(new AlarmUtil(t, set).buildNotification(high(21), t));

        quietHours(settings, hour + 3, hour + 4); // reopened on the stored period
        set = repo.getSetting(PreferenceSource.getLoginId());
        // With now outside the new period, the reading produces a notification with this title.
        assertEquals("高血糖提醒", new AlarmUtil(t, set).buildNotification(high(22), t).notificationTitle);
        // A second reading right after the first gets null, because the 90-minute repeat interval
        // has not passed since the first alert.
        assertNull(new AlarmUtil(t, set).buildNotification(high(23), t));
    }

    /**
     * Each call needs its own id so the alert logic sees separate readings. The reading is stamped
     * with the current time, so it falls wherever the current hour sits relative to the quiet
     * hours.
     */
    static Glucose high(int id) {
        Glucose g = new Glucose();
        g.glucoseId = id;
        g.transId = "t1";
        g.time = new Date();
        g.GlucoseStatus = 201;
        return g;
    }
}
