/*
 * Lists the foods of one category, chosen by the "id" argument, and lets the user pick, edit or
 * delete them. The "type" argument gives the title and "food" gives the already selected foods as
 * JSON. Lists are loaded and paged through a fragment-scoped FoodViewModel. Selection changes go
 * through an activity-scoped AddFoodViewModel, so the host screen and the basket see the same
 * additions and removals. Clicks pass through SystemClickAspect before handleClick runs, and
 * showing a hidden fragment again reloads both the selection and the list.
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

import com.alibaba.fastjson.JSON;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.FragmentFoodBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.food.AddFoodAdapter;
import com.norvefen.cgm.view.widget.RefreshRecyclerView;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.cgm.vm.FoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FragmentFood extends BaseFragment<FragmentFoodBinding> implements View.OnClickListener, AddFoodAdapter.OnItemClickListener, RefreshRecyclerView.OnScrollListener {
    // onClick 的切入点信息，交给 SystemClickAspect 处理
    public static JoinPoint.StaticPart onClickStaticPart;
    public AddFoodAdapter adapter;
    /**
     * Replaced by the parsed "food" argument whenever that argument is present.
     */
    public List<FoodInfo> selectedFoods = new ArrayList<>();
    public FoodViewModel foodViewModel;
    /**
     * Obtained from the activity, so it is shared with the host and the other fragments of that
     * activity.
     */
    public AddFoodViewModel addFoodViewModel;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("FragmentFood.java", FragmentFood.class);
        // Describes the public void onClick(View) method so that SystemClickAspect can identify
        // the intercepted call.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.FragmentFood",
                        "android.view.View", "view", "", "void"), 199);
    }

    @Override
    public FragmentFoodBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFoodBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentFoodBinding vb) {
        super.initView(vb);
        adapter = new AddFoodAdapter(getContext());
        adapter.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("type");
            if (!TextUtils.isEmpty(title)) {
                // A title ending in "类" loses that last character, so "蔬菜类" is shown as "蔬菜".
                if (title.endsWith("类")) {
                    getViewBinding().textviewTitle.setText(title.substring(0, title.length() - 1));
                } else {
                    getViewBinding().textviewTitle.setText(title);
                }
            }
        }
        vb.layoutFoodList.recyclerview.setAdapter(adapter);
        vb.layoutFoodList.recyclerview.setOnUserScrollListener(this);
        vb.layoutFoodList.textviewRefresh.setOnClickListener(this);
        // Marks the foods that arrived in the arguments as selected before the list loads.
        loadSelectedFoods();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /** 初始化vm,并监听**/
    public final void initViewModel() {
        // 监听selectedHamper的删除
        addFoodViewModel = new ViewModelProvider(requireActivity()).get(AddFoodViewModel.class);
        // When an item is removed from the basket elsewhere, its selected mark is cleared here as
        // well.
        addFoodViewModel.getFoodHamperRemoved().observe(getViewLifecycleOwner(), selected -> {
            if (selected != null) {
                adapter.removeSelected(selected);
            }
        });
        foodViewModel = new ViewModelProvider(this).get(FoodViewModel.class);
        // Each result ends both the full loading state and the load-more footer.
        foodViewModel.getFood().observe(getViewLifecycleOwner(), foodList -> {
            showContent();
            hideLoadingMore();
            if (foodList.success) {
                hideError();
                if (foodList.data != null) {
                    adapter.setData(foodList.data);
                }
            } else {
                // A failure only shows the error view when no items are shown, so a failed page
                // load keeps the items already loaded.
                if (adapter.getItemCount() == 0) {
                    showError();
                }
            }
        });
        // 第一次进入fragment的时候，加载数据
        refreshData();
    }

    public final void hideError() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.GONE);
    }

    public final void hideLoadingMore() {
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore.setVisibility(View.GONE);
    }

    public final void showError() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.VISIBLE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.GONE);
    }

    public final void loadSelectedFoods() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String foodString = bundle.getString("food");
            if (!TextUtils.isEmpty(foodString)) {
                // Replaces the list object rather than merging into it. An empty "food" string
                // clears the selection, while missing arguments leave it unchanged.
                selectedFoods = JSON.parseArray(foodString, FoodInfo.class);
                adapter.initSelected(selectedFoods);
            } else {
                adapter.initSelected(null);
            }
        }
    }

    /** 显示加载更多的状态 **/
    public final void showLoadingMore() {
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore.setVisibility(View.VISIBLE);
        // Posting waits for layout, so the footer has a measured height. The list is then scrolled
        // by that height.
        getViewBinding().layoutFoodList.constraintlayoutLoadingMore.post(new Runnable() {
            @Override
            public void run() {
                getViewBinding().layoutFoodList.recyclerview.scrollBy(0, -getViewBinding().layoutFoodList.constraintlayoutLoadingMore.getHeight());
            }
        });
    }

    public final void refreshData() {
        hideError();
        hideLoadingMore();
        showLoading();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt without a default gives 0 when "id" is absent, so a missing id still requests
            // list "0". loadMore uses -1 as its default and skips the request in that case.
            int id = bundle.getInt("id");
            if (id >= 0) {
                foodViewModel.getFoodList(id + "");
            }
        }

    }

    public final void showLoading() {
        // Clears the current items so the observer's empty check can show the error view if this
        // load fails.
        adapter.setData(null);
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.GONE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.VISIBLE);
    }

    public final void loadMore() {
        // FoodViewModel decides whether another page exists; otherwise scrolling to the end does
        // nothing.
        if (foodViewModel.canLoadMore()) {
            // 先调用一次hideError
            hideError();
            // 显示列表并隐藏加载中
            showContent();
            showLoadingMore();
            Bundle bundle = getArguments();
            if (bundle != null) {
                int id = bundle.getInt("id", -1);
                if (id >= 0) {
                    foodViewModel.loadMore(id + "");
                }
            }
        }
    }

    @Override
    public void onAdd(FoodInfo food) {
        // 添加到列表中统一管理
        addFoodViewModel.addFood(food);
    }

    @Override
    public void onDelete(FoodInfo food) {

    }

    @Override
    public void onCancel(FoodInfo food) {
        // 通知宿主移除
        addFoodViewModel.removeFood(food);
    }

    @Override
    public void onEdit(FoodInfo food) {
        BooheeFoodEditDialog.show(getParentFragmentManager(), food, new BooheeFoodEditDialog.OnFoodEditListener() {
            @Override
            public void onConfirm(FoodInfo data) {
                // 标记为已选中
                adapter.addSelected(data);
                // 统一在主页面加入购物篮
                addFoodViewModel.updataFood(food);
            }

            @Override
            public void onDelete(FoodInfo data) {
                // Deletes through FoodViewModel only; this list is not changed here.
                foodViewModel.deleteCustomFood(food);
            }
        });
    }

    @Override
    public void onFix(FoodInfo info) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the selection from the arguments and then fetches the list again, so each
            // showing starts from the arguments' state.
            loadSelectedFoods();
            refreshData();
        }
    }

    @Override
    public void onClick(View view) {
        // 点击先经 SystemClickAspect 处理，再执行 handleClick
        try {
            // Packs this fragment, the view and the join point into a closure. handleClick only
            // runs if the aspect invokes that closure.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new FragmentFood$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only satisfies the compiler, and the original
            // exception reaches the caller unchanged.
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(FragmentFood food, View view, JoinPoint point) {
        // Only the refresh button on the error view is handled; it reloads the list from the first
        // page.
        if (view.getId() == R.id.textview_refresh) {
            food.refreshData();
        }
    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without being declared or
        // wrapped.
        throw (T) thrown;
    }
}
