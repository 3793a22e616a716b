package com.norvefen.cgm.view.normal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.Launch;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** Job 25: Mine → event record lists the chosen day's events under its glucose curve, with dots on days that have records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class EventListTest {

    @Test
    public void mineEventRecordShowsTheDaysEventsCurveAndCalendarDots() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        long now = System.currentTimeMillis();
        Worn.ct5(DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date(now)), -2), new Date(now), i -> 6 + 3 * Math.sin(i / 20.0));
        Home home = HomeSteps.home(false);
        EventRepository events = new EventRepository();
        events.saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.SPORT.getEventId(), new Date(now - 3600_000L), "快走", null, "散步", "30", new Date(now - 1800_000L), "0", null, null, null, null));
        Date yesterday = DateUtil.getDateDelayDay(new Date(now), -1);
        events.saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.OTHER.getEventId(), yesterday, "头晕", null, "其他", "", null, "0", null, null, null, null));

        Intent open = HomeSteps.clickMine(home, home.getString(R.string.event_record));
        EventList list = HomeSteps.open(open);
        HomeSteps.until(() -> list.adapter.getItemCount() == 1 && list.binding.linechart.getData() != null);
        assertEquals("散步", list.adapter.getAdapterData().get(0).typeName);

        list.calendarView.scrollToCalendar(DateUtil.getYear(yesterday), DateUtil.getMonth(yesterday), DateUtil.getDay(yesterday));
        HomeSteps.until(() -> list.adapter.getItemCount() == 1 && "其他".equals(list.adapter.getAdapterData().get(0).typeName));
        assertTrue(list.calendarView.getSelectedCalendar().getSchemeColor() != 0);
        HomeSteps.until(() -> list.chartData.getBgDataSet().getEntryCount() == 288);
        Launch.save(list.getWindow().getDecorView(), "target/screens/event_list.png");
    }

    /** The care twin: care Mine → event record lists the day's events. */
    @Test
    public void careMineEventRecordListsTheDaysEvents() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Home home = HomeSteps.home(true);
        new EventRepository().saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.OTHER.getEventId(), new Date(), "头晕", null, "其他", "", null, "0", null, null, null, null));
        EventListCareActivity list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        HomeSteps.until(() -> rows.getAdapter().getItemCount() == 1);
    }
}
