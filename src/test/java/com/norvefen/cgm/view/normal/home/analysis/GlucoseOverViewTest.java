/*
 * Drives the Analysis screens of Home under Robolectric with the main looper paused, so each test
 * waits on HomeSteps.until rather than assuming a step has run. Most tests sign in, seed
 * five-minute CT5 readings through Worn.ct5, open Home and select the Analysis tab, then find the
 * shown fragment with content and read its view binding. Period tabs are picked by index on the
 * overview's tablayout_period: 1 for the week, 3 for 30 days. The last three tests build a chart
 * renderer, a share-pie grid host and a curve marker directly instead of going through Home.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.dialog.EventPeriodDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.norvefen.cgm.view.normal.home.analysis.overview.GlucoseOverviewDailyFragment;
import com.norvefen.cgm.view.normal.home.analysis.overview.GlucoseOverviewWeeklyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** Home → Analysis opens the glucose overview of today from the stored readings; the week tab opens the weekly overview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class GlucoseOverViewTest {

    @Test
    public void analysisTabShowsTodaysMetricsThenTheWeek() throws Exception {
        HomeSteps.login();
        // Midnight today; the seeded readings start one day before it, so readings 0 to 288 fall
        // on yesterday (288 steps of 5 minutes make 24 hours) and later ones fall on today.
        Date today = DateUtil.currentDateStart(new Date());
        // yesterday high all day, today in range since midnight
        Worn.ct5(DateUtil.getDateDelayDay(today, -1), new Date(), i -> i <= 288 ? 12.0 : 7.0);
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        // A one-slot array lets the wait lambda store the fragment it found, since a lambda can
        // only capture effectively final locals.
        GlucoseOverviewDailyFragment[] daily = new GlucoseOverviewDailyFragment[1];
        // Today holds only 7.0 readings, so the daily TIR settles at 100.0; waiting on that text,
        // not just on the fragment, makes sure the figures have loaded before they are read.
        HomeSteps.until(() -> (daily[0] = content(home, GlucoseOverviewDailyFragment.class)) != null
                && "100.0".contentEquals(daily[0].getViewBinding().includeTirTarTbr.textviewTirValue.getText()));
        assertEquals("0.0", daily[0].getViewBinding().includeTirTarTbr.textviewTarValue.getText().toString());
        // Scrolls the curve into the visible page so the screenshot below includes it.
        daily[0].getViewBinding().nestedscrollviewContent.scrollTo(0, daily[0].getViewBinding().linechartGlucose.getTop());
        Flow.shot(home, "overview-daily");
        // the curve's expand button opens today's curve in landscape
        daily[0].getViewBinding().imageviewCurveExpand.performClick();
        android.content.Intent wide = Flow.next(home);
        assertEquals(DailyGlucoseLandscapeChart.class.getName(), wide.getComponent().getClassName());

        GlucoseOverView overview = content(home, GlucoseOverView.class);
        // Tab index 1 is the weekly period; selecting it swaps the weekly fragment into the
        // overview.
        overview.getViewBinding().getRoot().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tablayout_period).getTabAt(1).select();
        // The week counts two days with data, yesterday and today, so its formatted label appears
        // only after the weekly figures are in.
        HomeSteps.until(() -> content(home, GlucoseOverviewWeeklyFragment.class) != null
                && Worn.find(home.getWindow().getDecorView(), home.getString(R.string.days_with_data_format, 2)) != null);
        Flow.shot(home, "overview-weekly");

        // the landscape screen the expand button asked for
        org.robolectric.RuntimeEnvironment.setQualifiers("w800dp-h360dp-land");
        // Built from the intent the expand button started, so the screen gets the same extras the
        // app passed it.
        DailyGlucoseLandscapeChart landscape = org.robolectric.Robolectric.buildActivity(DailyGlucoseLandscapeChart.class, wide).setup().get();
        HomeSteps.idle(1000);
        Flow.shot(landscape, "overview-landscape");
    }

    /** The week's high/low events of a period, shown in their dialog, are listed again once Home is recreated (e.g. turned). */
    @Test
    public void periodEventsStayListedAfterRecreate() throws Exception {
        HomeSteps.login();
        Date today = DateUtil.currentDateStart(new Date());
        // Yesterday is high for the first 12 of every 48 readings, one hour in each four; for
        // example readings 0 to 11 and 48 to 59 are 12.0 and 12 to 47 are 7.0, so high events fall
        // in several periods.
        Worn.ct5(DateUtil.getDateDelayDay(today, -1), new Date(), i -> i <= 288 && i % 48 < 12 ? 12.0 : 7.0);
        // Only created at first, so the preload observer below is in place before start and resume
        // emit anything.
        org.robolectric.android.controller.ActivityController<Home> c = org.robolectric.Robolectric.buildActivity(Home.class, new android.content.Intent().putExtra("care", false)).create();
        int[] preloads = new int[1];
        c.get().homeViewModel.getTransmitterPreload().observe(c.get(), ret -> preloads[0]++);
        Home home = c.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        // Waits for a switched-in fragment and at least two preload emissions before switching
        // tabs, so the Analysis tab is selected on a settled Home.
        HomeSteps.until(() -> home.getSwitchFragment() != null && preloads[0] >= 2);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> content(home, GlucoseOverView.class) != null);
        content(home, GlucoseOverView.class).getViewBinding().getRoot().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tablayout_period).getTabAt(1).select();
        GlucoseOverviewWeeklyFragment[] week = new GlucoseOverviewWeeklyFragment[1];
        HomeSteps.until(() -> (week[0] = content(home, GlucoseOverviewWeeklyFragment.class)) != null && week[0].coreMetrics != null);
        int period = 0;
        while (period < 8 && week[0].getPeriodDetails(week[0].coreMetrics.hyperDetailsPerPeriod, period).isEmpty()) period++;
        week[0].showEventDetailDialog(period, false);
        // Confirms the dialog is shown before recreation, so the later lookup proves it came back
        // rather than never opening.
        HomeSteps.find(home, EventPeriodDialog.class);
        // recreate destroys and rebuilds Home through saved state; the dialog is looked up again
        // under the new activity.
        Home turned = c.recreate().get();
        EventPeriodDialog dialog = HomeSteps.find(turned, EventPeriodDialog.class);
        assertTrue(dialog.getViewBinding().recyclerviewOuter.getAdapter().getItemCount() > 0);
    }

    /** A drag on the day's curve that turns upward scrolls the page with the finger, and the page is let go when the finger lifts. */
    @Test
    public void dragOnTheCurveScrollsThePage() throws Exception {
        HomeSteps.login();
        // Readings only since midnight, enough for the daily curve to get data.
        Worn.ct5(DateUtil.currentDateStart(new Date()), new Date(), i -> 7.0);
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        GlucoseOverviewDailyFragment[] daily = new GlucoseOverviewDailyFragment[1];
        HomeSteps.until(() -> (daily[0] = content(home, GlucoseOverviewDailyFragment.class)) != null
                && daily[0].getViewBinding().linechartGlucose.getData() != null);
        androidx.core.widget.NestedScrollView page = daily[0].getViewBinding().nestedscrollviewContent;
        android.view.View chart = daily[0].getViewBinding().linechartGlucose;
        // Leaves the chart top 400px below the page's top edge, so the page has room to scroll by
        // the 100px the drag moves.
        page.scrollTo(0, chart.getTop() - 400);
        HomeSteps.idle(100);
        int[] at = new int[2], pageAt = new int[2];
        chart.getLocationInWindow(at);
        page.getLocationInWindow(pageAt);
        // Touch points are in the page's own coordinates, so window offsets are turned into the
        // chart's centre relative to the page.
        float x = at[0] - pageAt[0] + chart.getWidth() / 2f, y = at[1] - pageAt[1] + chart.getHeight() / 2f;
        int start = page.getScrollY(), slop = android.view.ViewConfiguration.get(home).getScaledTouchSlop();
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // sideways first, so the curve takes the drag; then 10 steps of 10px up
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x + 3 * slop, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each step moves 10px further up at the same sideways offset; after step 10 the
            // finger is 100px above where it went down.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 + i * 10, android.view.MotionEvent.ACTION_MOVE, x + 3 * slop, y - i * 10, 0));
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, x + 3 * slop, y - 100, 0));
        // The page scrolls exactly as far as the finger travelled upward, 100px.
        assertEquals(start + 100, page.getScrollY());
        // Zero axes after ACTION_UP show the nested scroll was ended when the finger lifted.
        assertEquals(0, page.getNestedScrollAxes());
    }

    /** The 30-day tab's "view details" of record completeness opens the completeness detail across the screen. */
    @Test
    public void monthTabOpensCompletenessDetail() throws Exception {
        HomeSteps.login();
        Date now = new Date();
        // Three hours of readings up to now, so the 30-day tab has data to rate.
        Worn.ct5(new Date(now.getTime() - 3 * 3600_000L), now, i -> 6.5);
        Home home = HomeSteps.home(false);
        Date at = new Date(now.getTime() - 3600_000L);
        // A sport event one hour ago, inside the readings' span; it is what makes completeness
        // report a sport record.
        new com.norvefen.cgm.data.source.local.repository.EventRepository().saveEvent(com.norvefen.cgm.utils.EventUtil.getAiEditEvent(home, null,
                com.norvefen.cgm.data.model.local.Enum.enumEvent.SPORT.getEventId(), at, "", null, "慢跑", "", now, "0", null, null, null, null));
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> content(home, GlucoseOverView.class) != null);
        // Tab index 3 is the 30-day period.
        content(home, GlucoseOverView.class).getViewBinding().getRoot().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tablayout_period).getTabAt(3).select();
        GlucoseOverViewMonthFragment[] month = new GlucoseOverViewMonthFragment[1];
        HomeSteps.until(() -> (month[0] = content(home, GlucoseOverViewMonthFragment.class)) != null && month[0].completeness != null);
        month[0].getViewBinding().tvCompletenessDetail.performClick();
        com.norvefen.cgm.view.dialog.CompletenessDetailDialog detail = HomeSteps.find(home, com.norvefen.cgm.view.dialog.CompletenessDetailDialog.class);
        assertTrue(month[0].completeness.hasSportRecord && detail.getViewBinding().layoutContent.getChildCount() > 0);
        HomeSteps.idle(100);
        // The dialog's window is as wide as Home's, so the detail spans the screen.
        assertEquals(home.getWindow().getDecorView().getWidth(), detail.getDialog().getWindow().getDecorView().getWidth());
        com.norvefen.cgm.Launch.save(detail.getDialog().getWindow().getDecorView(), "target/screens/completeness-detail.png");
    }

    /** A 30-day tab without readings shows the AGP card's no-data tip over its empty chart. */
    @Test
    public void monthTabWithoutReadingsShowsTheAgpNoDataTip() throws Exception {
        // No readings are seeded, which is what puts the AGP chart into its no-data mode.
        HomeSteps.login();
        Home home = HomeSteps.home(false);
        home.selectNavigationTab(Home.FRAGMENT_ANALYSIS);
        HomeSteps.until(() -> content(home, GlucoseOverView.class) != null);
        content(home, GlucoseOverView.class).getViewBinding().getRoot().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tablayout_period).getTabAt(3).select();
        GlucoseOverViewMonthFragment[] month = new GlucoseOverViewMonthFragment[1];
        // Waits on the renderer's flag because the tip is shown only once the empty result has
        // reached the chart.
        HomeSteps.until(() -> (month[0] = content(home, GlucoseOverViewMonthFragment.class)) != null
                && month[0].getViewBinding().agpChartView.profileChartRender.noDataMode);
        assertEquals(android.view.View.VISIBLE, month[0].getViewBinding().agpChartView.noDataView.getVisibility());
    }

    /** The event chart's row bands lie once under all its data sets: a translucent band keeps its own alpha. */
    @Test
    public void eventChartBandIsDrawnOnceUnderAllDataSets() {
        com.github.mikephil.charting.charts.ScatterChart chart = new com.github.mikephil.charting.charts.ScatterChart(org.robolectric.RuntimeEnvironment.getApplication());
        com.norvefen.cgm.view.widget.chart.ScatterChartRenderer renderer = new com.norvefen.cgm.view.widget.chart.ScatterChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        // The band colour has alpha 0x40, a quarter-opaque red.
        renderer.setExteraArea(45f, 0f, 0x40FF0000);
        chart.setRenderer(renderer);
        chart.getAxisLeft().setAxisMinimum(0f);
        // A fixed 0 to 45 axis, so the band's position does not depend on the two points' values.
        chart.getAxisLeft().setAxisMaximum(45f);
        com.norvefen.cgm.view.widget.chart.EventShapeRenderer icons = new com.norvefen.cgm.view.widget.chart.EventShapeRenderer(chart.getContext());
        icons.setData(java.util.Arrays.asList(R.drawable.ic_finder));
        com.github.mikephil.charting.data.ScatterDataSet food = new com.github.mikephil.charting.data.ScatterDataSet(java.util.Arrays.asList(new com.github.mikephil.charting.data.Entry(100, 4)), "food");
        // Two data sets with one shared icon renderer; a band drawn per set would be laid down
        // twice.
        com.github.mikephil.charting.data.ScatterDataSet sport = new com.github.mikephil.charting.data.ScatterDataSet(java.util.Arrays.asList(new com.github.mikephil.charting.data.Entry(200, 16)), "sport");
        food.setShapeRenderer(icons);
        sport.setShapeRenderer(icons);
        chart.setData(new com.github.mikephil.charting.data.ScatterData(food, sport));
        // A manual layout gives the chart a 400 by 400 viewport, which drawData needs to map
        // values to pixels.
        chart.layout(0, 0, 400, 400);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
        renderer.drawData(new android.graphics.Canvas(bitmap));
        // One band layer leaves alpha 0x40 in the transparent bitmap; two would composite to 0.25
        // + 0.25 × 0.75 = 0.4375, about 0x70.
        assertEquals(0x40, android.graphics.Color.alpha(bitmap.getPixel(200, 100)));
    }

    /** Yesterday's curve marker shows today's reading at the same time of day, whatever the readings' ids. */
    @Test
    public void yesterdayMarkerShowsTodaysReadingAtTheSameMinute() throws Exception {
        HomeSteps.login();
        Date yesterday = DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date()), -1);
        // a reading every 5 minutes: 5.0 the day before yesterday, 9.0 yesterday morning
        com.norvefen.cgm.data.model.local.Transmitter t = Worn.ct5(DateUtil.getDateDelayDay(yesterday, -1),
                new Date(yesterday.getTime() + 12 * 3600_000L), i -> i <= 288 ? 5.0 : 9.0);
        android.content.Context context = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The marker is tied to yesterday, the day whose next day it compares against.
        com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3CompareYesterday marker = new com.norvefen.cgm.view.widget.chart.CGMMarkerViewCT3CompareYesterday(context, yesterday);
        marker.setChartView(new com.github.mikephil.charting.charts.LineChart(context));
        marker.setTransmitter(t);
        // 10:00 on the day before yesterday, drawn on yesterday's axis
        marker.refreshContent(new com.github.mikephil.charting.data.Entry(600, 5f), new com.github.mikephil.charting.highlight.Highlight(600, 5f, 0));
        // Ends when the compare row is hidden or shows 9.0, so the asserts below then tell which
        // of the two happened.
        HomeSteps.until(() -> marker.todayLayout.getVisibility() == android.view.View.GONE || "9.0".contentEquals(marker.bgText.getText()));
        assertEquals("9.0", marker.bgText.getText().toString());
        assertEquals(android.view.View.VISIBLE, marker.todayLayout.getVisibility());
    }

    /** The shown fragment of this type anywhere under the Home tab. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T content(Home home, Class<T> type) {
        // Starts the search from Home's top-level fragments.
        return (T) find(home.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first search that returns the first fragment of the type that is added and not hidden.
     */
    static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) return f;
            // Children are searched only under added fragments; a hidden fragment of the type is
            // skipped but its children are still searched.
            Fragment c = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (c != null) return c;
        }
        // Null when no match is shown yet; callers poll with until until one appears.
        return null;
    }
}
