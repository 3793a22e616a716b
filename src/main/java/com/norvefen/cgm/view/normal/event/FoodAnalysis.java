/*
 * Runs the food-photo analysis screen: it shows an analyzing state, then one recognized food or a
 * list of them with nutrition figures, or a failure state. start passes the image URI, analysis
 * type and selected food as extras, and onCreate reads them back. When the type is "AI", the view
 * model uploads the image file. The task id it returns starts polling, and each polled result goes
 * through handleDetailResult, which picks one of four mutually exclusive layouts. The shared
 * detail object is scaled once on success, changed by the edit dialog, and handed to AddFood by
 * the add buttons. Clicks are routed through SystemClickAspect before reaching handleClick.
 */
package com.norvefen.cgm.view.normal.event;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.databinding.ActivityFoodAnalysisBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BooheeAiFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.BooheeFoodAnalysisResultAdapter;
import com.norvefen.cgm.view.normal.event.food.AddFood;
import com.norvefen.cgm.view.widget.AlphaGradientProgressBar;
import com.norvefen.cgm.view.widget.scan.FoodAnalysisView;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.cgm.vm.FoodAnalysisViewModel;
import com.norvefen.click.SystemClickAspect;

import com.norvefen.cgm.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Boohee AI食物结果分析界面
 */
public class FoodAnalysis extends ToolbarActivity implements View.OnClickListener {

    // 分析失败
    public ConstraintLayout failedLayout;
    public ConstraintLayout resultLayout;  // 单个结果
    public ConstraintLayout resultListLayout; // 结果列表
    public ConstraintLayout analyzingLayout; // 分析中

    public FoodAnalysisView analysisView;
    public AlphaGradientProgressBar progressBar;
    public ImageView foodImage;
    public TextView unitText;
    public TextView weightText;
    public TextView fatText;
    public TextView proteinText;
    public TextView carbohydrateText;
    public TextView heatValueText;
    public TextView foodNameText;
    public ImageView closeImage;
    public TextView heatTotalText;
    public TextView totalText;
    public RecyclerView foodListView;
    public TextView addButton;

    /**
     * Kept as a field so onDestroy can cancel it.
     */
    public ValueAnimator progressAnimator;
    public TextView contentText;
    public TextView editButton;
    public Uri imageUri;

    /**
     * Analyzing hints; tipIndex moves forward one step each time showAnalyzing runs and stops at
     * the end of the list.
     */
    public List<String> tips;
    public int tipIndex = 0;
    public String analysisType;
    /**
     * Defaults to empty so a missing extra still leaves a non-null value for AddFood, unless
     * onCreate then overwrites it with null.
     */
    public String selectedFood = "";

    public BooheeFoodAnalysisResultAdapter resultAdapter;
    /**
     * Latest polled result; the show methods, the edit dialog and the add buttons all read it, and
     * onDelete replaces its item list.
     */
    public BooheeFoodDetail detail;

