/*
 * Lets the user find a food by keyword, pick it from paged search results or add a custom one, and
 * hands the chosen food back as the activity result. The launch extras set query mode, which opens
 * a detail page for non-custom foods instead of returning, and whether an OCR entrance may be
 * shown. onCreate reads these extras and the stored keyword history before calling the base
 * onCreate. initView wires the views, initViewModel observes search and OCR replies, and
 * searchFood starts a search while recording the keyword in a ten-entry history saved to
 * preferences. Clicks on the activity's buttons go through SystemClickAspect before
 * handleViewClick dispatches by view id.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventChoiceDietBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.dialog.DeleteHistoryDialog;
import com.norvefen.cgm.view.normal.adapter.BooheeFoodSearchAdapter;
import com.norvefen.cgm.view.normal.adapter.BooheeFoodSearchHistoryAdapter;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.cgm.vm.BooheeFoodSearchViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventChoiceDietActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Made once in the static block and reused by each onClick to build that click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ActivityEventChoiceDietBinding binding;
    public BooheeFoodSearchViewModel searchViewModel;
    public AddFoodViewModel addFoodViewModel;
    public BooheeFoodSearchHistoryAdapter historyAdapter;
    public BooheeFoodSearchAdapter searchAdapter;
    /**
     * From the showAiOCR extra; only when true does initViewModel ask the add-food view model
     * whether the OCR entrance should appear.
     */
    public boolean showOcrEntrance;
    /**
     * From the query extra; it picks the title and which not-found view is shown, and sends picked
     * non-custom foods to a detail page instead of the edit dialog.
     */
    public boolean queryMode;
    /**
     * The last reply that contained foods; its totalPages limits scroll-to-load paging.
     */
    public BooheeFoodSearch searchResult;
    /**
     * The 1-based page of the current search: searchFood resets it, the scroll listener raises it,
     * and a failed page request lowers it again.
     */
    public int currentPage = 1;
    /**
     * False for a fresh search, so its first page replaces the list; true while loading further
     * pages, so they are appended and a miss keeps the loaded list.
     */
    public boolean appendResults;
    /**
     * The keyword of the last submitted search, used when loading further pages.
     */
    private String searchKeyword = "";
    /**
     * Keywords oldest first, at most ten, written to preferences as a JSON array after every
     * change and displayed reversed.
     */
    public List<String> searchHistory = new ArrayList<>();
    /**
     * While true, tapping a history chip does not search, and the header shows complete and
     * delete-all in place of the delete icon.
     */
    public boolean deleteMode = false; // 是否处于删除模式

    /**
     * Set anew by each addCustomFood call and unregistered once its result arrives.
     */
    public ActivityResultLauncher<Intent> customFoodLauncher;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("EventChoiceDietActivity.java", EventChoiceDietActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.EventChoiceDietActivity",
                "android.view.View", "v", "", "void"), 436);
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, boolean isShowOcrEntrance, boolean queryMode) {
        Intent intent = new Intent(context, EventChoiceDietActivity.class);
        intent.putExtra("showAiOCR", isShowOcrEntrance);
        intent.putExtra("query", queryMode);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return queryMode ? R.string.food_search : R.string.choosediet;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventChoiceDietBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textviewCustomfood.setOnClickListener(this);
        binding.constraintlayoutOcr.setOnClickListener(this);

        // Both the keyboard action and the search button run searchFood on the trimmed text; the
        // text watcher only toggles the clear icon and the history panel.
        binding.edittext.setOnEditorActionListener(editorActionListener);
        binding.edittext.addTextChangedListener(searchTextWatcher);

        binding.constraintlayoutSearch.setOnClickListener(this);

        // 初始化历史记录
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.recyclerviewHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new BooheeFoodSearchHistoryAdapter(this);
        binding.recyclerviewHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BooheeFoodSearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onDeleteItem(String history) {
                removeHistory(history);
            }

            @Override
            public void onFoodSelected(String food) {
                // 如果在删除模式，不处理点击事件
                if (deleteMode) {
                    return;
                }
                // Hides the panel while the reply is pending; on a hit the observer makes it
                // visible again with the results.
                binding.clFood.setVisibility(View.GONE);
                binding.edittext.setText(food);
                searchFood(food);
            }
        });

        // 刷新历史记录面板
        refreshHistoryPanel();

        // 初始化搜索结果
        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this);
        binding.recycleviewSraechresult.setLayoutManager(resultLayoutManager);
        searchAdapter = new BooheeFoodSearchAdapter(this, !queryMode);
        binding.recycleviewSraechresult.setAdapter(searchAdapter);

        binding.recycleviewSraechresult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. Example:
                // with totalPages 3 and currentPage 1, page 2 is requested and appended; at page 3
                // the bound check stops further requests.
                if (!binding.recycleviewSraechresult.canScrollVertically(1)) {
                    if (searchResult != null && currentPage < searchResult.totalPages){
                        appendResults = true;
                        // The keyword of the last submitted search is used, so text typed without
                        // searching does not change what the next page queries.
                        String keyword = searchKeyword;
                        currentPage++;
                        searchViewModel.search(keyword, currentPage);
                    }
                }
            }
        });

        searchAdapter.setOnItemClickListener(new BooheeFoodSearchAdapter.OnItemClickListener() {
            @Override
            public void onCustomFood() {
                addCustomFood();
            }

            @Override
            public void onFoodSelected(BooheeFoodSearch.FoodsDTO food) {
                selectFood(food);
            }
        });

        //清空文本输入
        binding.ivClear.setOnClickListener(this);

        // 将"完成"按钮、删除按钮和"全部删除"按钮设置为可点击
        binding.ivDelete.setOnClickListener(this);
        binding.tvComplete.setOnClickListener(this);
        binding.tvDeleteAll.setOnClickListener(this);

        // Posted so it runs after the view is laid out; the cursor is moved to the end of any
        // existing text before the keyboard is asked for.
        binding.edittext.post(() -> {
            binding.edittext.requestFocus();
            binding.edittext.setSelection(binding.edittext.getText().length());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            binding.edittext.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(binding.edittext, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200); //延迟200毫秒再显示键盘
        });
    }

    public final void initViewModel() {
        searchViewModel = new ViewModelProvider(this).get(BooheeFoodSearchViewModel.class);
        addFoodViewModel = new ViewModelProvider(this).get(AddFoodViewModel.class);
        searchViewModel.getBooheeFoodSearch().observe(this, ret -> {
            // Only a successful reply with at least one food counts as a hit. Anything else for a
            // first page hides the list and shows the not-found view for the current mode.
            if (ret.success && ret.data != null && ret.data.foods != null && !ret.data.foods.isEmpty()) {
                searchResult = ret.data;
                binding.clNofound.setVisibility(View.GONE);
                binding.clNofoundQuery.setVisibility(View.GONE);
                binding.clFood.setVisibility(View.VISIBLE);
                binding.recycleviewSraechresult.setVisibility(View.VISIBLE);
                binding.searchHistory.setVisibility(View.GONE);
                if (appendResults) {
                    searchAdapter.addDataList(ret.data.foods);
                } else {
                    searchAdapter.setDataList(ret.data.foods);
                }
            } else if (appendResults) {
                // Keep the loaded pages; a failed page can be requested again.
                if (!ret.success) {
                    // Example: page 2 fails, currentPage drops back to 1, and the next scroll to
                    // the bottom asks for page 2 again. A successful reply with no foods keeps the
                    // counter, so that page counts as loaded.
                    currentPage--;
                }
            } else {
                binding.clFood.setVisibility(View.GONE);
                if (!queryMode) {
                    binding.clNofound.setVisibility(View.VISIBLE);
                } else {
                    binding.clNofoundQuery.setVisibility(View.VISIBLE);
                }
            }
        });
        addFoodViewModel.getBoheDietOcrEntranceData().observe(this, ret -> {
            // A failure, missing data or a cleared display flag falls back to the plain search
            // panel, so each reply leaves exactly one of the two panels visible.
            if (ret.success && ret.data != null && ret.data.IsDisplay && binding != null) {
                showOcrPanel();
            } else {
                showSearchPanel();
            }
        });
        // Without the OCR flag no request is made and the search panel is shown at once.
        if (showOcrEntrance) {
            addFoodViewModel.getBoheDietOcrEntrance();
        } else {
            showSearchPanel();
        }
    }

    @Override
    public void onClick(View v) {
        // Under AspectJ around semantics, handleViewClick runs only when the aspect proceeds with
        // the closure; the state array order is what EventChoiceDietActivity$AjcClosure1 unpacks.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new EventChoiceDietActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity as an argument; unknown view ids fall
     * through and do nothing.
     */
    public static final void handleViewClick(EventChoiceDietActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.textview_customfood:
                activity.addCustomFood();
                break;
            case R.id.constraintlayout_ocr:
                ScanFoodActivity.start(activity, activity.presetFood);
                break;
            case R.id.constraintlayout_search:
                // Whitespace-only input is ignored, so no empty keyword is searched or added to
                // the history.
                String keyword = activity.binding.edittext.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    activity.searchFood(keyword);
                }
                break;
            case R.id.iv_clear:
                activity.binding.edittext.setText("");
                break;
            case R.id.iv_delete:
            // The delete icon and the complete text share one toggle; updateDeleteButtons shows
            // only one of them at a time.
            case R.id.tv_complete:
                activity.toggleDeleteMode();
                break;
            case R.id.tv_delete_all:
                activity.showDeleteHistoryDialog();
                break;
            default:
                break;
        }
    }

    public final void addCustomFood() {
        // Registered under a fixed key on each call and unregistered in its own callback after one
        // result. A RESULT_OK from the custom-food screen finishes this activity with RESULT_OK
        // and no data.
        customFoodLauncher = getActivityResultRegistry().register("EventChoiceDietActivity", new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            customFoodLauncher.unregister();
        });
        Intent intent = new Intent(this, EventAddCustomFoodActivity.class);
        intent.putExtra("editType", "Add");
        customFoodLauncher.launch(intent);
    }

    /**
     * Returns true for every action, so the editor's default handling never runs, even when the
     * text is empty.
     */
    public TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        String keyword = binding.edittext.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            searchFood(keyword);
        }
        return true;
    };

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text hides the clear icon and brings the history back;
            // refreshHistoryPanel hides the whole panel instead if there is no history.
            if (TextUtils.isEmpty(binding.edittext.getText().toString().trim())) {
                binding.ivClear.setVisibility(View.GONE);
                refreshHistoryPanel();
            } else {
                binding.ivClear.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Read from the food extra in onCreate and returned with the picked food under that same key.
     */
    public String presetFood = "";

    /**
     * Saves the empty list as a JSON array, so the next onCreate also starts with no history.
     */
    public final void clearSearchHistory() {
        searchHistory.clear();
        PreferenceSource.setFoodSearchHistory(JSON.toJSONString(searchHistory));
        deleteMode = false; // 重置删除模式
        refreshHistoryPanel();
    }

    public final void removeHistory(String history) {
        // List.remove returns false when the keyword is absent, and then nothing is saved or
        // redrawn.
        if (searchHistory.remove(history)) {
            PreferenceSource.setFoodSearchHistory(JSON.toJSONString(searchHistory));
            refreshHistoryPanel();

            // 如果没有搜索历史了，退出删除模式
            if (searchHistory.isEmpty()) {
                // refreshHistoryPanel returns early on an empty list without calling
                // updateDeleteButtons, so the buttons are reset here.
                deleteMode = false;
                updateDeleteButtons();
            }
        }
    }

    public final void showSearchPanel() {
        binding.constraintlayoutOcr.setVisibility(View.GONE);
        binding.constraintlayoutSearch.setVisibility(View.VISIBLE);
    }

    public final void selectFood(BooheeFoodSearch.FoodsDTO food) {
        // A food with no id or a negative id counts as custom: its code becomes the UID and its
        // own amount and unit are kept. Otherwise its weight is used with a fixed unit string, and
        // UID stays null. Example: id -3, amount 2, unit U gives custom 2 U; id 15, weight 100
        // gives 100 in the fixed unit.
        boolean customFood = food.id == null || food.id < 0;
        FoodInfo foodInfo = new FoodInfo();
        FoodInfo.units units = new FoodInfo.units();
        foodInfo.UID = customFood ? food.code : null;
        foodInfo.type = "food";
        foodInfo.code = food.code;
        foodInfo.name = food.name;
        foodInfo.thumb_image_url = food.thumb_image_url;
        foodInfo.units = units;
        units.calory = food.calory;
        foodInfo.carbohydrate = food.carbohydrate;
        foodInfo.protein = food.protein;
        foodInfo.fat = food.fat;
        units.amount = customFood ? food.amount : food.weight;
        units.amount_unit = customFood ? food.unit : "克";
        // The detail page opens only in query mode and only for non-custom foods; custom foods
        // always go to the edit dialog.
        if (queryMode && !customFood) {
            FoodDetailActivity.start(this, foodInfo);
        } else {
            showFoodEditDialog(foodInfo);
        }
    }

    public final void showFoodEditDialog(FoodInfo foodInfo) {
        // An empty code selects the custom-food dialog and any other code selects the second
        // dialog. Both confirm the same way: they return the edited food under foodInfo and
        // presetFood under food with RESULT_OK, then finish.
        if (TextUtils.isEmpty(foodInfo.code)) {
            CustomFoodEditDialog.show(getSupportFragmentManager(), foodInfo, false, new CustomFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo food) {
                    Intent intent = new Intent();
                    intent.putExtra("foodInfo", food);
                    intent.putExtra("food", presetFood);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onDelete(FoodInfo food) {}
            });
        } else {
            BooheeFoodEditDialog.show(getSupportFragmentManager(), foodInfo, new BooheeFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo food) {
                    Intent intent = new Intent();
                    intent.putExtra("foodInfo", food);
                    intent.putExtra("food", presetFood);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onDelete(FoodInfo food) {}
            });
        }
    }

    /**
     * 搜索食物并记录搜索历史
     */
    public final void searchFood(String keyword) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edittext.getWindowToken(), 0);

        // 添加到搜索历史，避免重复
        if (searchHistory != null) {
            // 先移除已存在的相同关键词
            if (searchHistory.contains(keyword)) {
                searchHistory.remove(keyword);
            }
            // Example: history [a, b, c] searched with b becomes [a, c, b], so the newest keyword
            // is always last and never duplicated.
            searchHistory.add(keyword);

            // 限制历史记录数量
            if (searchHistory.size() > 10) {
                // An eleventh entry drops index 0, the oldest, which keeps the list at ten.
                searchHistory.remove(0);
            }

            // 保存搜索历史
            PreferenceSource.setFoodSearchHistory(JSON.toJSONString(searchHistory));
        }

        // Reset before the request so the observer treats the reply as a fresh first page that
        // replaces the list; later pages reuse searchKeyword.
        appendResults = false;
        currentPage = 1;
        searchKeyword = keyword;
        searchViewModel.search(keyword, 1);
    }

    public final void showDeleteHistoryDialog() {
        // The dialog gets its confirm and cancel behaviour as two listener objects, each holding
        // this activity.
        DeleteHistoryDialog.Builder builder = new DeleteHistoryDialog.Builder();
        builder.setOnConfirmListener(new ClearHistoryConfirmListener(this));
        builder.setOnCancelListener(new ClearHistoryCancelListener(this));
        DeleteHistoryDialog.show(getSupportFragmentManager(),builder);
    }

    public final void showOcrPanel() {
        // 显示OCR入口面板
        binding.constraintlayoutOcr.setVisibility(View.VISIBLE);
        binding.constraintlayoutSearch.setVisibility(View.GONE);
    }

    public final void refreshHistoryPanel() {
        // With no history the whole food panel is hidden, including any shown results, and the
        // delete buttons are left untouched.
        if (searchHistory == null || searchHistory.isEmpty()) {
            binding.clFood.setVisibility(View.GONE);
            return;
        }

        // 创建反转后的列表用于显示
        List<String> reversedHistory = new ArrayList<>(searchHistory);
        // The copy keeps the stored list in oldest-first order. Example: stored [a, c, b] displays
        // as b, c, a.
        Collections.reverse(reversedHistory); // 反转显示顺序，让最新的在前面

        // Showing the history hides both not-found views and the result list.
        binding.clNofound.setVisibility(View.GONE);
        binding.clNofoundQuery.setVisibility(View.GONE);
        binding.clFood.setVisibility(View.VISIBLE);
        binding.searchHistory.setVisibility(View.VISIBLE);
        binding.recycleviewSraechresult.setVisibility(View.GONE);
        historyAdapter.setDataList(reversedHistory);

        updateDeleteButtons();
    }

    public final void toggleDeleteMode() {
        deleteMode = !deleteMode;
        updateDeleteButtons();
    }

    /**
     * The adapter gets the same flag, so the chips follow the header's mode.
     */
    public final void updateDeleteButtons() {
        if (deleteMode) {
            // 删除模式下
            binding.ivDelete.setVisibility(View.GONE);
            binding.tvComplete.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            binding.tvDeleteAll.setVisibility(View.VISIBLE);
        } else {
            // 正常模式下
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.tvComplete.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            binding.tvDeleteAll.setVisibility(View.GONE);
        }

        // 通知适配器删除模式状态变化
        historyAdapter.setDeleteMode(deleteMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras default to false, which gives the choose-diet title and no OCR request.
        showOcrEntrance = intent.getBooleanExtra("showAiOCR", false);
        queryMode = intent.getBooleanExtra("query", false);
        presetFood = intent.getStringExtra("food");

        // An empty or missing stored string gives an empty, modifiable list.
        String jsonStr = PreferenceSource.getFoodSearchHistory();
        if (!TextUtils.isEmpty(jsonStr)) {
            searchHistory = JSON.parseArray(jsonStr, String.class);
        } else {
            searchHistory = new ArrayList<>();
        }

        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic throws clause with an unchecked cast lets onClick pass on any Throwable,
        // checked or not, without wrapping it.
        throw (T) thrown;
    }
}
