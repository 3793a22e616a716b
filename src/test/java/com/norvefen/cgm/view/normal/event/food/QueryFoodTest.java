/*
 * Drives the food search reached from a signed-in user's Mine tab, using the same opening steps in
 * both tests: HomeSteps.login, then Home, then the Mine entry whose intent is opened. The first
 * test waits for the list fragment to fill, then follows the first food into its detail screen and
 * checks the name, calorie and GI texts and the high-GI mark. The second test swaps the list view
 * model's repository for an in-test one that reports two pages, so a refresh followed by load-more
 * must grow the adapter from one item to two.
 */
package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.remote.response.food.FoodListResponse;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.view.normal.event.FoodDetailActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import io.reactivex.Observable;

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
        // A one-element array lets the wait lambda, which can only capture effectively final
        // locals, hand back the fragment it found.
        FragmentQueryFood[] list = new FragmentQueryFood[1];
        // The fragment is looked up again on each poll because it may not be attached yet; the
        // wait ends only once it exists and its adapter holds at least one item.
        HomeSteps.until(() -> (list[0] = (FragmentQueryFood) query.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && list[0].adapter.getItemCount() > 0);
        assertEquals("主食", query.adapter.items.get(0).name);
        Worn.row(list[0].getViewBinding().layoutFoodList.recyclerview, 0).itemView.performClick();
        // Robolectric records the intent the click started instead of launching it; open builds
        // that activity from it.
        FoodDetailActivity detail = HomeSteps.open(shadowOf(query).getNextStartedActivity());
        // The detail texts are filled from the response, so they are read only after it arrives.
        HomeSteps.until(() -> detail.detailResponse != null);
        assertEquals("米饭", detail.binding.textviewFoodName.getText().toString());
        assertEquals("116", detail.binding.tvCalorie.getText().toString());
        // The GI value is shown as float text, hence "83.0" rather than "83".
        assertEquals("83.0", detail.binding.tvGivalue.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.ivGiHigh.getVisibility());
        Flow.shot(detail, "food-detail");
    }

    /** A category of two pages: scrolling to the list's end appends the second page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        HomeSteps.login();
        Home home = HomeSteps.home(false);
        QueryFood query = HomeSteps.open(HomeSteps.clickMine(home, home.getString(R.string.food_search)));
        FragmentQueryFood[] list = new FragmentQueryFood[1];
        HomeSteps.until(() -> (list[0] = (FragmentQueryFood) query.getSupportFragmentManager().findFragmentById(R.id.content)) != null
                && list[0].adapter.getItemCount() > 0);
        // The stub is set after the first load so that only the refresh and load-more below use
        // it. Each call answers with one food named after the requested page, echoes that page,
        // and reports 2 pages in total.
        list[0].viewModel.foodRepository = new BooheeDietLibRepository() { // the server's answer for a category of two pages
            @Override
            public Observable<Ret<FoodListResponse>> getFoodList(String category, String page) {
                FoodListResponse res = new FoodListResponse();
                res.page = Integer.parseInt(page);
                res.total_pages = 2;
                FoodListResponse.Food food = res.new Food();
                food.name = "food of page " + page;
                res.foods = List.of(food);
                Ret<FoodListResponse> ret = Ret.newRet(true);
                ret.data = res;
                return Observable.just(ret);
            }
        };
        // The refresh asks for the first page, giving exactly one item; the next wait must see
        // that before load-more runs, so the count of 2 can only come from appending.
        list[0].refreshData();
        HomeSteps.until(() -> list[0].adapter.getItemCount() == 1);
        // onLoadMore asks for the following page; with total_pages 2 it is still allowed, and its
        // one food is added to the first, giving 2.
        list[0].onLoadMore();
        HomeSteps.until(() -> list[0].adapter.getItemCount() == 2);
    }
}
