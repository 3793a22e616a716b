package com.norvefen.cgm.view.care.home;

import static com.norvefen.cgm.Flow.until;
import static com.norvefen.cgm.view.normal.home.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointD;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.SyncUploadDAO;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.view.care.home.analysis.GlucoseReportCare;
import com.norvefen.cgm.view.care.home.mine.MineCare;
import com.norvefen.cgm.view.care.home.monitor.DataFragmentCT3Care;
import com.norvefen.cgm.view.care.home.monitor.DataFragmentCT4Care;
import com.norvefen.cgm.view.care.settings.GlucoseCriteriaCareActivity;
import com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity;
import com.norvefen.cgm.view.care.share.NewRelativeShareCareActivity;
import com.norvefen.cgm.view.normal.dialog.TrendHelpDialog;
import com.norvefen.cgm.view.normal.home.guide.ct3.SeparateTransmitter;
import com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT4;
import com.norvefen.cgm.view.normal.dialog.activity.ActivityDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.dialog.version.VersionUpdateCare;
import com.norvefen.cgm.view.dialog.version.VersionUploadDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CareModeTest {

    /** Mine → Care mode → turn on; back on Home the tabs are rebuilt for care mode and the setting is uploaded. */
    @Test
    public void careModeTurnedOnFromMineRebuildsHome() throws Exception {
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(false);
        Intent intent = clickMine(home, home.getString(R.string.care_mode));
        CareMode care = open(intent);
        until(() -> care.ensureButton.getVisibility() == android.view.View.VISIBLE && care.willOn);
        care.ensureButton.performClick();
        care.onBackPressed();
        ShadowActivity result = shadowOf(care);
        shadowOf(home).receiveResult(intent, result.getResultCode(), result.getResultIntent());

        assertTrue(home.careMode);
        assertEquals(1, home.binding.bottomNavigation.getType());
        home.selectNavigationTab(Home.FRAGMENT_MINE);
        until(() -> home.getSwitchFragment() instanceof MineCare && home.getSwitchFragment().getView() != null);
        ActivityDialog promo = Flow.dialog(home, ActivityDialog.class);
        if (promo != null) promo.dismiss();
        Flow.shot(home, "home_care");
        until(() -> new SettingRepository().getSetting(PreferenceSource.getLoginId()).isOpenCareMode()
                && new SyncUploadDAO().getSyncCount("setting") == 0);
    }

    /**
     * Care-mode Monitor picks the care page of the worn series: CT3 reads the latest glucose aloud and opens the
     * trend help; CT4's serial row opens the CT4 device page, and its unbinding the guide to take the transmitter
     * off; Mine's share entry opens the care share page.
     */
    @Test
    public void careMonitorShowsTheCt3AndCt4Pages() throws Exception {
        login();
        Date now = new Date();
        Worn.sensor("SN2612345678", new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(true);
        DataFragmentCT3Care ct3 = find(home, DataFragmentCT3Care.class);
        assertEquals(DataFragmentCT3Care.class, ct3.getClass());
        until(() -> ct3.lastGlucose != null && ct3.setting != null);
        ct3.getViewBinding().imageviewBroadcast.performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the system's speech engine is up
        until(() -> engine.getLastSpokenText() != null);
        assertTrue(engine.getLastSpokenText().contains("6.5"));
        ct3.getViewBinding().imageviewHelp.performClick();
        find(home, TrendHelpDialog.class);
        Flow.shot(home, "monitor_ct3_care");
        NewRelativeShareCareActivity share = open(clickMine(home, home.getString(R.string.cgm_share)));
        Flow.shot(share, "share_care");

        login();
        Worn.sensor("SN7612345678", new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home4 = home(true);
        DataFragmentCT4Care ct4 = find(home4, DataFragmentCT4Care.class);
        Flow.shot(home4, "monitor_ct4_care");
        ct4.getViewBinding().constraintlayoutSn.performClick();
        UnbindTransmitterCT4 device = opened(home4);
        assertEquals(home4.getString(R.string.cgm_device), device.titleView.getText().toString());
        MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(9)); // the sensor is unbound
        assertTrue(opened(home4) instanceof SeparateTransmitter);
    }

    /** The CT3 care monitor with readings of 14.2 tops its glucose axis at 15 and labels it every 3 (0, 3, ..., 15). */
    @Test
    public void careCt3AxisUpTo15IsLabelledEveryThree() throws Exception {
        login();
        Date now = new Date();
        Worn.sensor("SN2612345678", new Date(now.getTime() - 3 * 3600_000L), now, i -> 14.2);
        Home home = home(true);
        DataFragmentCT3Care ct3 = find(home, DataFragmentCT3Care.class);
        AxisBase axis = ct3.getViewBinding().linechart.getAxisLeft();
        until(() -> ct3.lastGlucose != null && ct3.setting != null && axis.getAxisMaximum() == 15f);
        assertEquals(6, axis.getLabelCount());
    }

    /**
     * A finger held on the CT3 care curve looks the touched reading up once; the redraw that shows the
     * answer asks for no new lookup and redraw.
     */
    @Test
    public void careCt3HeldCurvePointIsLookedUpOnce() throws Exception {
        login();
        Date now = new Date();
        Worn.sensor("SN2612345678", new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(true);
        DataFragmentCT3Care ct3 = find(home, DataFragmentCT3Care.class);
        until(() -> ct3.lastGlucose != null && ct3.setting != null);
        LineChart chart = ct3.getViewBinding().linechart;
        Entry e = ct3.chartData.getBgDataSet().getEntryForIndex(ct3.chartData.getBgDataSet().getEntryCount() / 2);
        MPPointD p = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(e.getX(), e.getY());
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) p.x, (float) p.y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (float) p.x + 30, (float) p.y, 0));
        Canvas frame = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(frame);
        until(() -> chart.isDirty() && ct3.getViewBinding().textviewMarker.getText().toString().contains("6.5"));
        chart.draw(frame);
        idle(500);
        assertFalse(chart.isDirty());
    }

    /** With care mode on in the stored setting, Home's version check after the first sync offers the release in the care layout. */
    @Test
    public void careModeVersionCheckShowsTheCareUpdate() throws Exception {
        Flow.device("phoneV"); // as the launcher gives this install its single-device id
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        SettingRepository settings = new SettingRepository();
        com.norvefen.cgm.data.model.local.Setting setting = settings.getSetting(PreferenceSource.getLoginId());
        setting.EnableCareMode = "1";
        settings.saveSetting(setting);
        String current = Flow.server().appVersion;
        Flow.server().appVersion = "3.9.0.0";
        try {
            Home home = home(true);
            networkUp();
            until(PreferenceSource::hasSyncSuccessed); // the first sync, then the version check
            VersionUpdateCare update = find(home, VersionUpdateCare.class);
            assertTrue(update.getViewBinding().title.getText().toString().contains("3.9.0.0"));
            Flow.shot(home, "version_care");
            // close with "don't remind" keeps this release from the next automatic check
            update.getViewBinding().cbNoTip.setChecked(true);
            update.getViewBinding().btnCancel.performClick();
            assertEquals("3.9.0.0", PreferenceSource.getNotTipVersionUpdate());
        } finally {
            Flow.server().appVersion = current;
        }
    }

    /** Care glucose targets for a user with no diabetes type on record: OK saves the moved high target and closes. */
    @Test
    public void careTargetsWithoutDiabetesTypeAreSavedOnOk() throws Exception {
        login();
        UserRepository users = new UserRepository();
        User user = users.getLoginUser();
        user.DiabetesType = null;
        users.updateUser(user);
        GlucoseCriteriaCareActivity criteria = Robolectric.buildActivity(GlucoseCriteriaCareActivity.class).setup().get();
        until(() -> !criteria.diabetesTypes.isEmpty() && criteria.settingViewModel.setting != null
                && criteria.userViewModel.getUserLiveData().getValue() != null);
        idle(500);
        criteria.hyperglycemiaPicker.smoothScrollToValue(85);
        criteria.binding.buttonOk.performClick();
        until(criteria::isFinishing);
        assertEquals(8.5f, new SettingRepository().getSetting(PreferenceSource.getLoginId()).limit_hyperglycemia_mm, 0.001f);
    }

    /** A mg/dL user's care alert summary shows the alarm thresholds (3.5 and 11.0 mmol/L as 63 and 198), not the targets. */
    @Test
    public void careMgAlertSummaryShowsTheAlarmThresholds() throws Exception {
        login();
        SettingRepository settings = new SettingRepository();
        Setting setting = settings.getSetting(PreferenceSource.getLoginId());
        setting.unit = enumUnit.MG.getId();
        setting.alarm_hypoglycemia_mm = 3.5f;
        setting.alarm_hyperglycemia_mm = 11.0f;
        settings.saveSetting(setting);
        NotificationSettingCareActivity alerts = Robolectric.buildActivity(NotificationSettingCareActivity.class).setup().get();
        until(() -> alerts.binding.labelLowTipValue.getText().toString().contains("mg/dL"));
        assertTrue(alerts.binding.labelLowTipValue.getText().toString(), alerts.binding.labelLowTipValue.getText().toString().startsWith("<63mg/dL"));
        assertTrue(alerts.binding.labelHighTipValue.getText().toString(), alerts.binding.labelHighTipValue.getText().toString().startsWith(">198mg/dL"));
    }

    /** A mg/dL user who confirms the care targets unchanged keeps them: the pickers' mmol/L values are not stored as mg/dL. */
    @Test
    public void careMgUserConfirmingTargetsKeepsThem() throws Exception {
        login();
        SettingRepository settings = new SettingRepository();
        Setting setting = settings.getSetting(PreferenceSource.getLoginId());
        setting.unit = enumUnit.MG.getId();
        settings.saveSetting(setting);
        float low = setting.limit_hypoglycemia_mm, high = setting.limit_hyperglycemia_mm;
        GlucoseCriteriaCareActivity criteria = Robolectric.buildActivity(GlucoseCriteriaCareActivity.class).setup().get();
        until(() -> criteria.diabetesCode != null && criteria.settingViewModel.setting != null);
        criteria.binding.buttonOk.performClick();
        until(criteria::isFinishing);
        Setting saved = settings.getSetting(PreferenceSource.getLoginId());
        assertEquals(low, saved.limit_hypoglycemia_mm, 0.001f);
        assertEquals(high, saved.limit_hyperglycemia_mm, 0.001f);
    }

    /** Care glucose targets recreated (e.g. turned) with the type picker open: the type then picked reaches the new screen and, on OK, the server. */
    @Test
    public void careTypePickedAfterRecreateIsSaved() throws Exception {
        login();
        org.robolectric.android.controller.ActivityController<GlucoseCriteriaCareActivity> page = Robolectric.buildActivity(GlucoseCriteriaCareActivity.class).setup();
        until(() -> page.get().diabetesCode != null);
        page.get().binding.constraintLayoutType.performClick();
        Class<com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog> type = com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog.class;
        until(() -> Flow.dialog(page.get(), type) != null && Flow.dialog(page.get(), type).getDialog() != null);
        GlucoseCriteriaCareActivity again = page.recreate().get();
        until(() -> again.diabetesCode != null && again.settingViewModel.setting != null && Flow.dialog(again, type) != null && Flow.dialog(again, type).binding != null);
        Flow.dialog(again, type).binding.pickerLeft.setValue(2);
        Flow.dialog(again, type).binding.textviewEnsure.performClick();
        assertEquals("03", again.diabetesCode);
        again.binding.buttonOk.performClick();
        until(again::isFinishing);
        assertEquals("03", new UserRepository().getUserInfo(true).blockingLast().DiabetesType);
    }

    /**
     * Care Home brought back after the system ended the app, on the report tab: the daily chart link tapped before
     * the report list has come (the wait dialog is closed by Back) does nothing, as the reading-count link does.
     */
    @Test
    public void careDailyChartTappedBeforeTheRestoredReportLoadsDoesNothing() throws Exception {
        login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = home(true);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        find(home, com.norvefen.cgm.view.normal.home.analysis.Analysis.class).binding.tablayout.getTabAt(1).select();
        until(() -> find(home, GlucoseReportCare.class).transmitter != null);
        restoredWhileReportLoads(home, again -> {
            find(again, GlucoseReportCare.class).binding.chart.textviewDailyChart.performClick();
            assertEquals(null, shadowOf(again).getNextStartedActivity());
        });
    }

    @After
    public void tearDown() {
        MessageSender.history.put("TRANSMITTER_STATE", TransmitterState.newState(-1));
        MessageSender.instance = null; // the screens of this test hear no later test
    }
}
