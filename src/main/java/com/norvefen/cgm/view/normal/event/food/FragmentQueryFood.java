/*
 * Shows one food category's items: the arguments supply a display title under "type" and a
 * category id under "id", and the id goes to QueryFoodViewModel through getFoodList for a full
 * reload and through loadMore for further items. Once the view exists, initViewModel scopes the
 * view model to this fragment, observes its results and starts the first load. Every result hides
 * the loading panels and then either fills QueryFoodAdapter or, when nothing is listed, shows the
 * error panel. Scrolling to the end asks for more, tapping a row opens its detail screen, and the
 * refresh button's click passes through SystemClickAspect before onViewClick reloads.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.FragmentQueryFoodBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.adapter.event.food.QueryFoodAdapter;
import com.norvefen.cgm.view.normal.event.FoodDetailActivity;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.QueryFoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FragmentQueryFood extends BaseFragment<FragmentQueryFoodBinding> implements
    View.OnClickListener, RefreshRecyclerView.OnScrollListener, QueryFoodAdapter.OnItemClickListener {

    /**
     * Describes the onClick join point; the static initializer sets it once, so it exists before
     * any click builds a join point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Created in initView; refreshData, showLoading and the observer use it, so they need initView
     * to have run first.
     */
    public QueryFoodAdapter adapter;
    /**
     * Null until initViewModel runs from onViewCreated; refreshData and loadMore dereference it,
     * so they must come after that.
     */
    public QueryFoodViewModel viewModel;

    static {
        // Runs when the class is initialized, before any instance exists, so the first click
        // already has onClickStaticPart.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FragmentQueryFood.java", FragmentQueryFood.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.FragmentQueryFood",
                "android.view.View", "view", "", "void"), 175);
    }

    // Click body invoked through SystemClickAspect
    public static final void onViewClick(FragmentQueryFood food, View view, JoinPoint point) {
        // Only the refresh button is handled; any other view id that reaches here is ignored.
        if (view.getId() == R.id.textview_refresh) {
            food.refreshData();
        }
    }

    @Override
    public FragmentQueryFoodBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return  FragmentQueryFoodBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentQueryFoodBinding binding) {
        super.initView(binding);
        adapter = new QueryFoodAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // The arguments are built as QueryFood.loadFragment builds them; without them, or with an
        // empty title, the title view is left unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("type");
            if (!TextUtils.isEmpty(title)) {
                // A title ending in this suffix character is shown without it, so a four-character
                // title ending in it displays its first three characters.
                if (title.endsWith("类")) {
                    getViewBinding().textviewTitle.setText(title.substring(0, title.length() - 1));
                } else {
                    getViewBinding().textviewTitle.setText(title);
                }
            }
        }
        // The list, scroll listener and refresh button live in the included list layout, so they
        // are wired through layoutFoodList.
        binding.layoutFoodList.recyclerview.setAdapter(adapter);
        binding.layoutFoodList.recyclerview.setOnUserScrollListener(this);
        binding.layoutFoodList.textviewRefresh.setOnClickListener(this);
    }

    /**
     * Full reload: clears the error panel and footer, empties the list behind the loading panel,
     * then requests the category's items; the observer ends the loading state when a result
     * arrives.
     */
    public final void refreshData() {
        hideError();
        hideLoadingMore();
        showLoading();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int id = bundle.getInt("id");
            if (id >= 0) {
                // The id is sent as a decimal string, so 12 goes out as "12".
                viewModel.getFoodList("" + id);
            }
        }
    }

    public final void showLoading() {
        // The adapter is reset before a reload; on failure the observer shows the error panel only
        // when the adapter then reports zero items.
        adapter.setData(null);
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.GONE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.VISIBLE);
    }

    public final void showRecyclerView() {
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.VISIBLE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.GONE);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(QueryFoodViewModel.class);
        // Bound to the view lifecycle, so the observer stops with the view and is added again each
        // time onViewCreated runs initViewModel.
        viewModel.getFood().observe(getViewLifecycleOwner(), ret -> {
            showRecyclerView();
            hideLoadingMore();
            // Success with data replaces the adapter's list; on failure the error panel appears
            // only when nothing is listed, so rows already loaded stay visible when a load-more
            // fails.
            if (ret.success) {
                hideError();
                if (ret.data != null) {
                    adapter.setData((List) ret.data);
                }
            } else {
                if (adapter.getItemCount() == 0) {
                    showError();
                }
            }
        });
        // Runs after viewModel is assigned and observed, which refreshData requires.
        refreshData();
    }

    public final void hideError() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.GONE);
    }

    public final void showError() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.VISIBLE);
    }

    public final void showLoadingMore() {
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
        // Posted so the footer's height is read after layout, since a view just made visible can
        // report 0 until then; the list then scrolls back by that height, so a 120-pixel footer
        // moves it 120 pixels toward the top.
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore
            .post(new Runnable() {
                @Override
                public void run() {
                    getViewBinding().layoutFoodList.recyclerview
                        .scrollBy(0, -getViewBinding().layoutFoodList.constraintlayoutLoadingMore.getHeight());
                }
            });
    }

    public final void hideLoadingMore() {
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore.setVisibility(View.GONE);
    }

    public final void loadMore() {
        // The view model decides whether another load is allowed; when it refuses, nothing on
        // screen changes.
        if (viewModel.canLoadMore()) {
            hideError();
            showRecyclerView();
            showLoadingMore();
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Defaults to -1, so a missing id fails the check below and no request is made.
                int id = bundle.getInt("id", -1);
                if (id >= 0) {
                    viewModel.loadMore("" + id);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers a full reload; being hidden does nothing.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up here, after the view exists, because the observer is tied to
        // getViewLifecycleOwner.
        initViewModel();
    }

    @Override
    public void onClick(View view) {
        try {
            // Each click gets a join point for this fragment and view; the aspect receives it with
            // a closure over the same values, and onViewClick runs when the aspect proceeds
            // through that closure.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new FragmentQueryFood$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws leaves onClick as is, checked throwables included,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onItemClick(FoodInfo data) {
        // Opens the tapped food's detail screen from the hosting activity.
        FoodDetailActivity.start(getActivity(), data);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Called by the list's scroll listener; loadMore applies its own checks before requesting
        // anything.
        loadMore();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
