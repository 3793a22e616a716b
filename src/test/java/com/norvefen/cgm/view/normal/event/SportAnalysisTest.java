/*
 * Robolectric test of the sport analysis page. It wears a sensor from yesterday's midnight with a
 * stepped curve and saves one half-hour sport event at 10:00 yesterday. It then opens the event
 * from yesterday's event list and checks the four figures the page derives from the readings
 * before and after the start.
 */
package com.norvefen.cgm.view.normal.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.view.normal.adapter.event.EventListAdapter;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** A sport row of the event record opens its analysis: glucose before it and the spread, lows and target share after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class SportAnalysisTest {

    @Test
    public void sportRowOpensItsBeforeAndAfterAnalysis() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Date yesterday = DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date()), -1);
        // reading 121 is 10:00: 8.0 up to it, then 2 hours at 5.0, then 3.0
        Worn.ct5(yesterday, new Date(), i -> i <= 121 ? 8.0 : i <= 145 ? 5.0 : 3.0);
        Home home = HomeSteps.home(false);
        // 10:00 yesterday, in milliseconds from its midnight: 10 × 3,600,000.
        Date at10 = new Date(yesterday.getTime() + 10 * 3600_000L);
        // The sport event runs from 10:00 to 10:30, 1,800,000 ms later.
        new EventRepository().saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.SPORT.getEventId(), at10, "", null, "慢跑", "", new Date(at10.getTime() + 1800_000L), "0", null, null, null, null));
        EventList list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        list.calendarView.scrollToCalendar(DateUtil.getYear(yesterday), DateUtil.getMonth(yesterday), DateUtil.getDay(yesterday));
        HomeSteps.until(() -> list.adapter.getItemCount() == 1);
        EventListAdapter.SportViewHolder row = Worn.row(list.binding.recyclerview, 0);
        row.binding.textviewSportAnalysis.performClick();
        SportAnalysis analysis = HomeSteps.open(shadowOf(list).getNextStartedActivity());
        HomeSteps.until(() -> analysis.binding.textviewFluctuateValue.getText().length() > 0);
        // The reading before the start lies on the 8.0 stretch.
        assertEquals("8.0", analysis.binding.textviewBeforeSportValue.getText().toString());
        // After the start the readings are 5.0 and then 3.0, so the spread is 5.0 − 3.0 = 2.0.
        assertEquals("2.0", analysis.binding.textviewFluctuateValue.getText().toString());
        // Equal shares of 50.0 mean the window after the start holds as many 3.0 readings, counted
        // low, as 5.0 readings, counted in target.
        assertEquals("50.0", analysis.binding.textviewLowAfterStartValue.getText().toString());
        assertEquals("50.0", analysis.binding.textviewTargetAfterStartValue.getText().toString());
        Flow.shot(analysis, "sport-analysis");
    }
}
