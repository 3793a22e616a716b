/*
 * Bottom-sheet dialog for editing one eaten-food entry: the user renames or reweighs it, searches
 * for a replacement food, then confirms or deletes it. Typing in the name field starts a paged
 * search whose results fill a list, and picking a result copies its name, weight, code, image and
 * calories into the entry. Confirm fetches nutrition detail for the entry's code, and the detail
 * observer scales those values by the weight before handing the entry and its position back
 * through the listener. Clicks pass through a click aspect, which reaches handleClick via
 * ClickClosure. The static show methods pass entry and position as arguments and reuse a dialog
 * already shown under the class tag.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.databinding.LayoutBooheeFoodSearchBinding;
import com.norvefen.cgm.databinding.LayoutEditFoodBinding;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.BooheeFoodSearchAdapter;
import com.norvefen.cgm.vm.BooheeFoodSearchViewModel;
import com.norvefen.cgm.vm.FoodDetailViewmodel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BooheeAiFoodEditDialog extends BaseBottomDialogFragment<LayoutEditFoodBinding> implements View.OnClickListener {

    /**
     * Built once in the static initializer; onClick passes it to the aspect with each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static final String logTag = BooheeAiFoodEditDialog.class.getSimpleName();
    private EditText foodNameInput;
    private EditText foodWeightInput;
    private TextView confirmView;
    private ImageView closeView;
    private TextView deleteView;
    /**
     * Entry being edited, read from the arguments in initView; picking a result and confirming
     * both write into this same object, which is then passed to onConfirm.
     */
    private BooheeFoodDetail.EatingItemsDTO eatingItem;
    /**
     * Handed back unchanged to the listener; -1 when the arguments lack it.
     */
    private int position;
    /**
     * Set only through setOnFoodEditListener, not from the arguments, so it is null unless show or
     * the caller sets it; confirm and delete then only dismiss.
     */
    private OnFoodEditListener listener;

    //搜索自定义相关
    private RecyclerView searchRecycler;
    private BooheeFoodSearchAdapter searchAdapter;
    private LayoutBooheeFoodSearchBinding searchBinding;
    private BooheeFoodSearchViewModel searchViewModel;
    private FoodDetailViewmodel detailViewModel;
    private LinearLayout noDataLayout;
    private String searchKeyword;
    /**
     * Last non-empty search page; its totalPages bounds the paging triggered by scrolling.
     */
    private BooheeFoodSearch searchResult;
    /**
     * Page to request next; reset to 1 on each keyword change and incremented by the scroll
     * listener.
     */
    private int pageNumber = 1;
    /**
     * Tells the search observer to append rather than replace; true after a scroll-triggered
     * request, false after a keyword change.
     */
    private boolean loadingMore;
    private TextView unitView;
    /**
     * Together with foodSelected, decides in fillFoodDetail whether edits are applied: once the
     * name has been typed, a result must be picked as well.
     */
    private boolean typing; // 正在输入关键字
    private boolean foodSelected; //是否已选择新增食物

    static {
        initJoinPoints();
    }

    // Join point describing onClick, handed to the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("BooheeAiFoodEditDialog.java", BooheeAiFoodEditDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.BooheeAiFoodEditDialog",
                        "android.view.View", "v", "", "void"), 269);
    }

    private final TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field, trimmed, so whitespace-only input counts as empty and hides the
            // result panel.
            searchKeyword = foodNameInput.getText().toString().trim();
            if (searchViewModel != null && !TextUtils.isEmpty(searchKeyword)) {
                // A new keyword cancels any earlier pick and restarts paging at page 1, so the
                // observer replaces the list.
                foodSelected = false;
                typing = true;
                pageNumber = 1;
                loadingMore = false;
                searchViewModel.search(searchKeyword, pageNumber);
            } else {
                searchBinding.getRoot().setVisibility(View.GONE);
            }
        }

    };

    private final TextWatcher weightTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Caps the weight at 999, e.g. typing 1000 sets the text to 999. The watcher is
            // removed around setText so the change does not re-enter this method, and the cursor
            // is moved to the end. Unparseable text such as a lone "." is only logged.
            if (!editable.toString().isEmpty()) {
                try {
                    double weight = Double.parseDouble(editable.toString());
                    if (weight > 999) {
                        foodWeightInput.removeTextChangedListener(weightTextWatcher);
                        foodWeightInput.setText(String.valueOf(999));
                        foodWeightInput.addTextChangedListener(weightTextWatcher);
                        foodWeightInput.setSelection(foodWeightInput.getText().length());
                    }
                } catch (NumberFormatException e) {
                    Logger.e(logTag, "afterTextChanged", e);
                }
            }
        }
    };

    @Override
    public LayoutEditFoodBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutEditFoodBinding.inflate(inflater, container, false);
    }

    /**
     * The observers rely on searchBinding, searchRecycler, noDataLayout and searchAdapter, which
     * initView assigns.
     */
    private void initViewModel() {
        searchViewModel = new ViewModelProvider(this).get(BooheeFoodSearchViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(FoodDetailViewmodel.class);

        // Shows the result panel, but hides it again if the keyword was cleared meanwhile. A
        // non-empty page replaces the list or, when loadingMore, is appended to it. A failed or
        // empty response shows the no-data view, and that includes an empty later page.
        searchViewModel.getBooheeFoodSearch().observe(this, ret -> {
            searchBinding.getRoot().setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(searchKeyword)) {
                searchBinding.getRoot().setVisibility(View.GONE);
                return;
            }
            if (ret.success && ret.data != null && ret.data.foods != null && !ret.data.foods.isEmpty()) {
                searchRecycler.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                searchResult = ret.data;
                if (loadingMore) {
                    searchAdapter.addDataList(ret.data.foods);
                } else {
                    searchAdapter.setDataList(ret.data.foods);
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                searchRecycler.setVisibility(View.GONE);
            }
        });

        // A successful detail response completes the edit through fillFoodDetail, which also
        // dismisses; a failure only shows an error message and keeps the dialog open.
        detailViewModel.getFoodDetail().observe(this, ret -> {
            if (ret.success && ret.data != null) {
                fillFoodDetail(ret.data);
            } else {
                showMessage("\u7f51\u7edc\u9519\u8bef");
            }
        });
    }

    @Override
    public void initView(LayoutEditFoodBinding viewBinding) {
        if (getArguments() != null) {
            // Without arguments, eatingItem stays null and position stays 0.
            eatingItem = (BooheeFoodDetail.EatingItemsDTO) getArguments().getSerializable("eatingItemsDTO");
            position = getArguments().getInt("position", -1);
        }
        foodNameInput = viewBinding.edittextFoodName;
        foodWeightInput = viewBinding.edittextFoodWeight;
        confirmView = viewBinding.textviewConfirm;
        closeView = viewBinding.imageviewClose;
        deleteView = viewBinding.textviewDelete;
        unitView = viewBinding.textviewUnit;
        LayoutBooheeFoodSearchBinding layoutBinding = viewBinding.layoutBooheeFoodSearch;
        noDataLayout = layoutBinding.layoutNoData;
        searchBinding = layoutBinding;
        searchRecycler = layoutBinding.recycleviewSearch;
        if (eatingItem != null) {
            foodNameInput.setText(eatingItem.food_name);
            foodWeightInput.setText(String.valueOf(eatingItem.amount));
            unitView.setText(eatingItem.unit_name);
        }
        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list is at its bottom; if pageNumber is
                // below totalPages, the next page is requested in append mode. E.g. with
                // totalPages 3 and pageNumber 3 nothing more loads. The keyword is read from the
                // field, not from searchKeyword.
                if (!searchRecycler.canScrollVertically(1)) {
                    // 拿到新更多的数据
                    if (searchResult != null && pageNumber < searchResult.totalPages) {
                        String foodName = foodNameInput.getText().toString().trim();
                        loadingMore = true;
                        pageNumber++;
                        searchViewModel.search(foodName, pageNumber);
                    }
                }
            }
        });
        searchAdapter = new BooheeFoodSearchAdapter(getContext(), false);
        searchAdapter.setOnItemClickListener(new BooheeFoodSearchAdapter.OnItemClickListener() {
            @Override
            public void onFoodSelected(BooheeFoodSearch.FoodsDTO foodsDTO) {
                // Marks the pick so that fillFoodDetail applies it, and detaches the search
                // watcher while the name is set, so setText does not start a new search and clear
                // foodSelected.
                foodSelected = true;
                foodNameInput.removeTextChangedListener(searchTextWatcher);
                searchBinding.getRoot().setVisibility(View.GONE);
                foodNameInput.setText(foodsDTO.name);
                // This setText passes through weightTextWatcher, so weights above 999 are clamped.
                foodWeightInput.setText(String.valueOf(foodsDTO.weight));
                eatingItem.code = foodsDTO.code;
                eatingItem.thumb_img_url = foodsDTO.thumb_image_url;
                // Calorie text that is not an integer, such as a decimal, gives 0; fillFoodDetail
                // later overwrites it if the detail has a total_calory item.
                try {
                    eatingItem.calorie = Integer.parseInt(foodsDTO.calory);
                } catch (NumberFormatException e) {
                    eatingItem.calorie = 0;
                }
                foodNameInput.addTextChangedListener(searchTextWatcher);
            }

            @Override
            public void onCustomFood() {

            }
        });
        foodWeightInput.addTextChangedListener(weightTextWatcher);
        foodWeightInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        searchRecycler.setAdapter(searchAdapter);
        // Added only after the name is prefilled, so opening the dialog does not start a search.
        foodNameInput.addTextChangedListener(searchTextWatcher);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Wraps the click in a join point and a closure and lets SystemClickAspect decide whether to
     * proceed; the real handling is in handleClick, reached through ClickClosure.run.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect leave onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the dialog as first argument. Confirm does nothing
     * when the entry is null or has no code; otherwise the edit completes later, in the detail
     * observer.
     */
    public static final void handleClick(BooheeAiFoodEditDialog dialog, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.textview_confirm) {
            if (dialog.eatingItem != null && !TextUtils.isEmpty(dialog.eatingItem.code)) {
                dialog.detailViewModel.getFoodDetail(dialog.eatingItem.code);
            }
        } else if (id == R.id.imageview_close) {
            dialog.dismiss();
        } else if (id == R.id.textview_delete) {
            dialog.deleteFood();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Reports the position only if a listener is set, and dismisses either way.
     */
    private void deleteFood() {
        if (listener != null) {
            listener.onDelete(position);
        }
        dismiss();
    }

    /**
     * Applies edits only if the user never typed in the name field, or typed and then picked a
     * result; otherwise, or with no listener or entry, it only dismisses. Each detail value is
     * divided by 100 and multiplied by the amount, e.g. total_calory 250 with amount 40 gives
     * round(250 / 100 * 40) = 100. Carbohydrate, protein and fat are passed through
     * Tool.getDecimal with 1.
     */
    private void fillFoodDetail(FoodDetailResponse foodDetail) {
        if (listener != null && eatingItem != null) {
            if ((typing && foodSelected) || !typing) {
                String foodName = foodNameInput.getText().toString().trim();
                String foodWeight = foodWeightInput.getText().toString().trim();
                // Blank fields keep the entry's previous name or amount; an unparseable weight
                // sets amount to 0, which makes every scaled value 0.
                if (!foodName.isEmpty()) {
                    eatingItem.food_name = foodName;
                }
                if (!foodWeight.isEmpty()) {
                    try {
                        eatingItem.amount = Float.parseFloat(foodWeight);
                    } catch (NumberFormatException e) {
                        Logger.e(logTag, "foodWeight NumberFormatException", e);
                        eatingItem.amount = 0;
                    }
                }
                // If several items share a name, the last one processed wins.
                for (FoodDetailResponse.Item calory : foodDetail.calory) {
                    if ("total_calory".equals(calory.name_en)) {
                        eatingItem.calorie = Math.round(calory.value / 100.0f * eatingItem.amount);
                    }
                }
                for (FoodDetailResponse.Item baseIngredient : foodDetail.base_ingredients) {
                    if ("carbohydrate".equals(baseIngredient.name_en)) {
                        eatingItem.carbohydrate = Tool.getDecimal(baseIngredient.value / 100.0f * eatingItem.amount, 1);
                    }
                    if ("protein".equals(baseIngredient.name_en)) {
                        eatingItem.protein = Tool.getDecimal(baseIngredient.value / 100.0f * eatingItem.amount, 1);
                    }
                    if ("fat".equals(baseIngredient.name_en)) {
                        eatingItem.fat = Tool.getDecimal(baseIngredient.value / 100.0f * eatingItem.amount, 1);
                    }
                }
                listener.onConfirm(position, eatingItem);
            }
        }
        dismiss();
    }

    public void setOnFoodEditListener(OnFoodEditListener listener) {
        this.listener = listener;
    }

    public interface OnFoodEditListener {
        void onConfirm(int position, BooheeFoodDetail.EatingItemsDTO bo);

        void onDelete(int position);
    }

    /**
     * Holds what show needs; build returns the same instance and checks nothing.
     */
    public static class Builder {

        private BooheeFoodDetail.EatingItemsDTO eatingItemsDTO;
        private OnFoodEditListener listener;
        private int position;

        public BooheeFoodDetail.EatingItemsDTO getEatingItemsDTO() {
            return eatingItemsDTO;
        }

        public OnFoodEditListener getOnFoodEditListener() {
            return listener;
        }

        public int getPosition() {
            return position;
        }

        public Builder setEatingItemsDTO(BooheeFoodDetail.EatingItemsDTO eatingItemsDTO) {
            this.eatingItemsDTO = eatingItemsDTO;
            return this;
        }

        public Builder setOnFoodEditListener(OnFoodEditListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder build() {
            return this;
        }

    }

    public static BooheeAiFoodEditDialog show(FragmentManager fm, BooheeFoodDetail.EatingItemsDTO eatingItemsDTO, int position, OnFoodEditListener listener) {
        Builder builder = new Builder();
        builder.setEatingItemsDTO(eatingItemsDTO)
                .setPosition(position)
                .setOnFoodEditListener(listener);
        return show(fm, builder.build());
    }

    /**
     * If a dialog is already attached under the class tag, it is returned as is and the given
     * entry, position and listener are ignored. Entry and position go into the arguments, while
     * the listener is set on the instance directly.
     */
    public static BooheeAiFoodEditDialog show(FragmentManager fm, Builder builder) {
        Fragment prev = fm.findFragmentByTag(BooheeAiFoodEditDialog.class.getSimpleName());
        if (prev != null) {
            return (BooheeAiFoodEditDialog) prev;
        }
        Bundle args = new Bundle();
        args.putSerializable("eatingItemsDTO", builder.getEatingItemsDTO());
        args.putInt("position", builder.getPosition());
        BooheeAiFoodEditDialog dialog = new BooheeAiFoodEditDialog();
        dialog.setArguments(args);
        dialog.setOnFoodEditListener(builder.getOnFoodEditListener());
        dialog.show(fm, BooheeAiFoodEditDialog.class.getSimpleName());
        return dialog;
    }

}
