/*
 * Lists food categories and shows the chosen category's items in a FragmentQueryFood. onCreate
 * creates the Switcher and then calls initViewModel, which observes category lists from
 * QueryFoodViewModel and requests one. A non-empty list fills FoodTypeAdapter and loads the first
 * category; a null or empty list shows the error panel. Tapping a category loads its fragment
 * through loadFragment, and clicks on the search and refresh buttons pass through
 * SystemClickAspect before onViewClick handles them.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodType;
import com.norvefen.cgm.databinding.ActivityQueryFoodBinding;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.food.FoodTypeAdapter;
import com.norvefen.cgm.view.normal.event.EventChoiceDietActivity;
import com.norvefen.cgm.vm.QueryFoodViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class QueryFood extends ToolbarActivity implements FoodTypeAdapter.OnItemClickListener,
    View.OnClickListener {

    /**
     * Static description of the onClick join point, built once in the static initializer.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ActivityQueryFoodBinding binding;
    public FoodTypeAdapter adapter;
    public QueryFoodViewModel viewModel;

    public Switcher switcher;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("QueryFood.java", QueryFood.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.QueryFood",
                "android.view.View", "view", "", "void"), 96);
    }

    /**
     * Launches this screen with no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QueryFood.class);
        context.startActivity(intent);
    }

    // Click body invoked through SystemClickAspect
    public static final void onViewClick(QueryFood food, View v, JoinPoint point) {
        // Search opens the diet choice screen; refresh requests the category list again, and its
        // result returns through the observer set up in initViewModel.
        if (v.getId() == R.id.textview_search) {
            EventChoiceDietActivity.start(food, false, true);
        } else if (v.getId() == R.id.textview_refresh) {
            food.viewModel.getFoodType();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The binding and adapter set here are used by the observer, so they must exist before a
        // category list arrives.
        binding = ActivityQueryFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new FoodTypeAdapter(this);
        adapter.setShowDivider(false);
        adapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(adapter);
        binding.textviewSearch.setOnClickListener(this);
        binding.textviewRefresh.setOnClickListener(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(QueryFoodViewModel.class);
        viewModel.getType().observe(this, ret -> {
            // A null or empty list counts as failure; otherwise the category at position 0 is
            // loaded, so items appear without a tap.
            if (ret == null || ret.isEmpty()) {
                showError();
            } else {
                adapter.setData(ret);
                loadFragment(0, ret.get(0));
                hideError();
            }
        });
        viewModel.getFoodType();
    }

    @Override
    public int getTitleId() {
        return R.string.food_search;
    }

    public final void loadFragment(int position, FoodType foodType) {
        // Name goes under "type" and id under "id", the keys FragmentQueryFood reads; a null
        // category gives an empty bundle.
        Bundle bundle = new Bundle();
        if (foodType != null) {
            bundle.putString("type", foodType.name);
            bundle.putInt("id", foodType.id);
        }
        switcher.load(R.id.content, position, FragmentQueryFood.class, bundle);
    }

    public final void hideError() {
        binding.constraintlayoutError.setVisibility(View.GONE);
    }

    public final void showError() {
        binding.constraintlayoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds the join point and state array for the aspect; onViewClick runs when the
            // aspect proceeds through the closure.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new QueryFood$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables leave onClick unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViewModel, because the first category list calls loadFragment, which
        // uses switcher.
        switcher = new Switcher(this, savedInstanceState, -1);
        initViewModel();
    }

    @Override
    public void onItemClick(int position, FoodType foodType) {
        // Loads the tapped category's fragment for its position in the list.
        loadFragment(position, foodType);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is and the method never
        // returns.
        throw (T) thrown;
    }
}
