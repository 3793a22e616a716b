package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.view.normal.viewholder.AddFoodViewHolder;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;
import java.util.List;

/** Job 21: Monitor data page "+" → add diet → pick a food of a library category → save: the meal is stored with that food. */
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
        home.findViewById(R.id.dragtextview_event_record).performClick();
        EventList list = HomeSteps.open(shadowOf(home).getNextStartedActivity());
        AddEventDialog dialog = Flow.dialog(list, AddEventDialog.class);
        Flow.shot(list, "event-add-dialog");
        Worn.click(dialog.getDialog().getWindow().getDecorView(), list.getString(R.string.add_diet));
        EventFoodActivity meal = HomeSteps.open(shadowOf(list).getNextStartedActivity());

        meal.binding.textviewFood.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(meal).getNextStartedActivityForResult();
        AddFood add = HomeSteps.open(pick.intent);
        HomeSteps.until(() -> add.foodTypeAdapter.getItemCount() == 5);
        Worn.row(add.binding.recyclerview, 2).itemView.performClick();
        FragmentFood[] staple = new FragmentFood[1];
        HomeSteps.until(() -> (staple[0] = shown(add)) != null && staple[0].adapter.getItemCount() > 0);
        AddFoodViewHolder rice = Worn.row(staple[0].getViewBinding().layoutFoodList.recyclerview, 0);
        String name = rice.textviewName.getText().toString();
        rice.checkbox.performClick();
        HomeSteps.idle(100);
        add.binding.constraintlayoutBottom.textviewSave.performClick();
        shadowOf(meal).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        HomeSteps.idle(100);
        Flow.shot(meal, "event-food");

        meal.binding.textviewSave.performClick();
        HomeSteps.until(meal::isFinishing);
        List<Event> meals = new EventRepository().getEventList(PreferenceSource.getLoginId(), false, new Date(), enumEvent.DIET.getEventId()).blockingFirst();
        assertEquals(1, meals.size());
        assertEquals(name, meals.get(0).getFoodInfo().get(0).name);
    }

    static FragmentFood shown(AddFood add) {
        for (androidx.fragment.app.Fragment f : add.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentFood && !f.isHidden()) return (FragmentFood) f;
        return null;
    }
}
