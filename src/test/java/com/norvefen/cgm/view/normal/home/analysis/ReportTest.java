package com.norvefen.cgm.view.normal.home.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** Analysis → report tab shows the wear's TIR and average; "generate" gets the AI reading once its push arrives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class ReportTest {

    @Test
    public void reportTabShowsTirAndAverageThenTheAiReading() throws Exception {
        HomeSteps.login();
        Date today = DateUtil.currentDateStart(new Date());
        // two whole days, every fourth reading high
        Worn.ct5(DateUtil.getDateDelayDay(today, -2), new Date(today.getTime() - 300_000L), i -> i % 4 == 0 ? 12.0 : 6.0);
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> GlucoseOverViewTest.content(home, Analysis.class) != null);
        GlucoseOverViewTest.content(home, Analysis.class).binding.tablayout.getTabAt(1).select();
        GlucoseReport[] report = new GlucoseReport[1];
        HomeSteps.until(() -> (report[0] = GlucoseOverViewTest.content(home, GlucoseReport.class)) != null
                && report[0].targetView.getText().length() > 1
                && report[0].concentrationChart.getBarData() != null && report[0].trendChart.getData() != null);
        // the CT5's warm-up readings (ids below 14) are left out: 576 - 14 readings, 141 of them high
        assertEquals("562/562次", report[0].measureCountView.getText().toString());
        assertEquals("74.9%", report[0].targetView.getText().toString());
        assertEquals("25.1%", report[0].highView.getText().toString());
        assertEquals("7.5mmol/L", report[0].bgAverageView.getText().toString());
        // the distribution bars are scaled to 100% and the CT5 trend to 30 mmol/L, so the 74.9% bar is drawn whole
        assertEquals(100f, report[0].concentrationChart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(30f, report[0].trendChart.getAxisLeft().getAxisMaximum(), 0f);
        assertTrue(report[0].concentrationChart.getBarData().getYMax() > 15f);
        // the whole page, drawn here as the screen draws it before anyone taps (the app then draws it again off the main thread)
        com.norvefen.cgm.Launch.save(report[0].binding.scrollview.getChildAt(0), "target/screens/report.png");
        HomeSteps.idle(1000);

        report[0].binding.layoutAnalyseTip.layoutGenerate.performClick();
        String[] id = new String[1];
        HomeSteps.until(() -> PreferenceSource.getAiReport().stream().filter(r -> r.reportId != null).peek(r -> id[0] = r.reportId).count() > 0);
        // the push service's "AI report finished"
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("message", "报告已生成").putExtra("extra", "{\"action\":\"SelfAiReportFinishAppointment\",\"data\":\"" + id[0] + "\"}"));
        HomeSteps.until(() -> report[0].binding.layoutAnalyseResult.getRoot().getVisibility() == View.VISIBLE
                && report[0].binding.layoutAnalyseResult.tvAnalyseSubmit.getText().length() > 0);
        report[0].pollHandler.removeCallbacksAndMessages(null);
    }

    /** A period with data, then one whose report has no count (a CT2 without finger-sticks): the first period's figures and TIR bars go, and the statistics get percentages. */
    @Test
    public void periodWithoutCountShowsNoneOfThePreviousFigures() throws Exception {
        HomeSteps.login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.0);
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> GlucoseOverViewTest.content(home, Analysis.class) != null);
        Analysis analysis = GlucoseOverViewTest.content(home, Analysis.class);
        analysis.binding.tablayout.getTabAt(1).select();
        GlucoseReport[] report = new GlucoseReport[1];
        HomeSteps.until(() -> (report[0] = GlucoseOverViewTest.content(home, GlucoseReport.class)) != null
                && report[0].measureCountView.getText().length() > 0 && report[0].binding.agpChart.tvTitleNormalValue.getText().length() > 0);
        HomeSteps.idle(1000);
        com.norvefen.cgm.data.model.local.report.DataReportData period = new com.norvefen.cgm.data.model.local.report.DataReportData();
        period.transmitter = Worn.sensor("SN2000000001", now, now, i -> 6.1);
        analysis.postReportEvent(period); // as picking it in the period list does
        HomeSteps.until(() -> report[0].statistics.mMeasurements.get("valid_measurements") == null);
        assertEquals("", report[0].measureCountView.getText().toString());
        assertEquals("", report[0].targetView.getText().toString());
        assertEquals("0.0", report[0].binding.agpChart.tvTitleNormalValue.getText().toString());
        assertEquals("0.0%", report[0].statistics.mTir.get("normal_3.9_to_10.0"));
    }

    /**
     * Home brought back after the system ended the app, on the report tab: the daily chart link tapped before the
     * report list has come (the wait dialog is closed by Back) does nothing, as the reading-count link does.
     */
    @Test
    public void dailyChartTappedBeforeTheRestoredReportLoadsDoesNothing() throws Exception {
        HomeSteps.login();
        Date now = new Date();
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> GlucoseOverViewTest.content(home, Analysis.class) != null);
        GlucoseOverViewTest.content(home, Analysis.class).binding.tablayout.getTabAt(1).select();
        HomeSteps.until(() -> GlucoseOverViewTest.content(home, GlucoseReport.class) != null
                && GlucoseOverViewTest.content(home, GlucoseReport.class).transmitter != null);
        HomeSteps.restoredWhileReportLoads(home, again -> {
            GlucoseOverViewTest.content(again, GlucoseReport.class).binding.chart.textviewDailyChart.performClick();
            assertEquals(null, org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
        });
    }

    /** The data report's grid of share pies, given side padding, sizes each pie to its cell inside the padding and is as tall as its rows. */
    @Test
    public void proportionGridWithSidePaddingFitsItsPies() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.norvefen.cgm.view.widget.GridRecyclerView grid = new com.norvefen.cgm.view.widget.GridRecyclerView(activity);
        grid.setPadding(60, 0, 60, 0);
        grid.setHorizontalSpace(0);
        grid.setVerticalSpace(0);
        java.util.List<com.norvefen.cgm.data.model.local.ProportionData> pies = new java.util.ArrayList<>();
        for (int i = 0; i < 6; i++) {
            com.norvefen.cgm.data.model.local.ProportionData pie = new com.norvefen.cgm.data.model.local.ProportionData();
            pie.title = "0" + i + ":00";
            pie.entry = new int[]{12, 3, 1};
            pies.add(pie);
        }
        com.norvefen.cgm.view.adapter.ProportionAdapter adapter = new com.norvefen.cgm.view.adapter.ProportionAdapter(activity);
        adapter.setData(pies);
        grid.setAdapter(adapter);
        activity.setContentView(grid, new android.view.ViewGroup.LayoutParams(-1, -2));
        HomeSteps.idle(500);
        View pie = grid.getChildAt(0);
        assertEquals((grid.getWidth() - 120) / 3, pie.getWidth());
        assertEquals(pie.getWidth(), pie.getMeasuredWidth());
        assertEquals(2 * pie.getHeight(), grid.getMeasuredHeight());
    }
}
