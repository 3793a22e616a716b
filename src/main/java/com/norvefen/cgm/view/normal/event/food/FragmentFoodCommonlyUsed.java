/*
 * Fragment that lists the user's commonly used foods and lets the user tick, edit or delete them.
 * Ticks and edits are mirrored into an AddFoodViewModel scoped to the host activity. initView
 * builds the adapter and preselects foods from the "food" JSON argument. onViewCreated then
 * registers LiveData observers and calls refreshData, which empties the list, shows the loading
 * view and asks FoodViewModel for the "CommonLib" library. A click on refresh passes first through
 * the system-click aspect, then through the single-click aspect, and only then reaches
 * refreshData.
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
import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.FragmentFoodCommonlyUsedBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.food.AddFoodAdapter;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.cgm.vm.FoodViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 常用食物
 * </pre>
 */
public class FragmentFoodCommonlyUsed extends BaseFragment<FragmentFoodCommonlyUsedBinding>
        implements AddFoodAdapter.OnItemClickListener, View.OnClickListener {

    // AspectJ join point metadata for onClick
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Scoped to this fragment; it loads the common library and reports deletions through LiveData.
     */
    public FoodViewModel foodViewModel;
    /**
     * Scoped to the host activity, so any fragment that asks the same activity gets this same
     * instance.
     */
    public AddFoodViewModel addFoodViewModel;
    public AddFoodAdapter adapter;
    /**
     * Replaced, not merged, when the "food" argument holds JSON; an empty argument leaves the old
     * list in place.
     */
    public List<FoodInfo> selectedFoods = new ArrayList<>();

    static {
        // Fills onClickStaticPart when the class loads, before any instance exists, so onClick
        // always finds it set.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FragmentFoodCommonlyUsed.java", FragmentFoodCommonlyUsed.class);
        // Describes onClick's signature for the join point: one View parameter named view, and a
        // void return.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.FragmentFoodCommonlyUsed",
                        "android.view.View", "view", "", "void"), 225);
    }

    @Override
    public FragmentFoodCommonlyUsedBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater; the inflater and container that are passed in
        // go unused.
        return FragmentFoodCommonlyUsedBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentFoodCommonlyUsedBinding viewBinding) {
        super.initView(viewBinding);
        // Created here, so loadSelectedFoods below and the observers in initViewModel both rely on
        // initView having run first.
        adapter = new AddFoodAdapter(getContext());
        adapter.setAllowDelete(true);
        adapter.setOnItemClickListener(this);
        viewBinding.layoutFoodList.recyclerview.setAdapter(adapter);
        // Only the refresh view is wired to onClick, which matches the single id that
        // handleRefreshClick acts on.
        viewBinding.layoutFoodList.textviewRefresh.setOnClickListener(this);
        loadSelectedFoods();
    }

    /**
     * Observers are bound to the view lifecycle, so they are removed with the view and added again
     * on the next onViewCreated. The closing refreshData call starts the first load.
     */
    public final void initViewModel() {
        addFoodViewModel = new ViewModelProvider(requireActivity()).get(AddFoodViewModel.class);
        // A food removed through the shared model is unticked in this list; null values are
        // ignored.
        addFoodViewModel.getFoodHamperRemoved().observe(getViewLifecycleOwner(), info -> {
            if (info != null) {
                adapter.removeSelected(info);
            }
        });

        foodViewModel = new ViewModelProvider(this).get(FoodViewModel.class);
        // For each load result, the list is shown first. Success with items fills the adapter.
        // Success with null or empty data uploads an empty list and shows the no-data view.
        // Failure shows the error view only when the adapter holds no rows.
        foodViewModel.getUserDiet().observe(getViewLifecycleOwner(), ret -> {
            showFoodList();
            if (ret.success) {
                if (ret.data == null || ret.data.isEmpty()) {
                    // Uploads an empty list rather than null when the library is empty.
                    addFoodViewModel.uploadCommonFood(new ArrayList<>());
                    showNoDataView();
                } else {
                    hideNoDataView();
                    addFoodViewModel.uploadCommonFood(ret.data);
                    adapter.setData(ret.data);
                }
            } else {
                if (adapter.getItemCount() == 0) {
                    showErrorView();
                }
            }
        });
        // After a successful delete, the food is also passed to deleteFood on the shared model and
        // the list reloads. On failure, the result message is shown, or a fixed fallback text when
        // that message is empty.
        foodViewModel.getCommonDeleteResult().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                FoodInfo info = ret.data;
                if (info != null) {
                    addFoodViewModel.deleteFood(info);
                }
                refreshData();
            } else {
                if (TextUtils.isEmpty(ret.msg)) {
                    showMessage("删除失败");
                } else {
                    showMessage(ret.msg);
                }
            }
        });
        refreshData();
    }

    /**
     * Parses "food" as a JSON array of FoodInfo and ticks those foods; for example, a two-element
     * array ticks two rows. Without arguments nothing changes; with an empty or missing string the
     * selection is reset through initSelected(null).
     */
    public final void loadSelectedFoods() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String foods = bundle.getString("food");
            if (!TextUtils.isEmpty(foods)) {
                selectedFoods = JSON.parseArray(foods, FoodInfo.class);
                adapter.initSelected(selectedFoods);
            } else {
                adapter.initSelected(null);
            }
        }
    }

    /**
     * A hidden fragment keeps its view, so becoming visible again must reread the selection and
     * reload the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadSelectedFoods();
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getViewLifecycleOwner is only available once the view exists, so the observers are
        // registered here.
        initViewModel();
    }

    @Override
    public void onAdd(FoodInfo info) {
        addFoodViewModel.addFood(info);
    }

    @Override
    public void onCancel(FoodInfo info) {
        addFoodViewModel.removeFood(info);
    }

    @Override
    public void onEdit(FoodInfo food) {
        // Custom foods open the custom editor and all others open the library-food editor. Both
        // listeners tick the returned info, pass food (the row's object) to updataFood, and delete
        // through deleteCommonFood.
        if (food.isCustomFood()) {
            CustomFoodEditDialog.show(getParentFragmentManager(), food, true, new CustomFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo info) {
                    adapter.addSelected(info);
                    addFoodViewModel.updataFood(food);
                }

                @Override
                public void onDelete(FoodInfo info) {
                    // The result of this delete arrives through getCommonDeleteResult, whose
                    // observer reloads the list.
                    foodViewModel.deleteCommonFood(food);
                }
            });
        } else {
            BooheeFoodEditDialog.show(getParentFragmentManager(), food, new BooheeFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo info) {
                    adapter.addSelected(info);
                    addFoodViewModel.updataFood(food);
                }

                @Override
                public void onDelete(FoodInfo info) {
                    foodViewModel.deleteCommonFood(food);
                }
            });
        }
    }

    @Override
    public void onFix(FoodInfo info) {
    }

    @Override
    public void onDelete(FoodInfo info) {
        // Uses the same path as the dialog delete and ends in the getCommonDeleteResult observer.
        foodViewModel.deleteCommonFood(info);
    }

    public final void showErrorView() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.VISIBLE);
    }

    public final void hideErrorView() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.GONE);
    }

    public final void showNoDataView() {
        getViewBinding().layoutFoodList.constraintlayoutNoData.setVisibility(View.VISIBLE);
    }

    public final void hideNoDataView() {
        getViewBinding().layoutFoodList.constraintlayoutNoData.setVisibility(View.GONE);
    }

    /**
     * Hides both status views before loading, so a stale error or empty message does not stay over
     * the loading view. The result comes back through the getUserDiet observer.
     */
    public final void refreshData() {
        hideErrorView();
        hideNoDataView();
        showLoading();
        // "CommonLib" selects this library; the customize fragment passes "CustomizeLib" to the
        // same call.
        foodViewModel.getUserDietLib("CommonLib");
    }

    public final void showLoading() {
        // Clears the rows while loading, so old data does not show.
        adapter.setData(null);
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.GONE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Every getUserDiet result calls this first, so the loading view is hidden after a failure
     * too.
     */
    public final void showFoodList() {
        getViewBinding().layoutFoodList.recyclerview.setVisibility(View.VISIBLE);
        getViewBinding().layoutFoodList.constraintlayoutLoading.setVisibility(View.GONE);
    }

    // Original body of onClick, invoked through the single-click aspect
    public static final void handleRefreshClick(FragmentFoodCommonlyUsed fragment, View view, JoinPoint joinPoint) {
        // Only the refresh id is acted on; any other view id does nothing.
        switch (view.getId()) {
            case R.id.textview_refresh:
                fragment.refreshData();
                break;
        }
    }

    // Passes the click on to the single-click aspect
    public static final void handleSingleClick(FragmentFoodCommonlyUsed fragment, View view, JoinPoint joinPoint) throws Throwable {
        // Second stage of the click chain: the single-click aspect is handed Closure1, which ends
        // in handleRefreshClick when run.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {fragment, view, joinPoint};
        // The fragment, view and join point go into the array in this order, which matches the
        // casts in Closure1's run method.
        aspect.aroundSingleClick(new FragmentFoodCommonlyUsed$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // The join point records this fragment as both this and target, and the view as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // First stage: the system-click aspect gets Closure3, which leads on to
            // handleSingleClick.
            aspect.aroundSystemClick(new FragmentFoodCommonlyUsed$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspects are rethrown unchanged, not wrapped, because onClick
            // cannot declare checked ones.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked throwable leave without a throws
        // clause. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
