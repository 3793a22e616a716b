/*
 * Robolectric tests of the event pages opened from the event record's "+" dialog. One logs a sport
 * event for yesterday through the type library, the time picker and the duration field, then reads
 * it back from EventRepository. The other opens the medicine and basal insulin pages and reads the
 * first name each type picker lists. Type pickers are EventSelect pages started for a result, and
 * their result is fed back to the caller by hand with receiveResult. firstOfLibrary walks the
 * whole "+" → card → type field path on each call.
 */
package com.norvefen.cgm.view.normal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** An exercise logged for a past day from the event record: type from the library, time from the picker, tied to that day's reading. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class EventSportActivityTest {

    @Test
    public void sportForYesterdayAt0705IsStoredWithItsTypeDurationAndReading() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        // Midnight at the start of yesterday, the date under which the saved event is looked up.
        Date yesterday = DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date()), -1);
        // Readings from midnight of the day before yesterday up to now at a constant 6.5; the
        // returned transmitter's id must end up on the event.
        Transmitter worn = Worn.ct5(DateUtil.getDateDelayDay(yesterday, -1), new Date(), i -> 6.5);
        Home home = HomeSteps.home(false);
        EventList list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        // The event is expected to land on the day selected here, since only the hour and minute
        // are set later.
        list.calendarView.scrollToCalendar(DateUtil.getYear(yesterday), DateUtil.getMonth(yesterday), DateUtil.getDay(yesterday));
        list.binding.dragtextviewEventRecord.performClick();
        HomeSteps.idle(100);
        Worn.click(Flow.dialog(list, AddEventDialog.class).getDialog().getWindow().getDecorView(), list.getString(R.string.add_sport));
        EventSportActivity sport = HomeSteps.open(shadowOf(list).getNextStartedActivity());

        // The type field starts EventSelect for a result rather than with a plain start.
        sport.findViewById(R.id.textview_sport).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(sport).getNextStartedActivityForResult();
        EventSelect select = HomeSteps.open(choose.intent);
        RecyclerView library = select.findViewById(R.id.recyclerview);
        HomeSteps.until(() -> library.getAdapter() != null && library.getAdapter().getItemCount() > 0);
        EventSelectViewHolder first = Worn.row(library, 0);
        String type = first.checkbox.getText().toString();
        // Checking a library entry finishes the picker at once, and its result intent carries the
        // chosen type.
        first.checkbox.performClick();
        assertTrue(select.isFinishing());
        // The result is handed to the sport page by hand, after which the type field must show the
        // chosen name.
        shadowOf(sport).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(type, ((TextView) sport.findViewById(R.id.textview_sport)).getText().toString());

        sport.findViewById(R.id.textview_time).performClick();
        HomeSteps.idle(100);
        EventTimeDialog time = Flow.dialog(sport, EventTimeDialog.class);
        NumberPickerView hour = time.hourPicker, minute = time.minutePicker;
        // The hour picker runs on a 24-hour clock, up to 23.
        assertEquals(23, hour.getMaxValue());
        hour.smoothScrollToValue(7);
        minute.smoothScrollToValue(5);
        Flow.shot(sport, "event-time-picker");
        // Confirming writes the picked time as hours and minutes, here 07:05.
        time.getDialog().findViewById(R.id.textview_ensure).performClick();
        assertEquals("07:05", ((TextView) sport.findViewById(R.id.textview_time)).getText().toString());
        ((EditText) sport.findViewById(R.id.editext_sport_time)).setText("30");
        sport.findViewById(R.id.textview_save).performClick();
        HomeSteps.until(sport::isFinishing);

        // Reads back the logged-in user's sport events for yesterday, and blockingFirst takes the
        // first list the repository emits.
        List<Event> saved = new EventRepository().getEventList(PreferenceSource.getLoginId(), false, yesterday, enumEvent.SPORT.getEventId()).blockingFirst();
        assertEquals(1, saved.size());
        Event e = saved.get(0);
        Calendar at = Calendar.getInstance();
        at.setTime(e.eventTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(30 * 60_000L, e.eventEndTime.getTime() - e.eventTime.getTime());
        assertEquals(type, e.typeName);
        // The event is tied to the transmitter that produced the readings.
        assertEquals(worn.objId, e.transId);
        // readings every 5 minutes from the day before yesterday 00:00 (id 0): 07:05 yesterday is id 288 + 85
        assertEquals(String.valueOf(288 + 85), e.lastGluId);
    }

    /** Each event kind's type picker offers its own library: oral medicine its oral drugs, basal insulin its basal insulins. */
    @Test
    public void medicineAndBasalInsulinOfferTheirOwnLibraries() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Home home = HomeSteps.home(false);
        EventList list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        // Each card's type field must open its own library, so the oral medicine card and the
        // basal insulin card each list a different first name.
        assertEquals("二甲双胍", firstOfLibrary(list, R.string.add_medicine, R.id.textview_medicine));
        assertEquals("甘精胰岛素", firstOfLibrary(list, R.string.add_base_insulin, R.id.textview_insulin));
    }

    /** The event record's "+" → the card of that label → its type field: the first name of the picker's library. */
    static String firstOfLibrary(EventList list, int card, int typeField) throws Exception {
        // Each call opens the "+" dialog anew and starts a fresh event page, so the two calls
        // share no page.
        list.binding.dragtextviewEventRecord.performClick();
        HomeSteps.idle(100);
        Worn.click(Flow.dialog(list, AddEventDialog.class).getDialog().getWindow().getDecorView(), list.getString(card));
        // The card's page is opened from the intent the list last started.
        Activity event = HomeSteps.open(shadowOf(list).getNextStartedActivity());
        event.findViewById(typeField).performClick();
        // Only the intent is needed from the result request, since the picker is read here and
        // nothing is chosen.
        EventSelect select = HomeSteps.open(shadowOf(event).getNextStartedActivityForResult().intent);
        RecyclerView library = select.findViewById(R.id.recyclerview);
        // The library fills in after the page opens, so the first row is read only once the
        // adapter has items.
        HomeSteps.until(() -> library.getAdapter() != null && library.getAdapter().getItemCount() > 0);
        return ((EventSelectViewHolder) Worn.row(library, 0)).checkbox.getText().toString();
    }
}
