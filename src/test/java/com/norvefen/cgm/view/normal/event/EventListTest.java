/*
 * Robolectric tests of the event record list in normal and care mode. The first four tests log in,
 * start the meter service, build the home screen, save events straight into EventRepository and
 * open the list from the Mine page. They then drive the rows, the calendar, the swipe menu and the
 * dialogs by hand. The looper runs paused, so the tests wait on conditions or idle it before
 * reading state that a tap changes later. The drag helper builds a press, five moves and a lift,
 * which the care test uses both as a tap and as a left swipe.
 */
package com.norvefen.cgm.view.normal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.Launch;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.view.care.dialog.event.EventCT3ChooseCareDialog;
import com.norvefen.cgm.view.care.event.EventCsydsCareActivity;
import com.norvefen.cgm.view.care.event.EventListCareActivity;
import com.norvefen.cgm.view.care.event.EventOtherCareActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivityTest;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

/** Mine → event record lists the chosen day's events under its glucose curve, with dots on days that have records. */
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
        // Readings run from midnight two days back up to now, valued 6 + 3·sin(i/20) for reading
        // index i, so they swing between 3 and 9: i = 0 gives 6.0, and i near 31 (i/20 ≈ π/2)
        // gives about 9.0.
        Worn.ct5(DateUtil.getDateDelayDay(DateUtil.currentDateStart(new Date(now)), -2), new Date(now), i -> 6 + 3 * Math.sin(i / 20.0));
        Home home = HomeSteps.home(false);
        EventRepository events = new EventRepository();
        // A sport event from one hour ago (3,600,000 ms) to half an hour ago (1,800,000 ms); its
        // eighth argument is the name later checked as typeName.
        events.saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.SPORT.getEventId(), new Date(now - 3600_000L), "快走", null, "散步", "30", new Date(now - 1800_000L), "0", null, null, null, null));
        Date yesterday = DateUtil.getDateDelayDay(new Date(now), -1);
        // Yesterday's event at the same clock time must stay out of today's list and show only
        // once yesterday is picked.
        events.saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.OTHER.getEventId(), yesterday, "头晕", null, "其他", "", null, "0", null, null, null, null));

        Intent open = HomeSteps.clickMine(home, home.getString(R.string.event_record));
        EventList list = HomeSteps.open(open);
        // Today's list must hold only the sport row, and chart data being set shows the curve has
        // loaded.
        HomeSteps.until(() -> list.adapter.getItemCount() == 1 && list.binding.linechart.getData() != null);
        assertEquals("散步", list.adapter.getAdapterData().get(0).typeName);

        // Selecting yesterday on the calendar must reload both the list and the chart for that
        // day.
        list.calendarView.scrollToCalendar(DateUtil.getYear(yesterday), DateUtil.getMonth(yesterday), DateUtil.getDay(yesterday));
        HomeSteps.until(() -> list.adapter.getItemCount() == 1 && "其他".equals(list.adapter.getAdapterData().get(0).typeName));
        // A non-zero scheme colour is the dot marking a day that has records.
        assertTrue(list.calendarView.getSelectedCalendar().getSchemeColor() != 0);
        // Yesterday lies wholly inside the worn range, so its curve holds a full day at one
        // reading per five minutes: 24 × 60 / 5 = 288.
        HomeSteps.until(() -> list.chartData.getBgDataSet().getEntryCount() == 288);
        Launch.save(list.getWindow().getDecorView(), "target/screens/event_list.png");
    }

    /** The care twin: care Mine → event record lists the day's events; a picture opens full screen; "add" offers the event cards. */
    @Test
    public void careMineEventRecordListsTheDaysEvents() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Home home = HomeSteps.home(true);
        // The same cache path serves as both picture and thumbnail in the image JSON, which gives
        // the event exactly one picture.
        String pic = new File(home.getCacheDir(), "p.png").getPath();
        String images = "[{\"UrlPath\":\"" + pic + "\",\"UrlThumbnailPath\":\"" + pic + "\"}]";
        new EventRepository().saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.OTHER.getEventId(), new Date(), "头晕", null, "其他", "", null, "0", null, images, null, null));
        EventListCareActivity list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        HomeSteps.until(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping the row's first image opens the viewer dialog, and the idle lets it show.
        Worn.row(rows, 0).itemView.findViewById(R.id.imageview_1).performClick();
        HomeSteps.idle(100);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's content root is a RecyclerView with one page per picture, so one picture
        // gives a count of 1.
        assertEquals(1, ((RecyclerView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getItemCount());
        viewer.dismiss();

        // the row as shown: a tap opens the event; a drag to the left shows its delete button
        SwipeMenuLayout swipe = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_swipe);
        // Touch point 20 px in from the row's right edge, halfway down.
        float x = swipe.getWidth() - 20, y = swipe.getHeight() / 2f;
        // A drag whose start and end are the same point acts as a tap, so it opens the event, and
        // an event of the other kind opens EventOtherCareActivity.
        drag(swipe, x, x, y);
        Flow.shot(Flow.follow(list, EventOtherCareActivity.class), "event_opened_care");
        // A 200 px drag to the left opens the swipe menu, and the wait lasts until it is fully
        // open, not just moving.
        drag(swipe, x, x - 200, y);
        HomeSteps.until(swipe::isRightCompleteOpen);
        View delete = swipe.findViewById(R.id.right_view);
        // The delete button must be on screen with a real size, not merely present in the layout.
        assertTrue(delete.getGlobalVisibleRect(new Rect()) && delete.getWidth() > 0 && delete.getHeight() > 0);
        Flow.shot(list, "event_swiped_care");

        list.findViewById(R.id.button_add).performClick();
        HomeSteps.idle(100);
        EventCT3ChooseCareDialog add = Flow.dialog(list, EventCT3ChooseCareDialog.class);
        Flow.shot(list, "event_add_care");
        // Picks the mealtime-insulin card by its label, which must start the care insulin page.
        Worn.click(add.getDialog().getWindow().getDecorView(), list.getString(R.string.add_meal_insulin));
        assertEquals(EventCsydsCareActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Care event record: delete tapped right after the list refreshed, before the next layout pass, deletes the row's event. */
    @Test
    public void careDeleteTappedRightAfterARefreshDeletesTheEvent() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Home home = HomeSteps.home(true);
        new EventRepository().saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.OTHER.getEventId(), new Date(), "头晕", null, "其他", "", null, "0", null, null, null, null));
        EventListCareActivity list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        HomeSteps.until(() -> rows.getAdapter().getItemCount() == 1);
        // The delete view is fetched before the refresh. notifyDataSetChanged leaves the attached
        // holders in place, but RecyclerView reports no adapter position for them until its next
        // layout. The paused looper has not run that layout when the click lands, and the event
        // must still be deleted.
        View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_view);
        rows.getAdapter().notifyDataSetChanged();
        delete.performClick();
        HomeSteps.idle(100);
        // Deleting goes through a confirmation dialog, and only the confirm button removes the
        // event, after which the list empties.
        Flow.dialog(list, CommonDialog.class).binding.btnConfirm.performClick();
        HomeSteps.until(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** Event record: delete on a GLP-1 row tapped right after the list refreshed, before the next layout pass, deletes that event. */
    @Test
    public void glpDeleteTappedRightAfterARefreshDeletesTheEvent() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        Home home = HomeSteps.home(false);
        new EventRepository().saveEvent(EventUtil.getAiEditEvent(home, null, enumEvent.GLP.getEventId(), new Date(), "司美格鲁肽", null, "司美格鲁肽", "1", null, "0", null, null, null, null));
        EventList list = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.event_record)));
        HomeSteps.until(() -> list.adapter.getItemCount() == 1);
        // Same order as the care case: the view is taken first, the adapter is refreshed, and the
        // click lands before any layout, here on the GLP-1 row's delete icon.
        View delete = list.binding.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview_delete);
        list.adapter.notifyDataSetChanged();
        delete.performClick();
        HomeSteps.idle(100);
        Flow.dialog(list, CommonDialog.class).binding.btnConfirm.performClick();
        HomeSteps.until(() -> list.adapter.getItemCount() == 0);
    }

    /** A finger pressed on v at x0, moved to x1 and lifted. */
    static void drag(View v, float x0, float x1, float y) {
        // Every event shares this down time, and each step adds 16 ms to the event time.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            // Step 0 is the press, step 6 the lift and steps 1 to 5 moves. x advances a fifth of
            // the way per step and holds at x1 from step 5, so for x0 = 380 and x1 = 180 the x
            // values are 380, 340, 300, 260, 220, 180, 180.
            MotionEvent e = MotionEvent.obtain(t, t + 16 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * Math.min(i, 5) / 5, y, 0);
            v.dispatchTouchEvent(e);
            // Each obtained event goes back to the pool once dispatched.
            e.recycle();
        }
    }

    /** Event list "+" → mealtime insulin: the page asks for an insulin before it saves. */
    @Test
    public void mealtimeInsulinAsksForAnInsulinBeforeSaving() throws Exception {
        // Opens the mealtime insulin page through the event list's "+" dialog, with the list
        // paused and stopped behind it.
        EventCsydsActivity insulin = EventFoodActivityTest.plus(R.string.add_meal_insulin);
        assertEquals(insulin.getString(R.string.insulin), insulin.titleView.getText().toString());
        Flow.shot(insulin, "event_csyds");
        // Saving with no insulin chosen must show the prompt toast and keep the page open.
        insulin.binding.textviewSave.performClick();
        assertEquals("请选择胰岛素", Flow.toast());
        assertFalse(insulin.isFinishing());
    }
}