    public AddFoodViewModel addFoodViewModel;
    public FoodAnalysisViewModel analysisViewModel;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, Uri uri, String analysisType, String selectedFood) {
        Intent intent = new Intent(context, FoodAnalysis.class);
        intent.putExtra("uri", uri);
        intent.putExtra("type", analysisType);
        intent.putExtra("selectedFood", selectedFood);
        context.startActivity(intent);
    }

    public final void addFoodItems(List<BooheeFoodDetail.EatingItemsDTO> eatingItemsDTOS, String selectedFood) {
        AddFood.start(this, eatingItemsDTOS, selectedFood);
    }

    /**
     * Edits the item at position in detail.eating_items; isSingleResult tells a delete to close
     * the screen instead of shrinking the list.
     */
    public final void showEditDialog(BooheeFoodDetail.EatingItemsDTO data, int position, boolean isSingleResult) {
        BooheeAiFoodEditDialog.show(getSupportFragmentManager(), data, position, new BooheeAiFoodEditDialog.OnFoodEditListener() {
            @Override
            public void onConfirm(int position, BooheeFoodDetail.EatingItemsDTO item) {
                // The edited item replaces the old one as returned; it is not rescaled by amount,
                // so the dialog's values are shown as they are.
                if (detail.eating_items != null && !detail.eating_items.isEmpty()) {
                    detail.eating_items.set(position, item);
                    if (detail.eating_items.size() > 1) {
                        showResultList();
                    } else {
                        showSingleResult();
                    }
                }
            }

            @Override
            public void onDelete(int position) {
                // Deleting the only remaining food leaves nothing to show, so the screen closes.
                if (isSingleResult || detail.eating_items.size() <= 1) {
                    finish();
                } else {
                    // Removes from the adapter's list, then builds fresh DTOs that copy only the
                    // nine listed fields into a new list for detail.
                    ArrayList<BooheeFoodDetail.EatingItemsDTO> eatingItemsDTOS = resultAdapter.getDataList();
                    eatingItemsDTOS.remove(position);
                    ArrayList<BooheeFoodDetail.EatingItemsDTO> newDataList = new ArrayList<>();
                    for (BooheeFoodDetail.EatingItemsDTO p : eatingItemsDTOS) {
                        BooheeFoodDetail.EatingItemsDTO foodDetail = new BooheeFoodDetail.EatingItemsDTO();
                        foodDetail.food_name = p.food_name;
                        foodDetail.unit_name = p.unit_name;
                        foodDetail.code = p.code;
                        foodDetail.thumb_img_url = p.thumb_img_url;
                        foodDetail.amount = p.amount;
                        foodDetail.calorie = p.calorie;
                        foodDetail.protein = p.protein;
                        foodDetail.fat = p.fat;
                        foodDetail.carbohydrate = p.carbohydrate;
                        newDataList.add(foodDetail);
                    }
                    detail.eating_items = newDataList;
                    // Rebuilds the list view, which recomputes the food count and calorie total
                    // from the new list.
                    showResultList();
                }
            }
        });
    }

    /**
     * Each of the four show methods makes exactly one layout VISIBLE and the other three GONE, so
     * one call switches the whole screen state.
     */
    public final void showFailed() {
        failedLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        resultListLayout.setVisibility(View.GONE);
        analyzingLayout.setVisibility(View.GONE);
    }

    public final void showResultList() {
        failedLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        resultListLayout.setVisibility(View.VISIBLE);
        analyzingLayout.setVisibility(View.GONE);
        // Example: items with calories 78 and 120 give "共2种食物，总计" and a total of "198".
        if (detail != null && detail.eating_items != null && detail.eating_items.size() > 0) {
            int heat = 0;
            List<BooheeFoodDetail.EatingItemsDTO> itemsDTOS = detail.eating_items;
            for (BooheeFoodDetail.EatingItemsDTO p : itemsDTOS) {
                heat += p.calorie;
            }
            totalText.setText("共" + itemsDTOS.size() + "种食物，总计");
            heatTotalText.setText("" + heat);
            resultAdapter.setDataList(itemsDTOS);
        }
    }

    public final void showSingleResult() {
        failedLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultListLayout.setVisibility(View.GONE);
        analyzingLayout.setVisibility(View.GONE);
        // Only the first item is shown; the edit button's listener is bound here, so it responds
        // only after a single result has been rendered.
        if (detail.eating_items.size() > 0) {
            BooheeFoodDetail.EatingItemsDTO foodDetail = detail.eating_items.get(0);
            foodNameText.setText(foodDetail.food_name);
            heatValueText.setText("" + foodDetail.calorie);
            carbohydrateText.setText("" + foodDetail.carbohydrate);
            proteinText.setText("" + foodDetail.protein);
            fatText.setText("" + foodDetail.fat);
            weightText.setText(String.valueOf(foodDetail.amount));
            unitText.setText(String.valueOf(foodDetail.unit_name));
            editButton.setOnClickListener(this);
            // Without a thumbnail URL, foodImage keeps whatever it already showed.
            if (!TextUtils.isEmpty(detail.eating_items.get(0).thumb_img_url)) {
                Glide.with(this)
                        .load(detail.eating_items.get(0).thumb_img_url)
                        .placeholder(R.drawable.ic_place_holder)
                        .into(foodImage);
            }
        }
    }


    /**
     * 显示分析中
     */
    public final void showAnalyzing() {
        failedLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        resultListLayout.setVisibility(View.GONE);
        analyzingLayout.setVisibility(View.VISIBLE);
        // Shows the next tip until the four are used up; after that the text stays on the last
        // tip.
        if (tipIndex < tips.size()) {
            contentText.setText(tips.get(tipIndex++));
        }
        // Server content, when present, replaces the tip, with each "\n食物：" turned into a space.
        if (detail != null && !TextUtils.isEmpty(detail.content)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(detail.content.replace("\n食物：", " "));
        }
    }

    /**
     * 开启进度条动画
     */
    public final void startProgressAnimation() {
        // Runs from 0 to 1000 over 15 s, roughly 67 progress units per second, whatever the
        // analysis state.
        progressAnimator = ValueAnimator.ofInt(0, 1000);
        progressAnimator.setDuration(15000);
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            progressBar.setProgress(value);
        });
        progressAnimator.start();
    }

    //结果
    public final void handleDetailResult(Ret<BooheeFoodDetail> detailRet) {
        // A successful Ret with null data changes nothing on screen.
        if (detailRet.success && detailRet.data != null) {
            detail = detailRet.data;

            // 进度未推送完了
            if (detail.status == 1 && (detail.eating_items == null || detail.eating_items != null && detail.eating_items.size() <= 0)) {
                showAnalyzing();
                return;
            }
            // Status 2 with an empty list is ignored here, and polling is not stopped for it.
            if (detail.status == 2 && detail.eating_items != null && detail.eating_items.size() > 0) {
                // 分析成功
                analysisViewModel.stopQueryTask();
                // Nutrients are scaled by amount/100 and rounded, e.g. calorie 52 with amount 150
                // gives round(52/100 × 150) = 78; this runs only once because polling stops just
                // above.
                for (BooheeFoodDetail.EatingItemsDTO food : detail.eating_items) {
                    food.calorie = Math.round(food.calorie / 100f * food.amount);
                    food.carbohydrate = Math.round(food.carbohydrate / 100f * food.amount);
                    food.protein = Math.round(food.protein / 100f * food.amount);
                    food.fat = Math.round(food.fat / 100f * food.amount);
                }
                if (detail.eating_items.size() > 1) {
                    // 多种食物
                    showResultList();
                } else {
                    // 一种食物
                    showSingleResult();
                }
            } else if (detail.status == 3 || detail.status == 4) {
                analysisViewModel.stopQueryTask();
                showFailed();
            }
        }
        // A failed request shows the failed layout but does not stop polling here.
        if (!detailRet.success) {
            // 分析失败
            showFailed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 获取图片URI
        Intent intent = getIntent();
        if (intent != null) {
            imageUri = intent.getParcelableExtra("uri");
            selectedFood = intent.getStringExtra("selectedFood");
            analysisType = intent.getStringExtra("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        ActivityFoodAnalysisBinding binding = ActivityFoodAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The four tips are shown in this order by showAnalyzing.
        tips = ListUtils.listOf(
                getString(R.string.food_analysis_tip_1),
                getString(R.string.food_analysis_tip_2),
                getString(R.string.food_analysis_tip_3),
                getString(R.string.food_analysis_tip_4)
        );
        failedLayout = binding.layoutFoodAnalysisFailed;
        resultLayout = binding.layoutFoodAnalysisResult;
        resultListLayout = binding.layoutFoodAnalysisResultList;
        analyzingLayout = binding.layoutFoodAnalyzing;
        contentText = binding.textViewContent;

        progressBar = binding.progressBar;
        foodImage = binding.imageviewFood;
        foodNameText = binding.textviewFoodName;
        editButton = binding.textviewEdit;
        heatValueText = binding.textHeatValue;
        carbohydrateText = binding.textviewCarbohydrateValue;
        proteinText = binding.textviewProteinValue;
        fatText = binding.textviewFatValue;
        weightText = binding.textviewWeightValue;
        unitText = binding.textviewUnit;


        binding.imageSingleResultClose.setOnClickListener(this);

        binding.textviewSingleResultAdd.setOnClickListener(this);

        heatTotalText = binding.textviewHeatTotal;
        totalText = binding.textviewTotal;
        foodListView = binding.recyclerViewFoodList;
        addButton = binding.textviewAdd;
        closeImage = binding.imageviewClose;
        closeImage.setOnClickListener(this);

        foodListView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new BooheeFoodAnalysisResultAdapter(this);
        resultAdapter.setOnItemEditClickListener(new BooheeFoodAnalysisResultAdapter.OnItemEditClickListener() {
            @Override
            public void onItemEditClick(BooheeFoodDetail.EatingItemsDTO data, int position) {
                showEditDialog(data, position, false);
            }
        });
        foodListView.setAdapter(resultAdapter);
        addButton.setOnClickListener(this);

        // The retry button sits inside the included failed layout, so it is found there rather
        // than through the binding.
        TextView retryButton = failedLayout.findViewById(R.id.textview_retry);
        retryButton.setOnClickListener(this);

        ImageView back = binding.imageviewBack;
        TextView title = binding.textTitle;

        analysisView = binding.foodAnalysisView;

        if (imageUri != null) {
            Glide.with(this).load(imageUri).dontAnimate().into(analysisView.getImageViewBg());
        }

        back.setOnClickListener(this);
        title.setText(R.string.food_ai_kcal);
        // Called last, because it may call showAnalyzing and start the animation, and both need
        // the views bound above.
        initViewModel();
    }

    public final void initViewModel() {
        // 分析结果
        analysisViewModel = new ViewModelProvider(this).get(FoodAnalysisViewModel.class);
        addFoodViewModel = new ViewModelProvider(this).get(AddFoodViewModel.class);

        // Any other analysis type shows the analyzing view and progress but sends no request.
        if (imageUri != null && imageUri.getPath() != null) {
            showAnalyzing();
            startProgressAnimation();
            if ("AI".equals(analysisType)) {
                analysisView.onScanFoodAi();
                analysisViewModel.foodAnalysis(new File(imageUri.getPath()));
            }
        }

        // A missing or empty task id goes straight to the failed layout.
        analysisViewModel.getTaskId().observe(this, ret -> {
            if (ret.success && !TextUtils.isEmpty(ret.data)) {
                analysisViewModel.startQueryTask(ret.data);
            } else {
                showFailed();
            }
        });
        analysisViewModel.getQueryResult().observe(this, detailRet -> {
            handleDetailResult(detailRet);
        });
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is wrapped in a HandleClickClosure with this activity, the view and a join
            // point, and handed to the aspect's around advice; the real dispatch happens in
            // handleClick when the closure runs. Any throwable is rethrown unchecked.
            SystemClickAspect.aspectOf().aroundSystemClick(new HandleClickClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Builds the static join-point part when the class loads, before onClick can use it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("FoodAnalysis.java", FoodAnalysis.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.FoodAnalysis", "android.view.View", "v", "", "void"), 377);
    }

    public static final void handleClick(FoodAnalysis proxy, View view, JoinPoint jp) {

        // proxy is the activity captured by the closure; each case switches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.image_single_result_close:
                proxy.finish();
                break;
            case R.id.textview_single_result_add:
                // Both add buttons send the current, possibly edited, item list and selectedFood
                // to AddFood.
                proxy.addFoodItems(proxy.detail.eating_items, proxy.selectedFood);
                break;
            case R.id.textview_add:
                proxy.addFoodItems(proxy.detail.eating_items, proxy.selectedFood);
                break;
            case R.id.textview_edit:
                // Editing from the single result always targets item 0 with isSingleResult true,
                // so a delete closes the screen.
                proxy.showEditDialog(proxy.detail.eating_items.get(0), 0, true);
                break;
            case R.id.textview_retry:
                // Retry and back both just leave the screen through the normal back handling.
                proxy.onBackPressed();
                break;
            case R.id.imageview_close:
                proxy.finish();
                break;
            case R.id.imageview_back:
                proxy.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan effect and cancels the animator, so its update listener stops writing to
        // progressBar after destroy.
        if (analysisView != null) {
            analysisView.onStopScan();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
