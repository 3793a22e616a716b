/*
 * Fragment for the user's custom food library. It lists the custom foods, lets the user tick,
 * edit, delete or repair them, and opens EventAddCustomFoodActivity to add a food or update one.
 * Ticks go to the AddFoodViewModel scoped to the host activity. The FoodViewModel scoped to this
 * fragment loads "CustomizeLib" and reports deletions. initView sets the title from the "type"
 * argument and preselects foods from the "food" JSON; onViewCreated then registers the observers
 * and starts the first load. Clicks pass only through the system-click aspect before
 * handleViewClick acts on the add and refresh ids.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.FragmentFoodCustomizeBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.food.AddFoodAdapter;
import com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.cgm.vm.FoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 自定义库
 * </pre>
 */
public class FragmentFoodCustomize extends BaseFragment<FragmentFoodCustomizeBinding>
        implements View.OnClickListener, AddFoodAdapter.OnItemClickListener {

    // AspectJ join point metadata for onClick
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Scoped to this fragment; it loads the custom library and reports deletions through LiveData.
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

    /**
     * Registered afresh on each showAddFoodCustom call. It is unregistered in its own result
     * callback, or in onDestroyView if it is still set then.
     */
    public ActivityResultLauncher<Intent> addFoodLauncher;

    static {
        // Fills onClickStaticPart when the class loads, so onClick always finds it set.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FragmentFoodCustomize.java", FragmentFoodCustomize.class);
        // Describes onClick's signature for the join point: one View parameter named view, and a
        // void return.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.FragmentFoodCustomize",
                        "android.view.View", "view", "", "void"), 193);
    }

    @Override
    public FragmentFoodCustomizeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater; the inflater and container that are passed in
        // go unused.
        return FragmentFoodCustomizeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(FragmentFoodCustomizeBinding viewBinding) {
        super.initView(viewBinding);
        // Created here, so loadSelectedFoods below and the observers in initViewModel both rely on
        // initView having run first.
        adapter = new AddFoodAdapter(getContext());
        adapter.setAllowDelete(true);
        adapter.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString gives null when "type" is absent, so the title is then left empty.
            getViewBinding().textviewTitle.setText(bundle.getString("type"));
        }
        // Both the add and refresh views route to onClick; they are the two ids that
        // handleViewClick acts on.
        viewBinding.textviewAdd.setOnClickListener(this);
        viewBinding.layoutFoodList.recyclerview.setAdapter(adapter);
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
        // Any value posted to getFoodHamperFixed triggers a reload; the value itself is ignored.
        addFoodViewModel.getFoodHamperFixed().observe(getViewLifecycleOwner(), ret -> {
            refreshData();
        });

        foodViewModel = new ViewModelProvider(this).get(FoodViewModel.class);
        // For each load result, the list is shown first. Success with items fills the adapter.
        // Success with null or empty data uploads an empty list and shows the custom-library tip.
        // Failure shows the error view only when the adapter holds no rows.
        foodViewModel.getUserDiet().observe(getViewLifecycleOwner(), ret -> {
            showFoodList();
            if (ret.success) {
                if (ret.data == null || ret.data.isEmpty()) {
                    addFoodViewModel.uploadCustomFood(new ArrayList<>());
                    showNoDataTip();
                } else {
                    hideNoDataView();
                    addFoodViewModel.uploadCustomFood(ret.data);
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
        foodViewModel.getCustomDeleteResult().observe(getViewLifecycleOwner(), ret -> {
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
     * Parses "food" as a JSON array of FoodInfo and ticks those foods. Without arguments nothing
     * changes; with an empty or missing string the selection is reset through initSelected(null).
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
        // getViewLifecycleOwner is only available once the view exists, so the observers are
        // registered here.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public void onDestroyView() {
        // A launcher registered without a lifecycle owner stays in the activity's registry.
        // Unregistering it here stops its callback from calling refreshData after the view is
        // gone.
        if (addFoodLauncher != null) {
            addFoodLauncher.unregister();
            addFoodLauncher = null;
        }
        super.onDestroyView();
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
        // Every food here opens the custom editor. Confirm ticks the returned info and passes food
        // (the row's object) to updataFood. Delete goes through deleteCustomFood, whose result the
        // getCustomDeleteResult observer handles.
        CustomFoodEditDialog.show(getParentFragmentManager(), food, true, new CustomFoodEditDialog.OnFoodEditListener() {
            @Override
            public void onConfirm(FoodInfo info) {
                adapter.addSelected(info);
                addFoodViewModel.updataFood(food);
            }

            @Override
            public void onDelete(FoodInfo info) {
                foodViewModel.deleteCustomFood(food);
            }
        });
    }

    @Override
    public void onFix(FoodInfo food) {
        // The dialog has an empty title. doCancel opens the editor for this food, and doConfirm
        // does nothing.
        CommonDialog.showCustomDialog("", getString(R.string.fix_food_info), getString(R.string.cancel), getString(R.string.go_to_fix), true, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
                startFoodEditor(food);
            }
        });
    }

    /**
     * Passes food to showAddFoodCustom, which switches the activity to update mode when food is
     * non-null.
     */
    public final void startFoodEditor(FoodInfo food) {
        showAddFoodCustom(food);
    }

    @Override
    public void onDelete(FoodInfo info) {
        // Uses the same path as the dialog delete and ends in the getCustomDeleteResult observer.
        foodViewModel.deleteCustomFood(info);
    }

    public final void showErrorView() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.VISIBLE);
    }

    public final void hideErrorView() {
        getViewBinding().layoutFoodList.constraintlayoutError.setVisibility(View.GONE);
    }

    /**
     * Sets the custom-library text before showing the no-data view, so the empty state names this
     * library.
     */
    public final void showNoDataTip() {
        getViewBinding().layoutFoodList.textviewTip.setText(R.string.no_customized_food);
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
        // "CustomizeLib" selects this library; the common-food fragment passes "CommonLib" to the
        // same call.
        foodViewModel.getUserDietLib("CustomizeLib");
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

    // Original body of onClick, invoked through the system click aspect
    public static final void handleViewClick(FragmentFoodCustomize fragment, View view, JoinPoint joinPoint) {
        // Add opens the activity with no food, so no update extras are sent. Refresh hides the
        // error view and reloads. Any other id does nothing.
        switch (view.getId()) {
            case R.id.textview_add:
                fragment.showAddFoodCustom(null);
                break;
            case R.id.textview_refresh:
                fragment.hideErrorView();
                fragment.refreshData();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point records this fragment as both this and target, and the view as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Only the system-click aspect wraps this onClick; unlike the common-food list, it has
            // no single-click stage.
            aspect.aroundSystemClick(new FragmentFoodCustomize$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are rethrown unchanged, because onClick cannot declare
            // checked ones.
            throw rethrow(throwable);
        }
    }

    public final void showAddFoodCustom(FoodInfo food) {
        // Registers with the host activity's registry under a fixed key and with no lifecycle
        // owner, so the registration lasts until it is unregistered explicitly.
        addFoodLauncher = requireActivity().getActivityResultRegistry().register("FragmentFoodCustomize", new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK reloads the list; a cancelled activity still reaches the unregister
            // call below.
            if (result.getResultCode() == Activity.RESULT_OK) {
                refreshData();
            }
            // Unregisters after every result, so each launch needs a fresh registration from this
            // method.
            addFoodLauncher.unregister();
        });

        Intent intent = new Intent(getContext(), EventAddCustomFoodActivity.class);
        // With a food, the intent carries it as "foodInfo" together with editType "Update"; with
        // null, neither extra is set.
        if (food != null) {
            intent.putExtra("foodInfo", food);
            intent.putExtra("editType", "Update");
        }
        addFoodLauncher.launch(intent);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked throwable leave without a throws
        // clause. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
