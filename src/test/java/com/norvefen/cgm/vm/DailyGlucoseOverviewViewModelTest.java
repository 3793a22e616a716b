/*
 * Signs in, writes readings across one midnight with Worn.ct5, and checks the TIR, TBR, TAR and
 * mean strings that buildDailyData gives for the day, the day before, the day after and today.
 */
package com.norvefen.cgm.vm;

import static org.junit.Assert.assertEquals;

import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.overview.KeyMetricsData;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The daily overview counts a day's readings only: TIR/TAR/TBR and the average split at midnight. */
@RunWith(RobolectricTestRunner.class)
public class DailyGlucoseOverviewViewModelTest {

    @Test
    public void metricsOfEachDayStopAtMidnight() throws Exception {
        HomeSteps.login();
        Date day = DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date()), -3);
        // 21:00–23:55 the day before at 12.0, 00:00–02:55 at 6.0, 03:00–03:55 at 2.8
        Worn.ct5(new Date(day.getTime() - 3 * 3600_000L), new Date(day.getTime() + 4 * 3600_000L - 300_000L),
                i -> i <= 36 ? 12.0 : i <= 72 ? 6.0 : 2.8);
        DailyGlucoseOverviewViewModel vm = new DailyGlucoseOverviewViewModel(RuntimeEnvironment.getApplication());

        // After midnight there are 48 readings, 36 at 6.0 and 12 at 2.8: TIR 36/48 = 75.0, TBR
        // 12/48 = 25.0, mean (216 + 33.6) / 48 = 5.2; the 12.0 readings before midnight are left
        // out.
        KeyMetricsData d = vm.buildDailyData(day).metrics;
        assertEquals("75.0", d.tir);
        assertEquals("25.0", d.tbr);
        assertEquals("0.0", d.tar);
        assertEquals("5.2", d.mg);

        KeyMetricsData before = vm.buildDailyData(DateUtil.getDateDelayDay(day, -1)).metrics;
        assertEquals("100.0", before.tar);
        assertEquals("0.0", before.tir);
        assertEquals("12.0", before.mg);

        // The day after has no readings, so its TIR is "-"; the next write runs from two days
        // later up to now, so today holds only 7.0 readings.
        assertEquals("-", vm.buildDailyData(DateUtil.getDateDelayDay(day, 1)).metrics.tir);
        Worn.ct5(DateUtil.getDateDelayDay(day, 2), new Date(), i -> 7.0);
        assertEquals("100.0", vm.buildDailyData(new Date()).metrics.tir);
    }
}
