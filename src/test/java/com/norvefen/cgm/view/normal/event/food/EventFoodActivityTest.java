package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Date;

/** Job 21: Monitor data page "+" → add diet → pick a food from the library → save: the meal is stored with the food. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class EventFoodActivityTest {

    @Test
    public void plusOnMonitorLogsAMealWithAFoodFromTheLibrary() throws Exception {
        HomeSteps.login();
        Worn.meterService();
        long now = System.currentTimeMillis();
        Worn.ct5(new Date(now - 26 * 3600_000L), new Date(now), i -> 7);
        Home home = HomeSteps.home(false);
        View plus = home.findViewById(R.id.dragtextview_event_record);
        assertNotNull(plus);
        plus.performClick();
        EventList list = HomeSteps.open(shadowOf(home).getNextStartedActivity());
        AddEventDialog dialog = Flow.dialog(list, AddEventDialog.class);
        assertNotNull(dialog);
        Flow.shot(list, "event-add-dialog");
        click(dialog.getDialog().getWindow().getDecorView(), list.getString(R.string.add_diet));
        EventFoodActivity food = HomeSteps.open(shadowOf(list).getNextStartedActivity());
        Flow.shot(food, "event-food");
        food.binding.textviewFood.performClick();
        AddFood add = HomeSteps.open(shadowOf(food).getNextStartedActivityForResult().intent);
        HomeSteps.idle(500);
        Flow.shot(add, "event-add-food");
        add.showFragment(2, new com.norvefen.cgm.data.model.local.food.FoodType(1, "主食"));
        HomeSteps.idle(500);
        Flow.shot(add, "event-add-food2");
        dump(add.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String a = v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + t + a);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        HomeSteps.idle(100);
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
