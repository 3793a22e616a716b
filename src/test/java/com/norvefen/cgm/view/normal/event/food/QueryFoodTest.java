package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.view.normal.event.FoodDetailActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Mine → food search lists the library's first category; a food opens its calories and a GI rated high. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class QueryFoodTest {

    @Test
    public void foodSearchOpensAFoodsCaloriesAndGi() throws Exception {
        HomeSteps.login();
        Home home = HomeSteps.home(false);
        QueryFood query = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.food_search)));
        FragmentQueryFood[] list = new FragmentQueryFood[1];
        HomeSteps.until(() -> (list[0] = (FragmentQueryFood) query.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && list[0].adapter.getItemCount() > 0);
        assertEquals("主食", query.adapter.items.get(0).name);
        Worn.row(list[0].getViewBinding().layoutFoodList.recyclerview, 0).itemView.performClick();
        FoodDetailActivity detail = HomeSteps.open(shadowOf(query).getNextStartedActivity());
        HomeSteps.until(() -> detail.detailResponse != null);
        assertEquals("米饭", detail.binding.textviewFoodName.getText().toString());
        assertEquals("116", detail.binding.tvCalorie.getText().toString());
        assertEquals("83.0", detail.binding.tvGivalue.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.ivGiHigh.getVisibility());
        Flow.shot(detail, "food-detail");
    }
}
