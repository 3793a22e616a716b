/*
 * Shows one food's photo, name, calories, macronutrient percentages, GI and GL levels and a
 * grouped nutrient list, built from a detail response fetched by the food's code. The FoodInfo
 * given to start is read in onCreate, initView draws the fixed parts and wires the adapter, and
 * initViewModel observes the view model and requests the details. Each successful response is kept
 * in detailResponse and drawn by refreshNutritionData, which the expand button also reruns after
 * flipping the adapter's expanded flag. Clicks on the GI and GL rows pass through
 * SystemClickAspect's around advice via RowClickClosure before the static click body opens an
 * explanation dialog.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.NutritionItem;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.databinding.ActivityFoodDetailBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonBottomDialog;
import com.norvefen.cgm.view.normal.adapter.NutritionAdapter;
import com.norvefen.cgm.vm.FoodDetailViewmodel;
import com.norvefen.click.SystemClickAspect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FoodDetailActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused for the join point that every onClick call
     * creates.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    public ActivityFoodDetailBinding binding;



    public NutritionAdapter nutritionAdapter;
    public FoodDetailViewmodel viewModel;

    /**
     * Set in onCreate from the launching intent; it stays null when no extra was passed, and then
     * neither the name, the image nor the detail request is loaded.
     */
    public FoodInfo foodInfo;

    /**
     * The extra key must match the one onCreate reads with getSerializableExtra.
     */
    public static void start(Context context,FoodInfo foodInfo) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("foodInfo", foodInfo);
        context.startActivity(intent);
    }

    /**
     * Describes the execution of onClick(View) so the aspect receives a join point for this
     * method.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("FoodDetailActivity.java", FoodDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.FoodDetailActivity",
                        "android.view.View", "v", "", "void"), 272);
    }

    /**
     * Makes exactly one of the three GI icons visible; a level other than the three handled keeps
     * the current visibility, but getGiLevel only ever returns these three.
     */
    public final void setGiIndicator(String giLevel) {

        switch (giLevel) {
            case "LOW":
                binding.ivGiLow.setVisibility(View.VISIBLE);
                binding.ivGiNormal.setVisibility(View.INVISIBLE);
                binding.ivGiHigh.setVisibility(View.INVISIBLE);
                break;
            case "MIDDLE":
                binding.ivGiLow.setVisibility(View.INVISIBLE);
                binding.ivGiNormal.setVisibility(View.VISIBLE);
                binding.ivGiHigh.setVisibility(View.INVISIBLE);
                break;
            case "HIGH":
                binding.ivGiLow.setVisibility(View.INVISIBLE);
                binding.ivGiNormal.setVisibility(View.INVISIBLE);
                binding.ivGiHigh.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Same one-of-three visibility rule as the GI indicator, applied to the GL icons.
     */
    public final void setGlIndicator(String glLevel) {

        switch (glLevel) {
            case "LOW":
                binding.ivGlLow.setVisibility(View.VISIBLE);
                binding.ivGlNormal.setVisibility(View.INVISIBLE);
                binding.ivGlHigh.setVisibility(View.INVISIBLE);
                break;
            case "MIDDLE":
                binding.ivGlLow.setVisibility(View.INVISIBLE);
                binding.ivGlNormal.setVisibility(View.VISIBLE);
                binding.ivGlHigh.setVisibility(View.INVISIBLE);
                break;
            case "HIGH":
                binding.ivGlLow.setVisibility(View.INVISIBLE);
                binding.ivGlNormal.setVisibility(View.INVISIBLE);
                binding.ivGlHigh.setVisibility(View.VISIBLE);
                break;

        }
    }
    /**
     * Latest successful response, kept so the list can be rebuilt when the expand button toggles
     * without fetching again.
     */
    public FoodDetailResponse detailResponse;
    /**
     * Needs detailResponse to be set; that holds because it is called from the observer after
     * assignment, and the expand button exists only in a list this method built.
     */
    public final void refreshNutritionData() {

        //显示折叠与非折叠的数据
        List<FoodDetailResponse.Item> calory = detailResponse.calory;
        if(calory!=null && !calory.isEmpty()) {
            Iterator<FoodDetailResponse.Item> iterator = detailResponse.calory.iterator();
            while (iterator.hasNext()) {
                FoodDetailResponse.Item item = iterator.next();
                // Stops at the first total_calory item; with "#.##" a value of 123.456 prints as
                // "123.46" and 120.0 prints as "120".
                if (item.name_en.equals("total_calory")) {
                    // 使用格式化模式
                    DecimalFormat df = new DecimalFormat("#.##");
                    binding.tvCalorie.setText(df.format(item.value));
                    break;
                }
            }
        }
        List<FoodDetailResponse.Item> caloryPercnet = detailResponse.calory;
        if(caloryPercnet!=null && !caloryPercnet.isEmpty()) {
            // A second pass over the same calory list fills the three progress bars from each
            // item's percent.
            for (FoodDetailResponse.Item item : detailResponse.calory) {
                if (item.name_en.equals("carbohydrate")) {
                    binding.cpbCarbohydrate.setProgress(item.percent);
                } else if (item.name_en.equals("protein")) {
                    binding.cpbProtein.setProgress(item.percent);
                } else if (item.name_en.equals("fat")) {
                    binding.cpbFat.setProgress(item.percent);
                }
            }
        }


        // Rebuilt from scratch on every call, as header rows each followed by their content rows,
        // and then handed to the adapter in one setData.
        List<NutritionItem> list = new ArrayList<>();
        List<FoodDetailResponse.Item> base_ingredients = detailResponse.base_ingredients;
        // 基础营养素
        if(base_ingredients!=null && !base_ingredients.isEmpty()) {
            list.add(new NutritionItem(NutritionItem.TYPE_HEADER, "营养素", null, null,false, true));
            for (FoodDetailResponse.Item a : base_ingredients) {
                list.add(new NutritionItem(NutritionItem.TYPE_CONTENT, a.name, String.valueOf(a.value), a.unit_name, false,false));
            }
        }


        List<FoodDetailResponse.Item> vitamin = detailResponse.vitamin;
        // 维生素
        if(vitamin!=null && !vitamin.isEmpty()) {
            list.add(new NutritionItem(NutritionItem.TYPE_HEADER, "维生素", null, null,false,false));
            for (FoodDetailResponse.Item v : vitamin) {
                list.add(new NutritionItem(NutritionItem.TYPE_CONTENT, v.name, String.valueOf(v.value), v.unit_name,false,false));
            }
        }

        List<FoodDetailResponse.Item> minera = detailResponse.mineral;
        // 矿物质
        if(minera!=null && !minera.isEmpty()) {
            list.add(new NutritionItem(NutritionItem.TYPE_HEADER, "矿物质", null, null,false,false));
            for (int i = 0; i < minera.size(); i++) {
                // When collapsed and there are more than three minerals, only the first two are
                // listed and then the expand button: five minerals give two rows plus the button,
                // while exactly three minerals are all listed.
                if (i == 2 && minera.size() > 3 && !nutritionAdapter.isExpanded()) {
                    list.add(new NutritionItem(NutritionItem.TYPE_EXPAND_BUTTON, "展开", null, null,false,false));
                    break;
                }
                list.add(new NutritionItem(NutritionItem.TYPE_CONTENT, minera.get(i).name, String.valueOf(minera.get(i).value), minera.get(i).unit_name,false,false));
            }
        }


        List<FoodDetailResponse.Item> other_ingredients = detailResponse.other_ingredients;
        // 其他
        if(other_ingredients!=null && !other_ingredients.isEmpty()) {
            for (FoodDetailResponse.Item item : detailResponse.other_ingredients) {
                if ("gi".equals(item.name_en)) {
                    // A value of zero or less shows "--", yet the level is still computed, so a GI
                    // of 0 displays "--" with the LOW icon.
                    if (item.value>0){
                        binding.tvGivalue.setText(String.valueOf(item.value));
                    }else {
                        binding.tvGivalue.setText("--");
                    }
                    setGiIndicator(getGiLevel(item.value));
                }
                if ("gl".equals(item.name_en)) {
                    if (item.value>0){
                        binding.tvGlvalue.setText(String.valueOf(item.value));
                    }else {
                        binding.tvGlvalue.setText("--");
                    }
                    setGlIndicator(getGlLevel(item.value));
                }
            }
        }
        nutritionAdapter.setData(list);
    }

    @Override
    public void initView() {
        super.initView();
        // The binding must exist before the adapter and views below are set up, and before
        // refreshNutritionData can run.
        binding = ActivityFoodDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        RecyclerView recyclerView = binding.recyclerViewNutrition;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; it gets rows only once the first successful response arrives.
        nutritionAdapter = new NutritionAdapter(new ArrayList<>());
        nutritionAdapter.setOnExpandClickListener(new NutritionAdapter.OnExpandClickListener() {
            @Override
            public void onExpandClick(int position) {
                // position 是点击的位置
                nutritionAdapter.setExpanded(!nutritionAdapter.isExpanded());
                refreshNutritionData();
            }
        });

        recyclerView.setAdapter(nutritionAdapter);


        if (foodInfo!=null){

            if(!TextUtils.isEmpty(foodInfo.thumb_image_url)){
                // The food drawable shows while the image loads; with no URL the view keeps
                // whatever the layout defines.
                Glide.with(this).load(foodInfo.thumb_image_url)
                        .placeholder(R.drawable.food)
                        .into(binding.iamgeviewFood);
            }
            binding.textviewFoodName.setText(foodInfo.name);

        }

        binding.rlGi.setOnClickListener(this);
        binding.rlGl.setOnClickListener(this);


        initViewModel();
    }

    /**
     * The observer is registered before the request, so whatever the view model posts for it
     * reaches the observer.
     */
    public final void initViewModel(){

        viewModel = new ViewModelProvider(this).get(FoodDetailViewmodel.class);
        viewModel.getFoodDetail().observe(this, ret->{
            // A failed call or a null body only shows the error message and leaves the previous
            // data on screen.
            if (ret.success && ret.data!=null){
                detailResponse = ret.data;
                refreshNutritionData();
            }else {
                showMessage("网络错误");
            }
        });
        // Without a code no request is sent and the nutrient list stays empty.
        if (foodInfo!=null && !TextUtils.isEmpty(foodInfo.code)){
            viewModel.getFoodDetail(foodInfo.code);
        }
    }


    /**
     * Click body run by RowClickClosure; it shows the GI or GL explanation dialog by view id and
     * ignores every other id.
     */
    public static final void _onClick_aroundBody0(FoodDetailActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.rl_gi:
                CommonBottomDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.food_gi_title), activity.getString(R.string.food_gi_detail));
                break;
            case R.id.rl_gl:
                CommonBottomDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.food_gl_title), activity.getString(R.string.food_gl_detail));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // the click body runs through SystemClickAspect's around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order activity, view, join point must match the casts in RowClickClosure.run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new RowClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so foodInfo is already set if the base class runs initView
        // during onCreate.
        foodInfo = (FoodInfo) getIntent().getSerializableExtra("foodInfo");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
    }

    @Override
    public int getTitleId() {
        return R.string.fooddetail;
    }



    // GI分级函数
    public final String getGiLevel(float gi) {
        // Upper bounds are inclusive: 55 is LOW, 69 is MIDDLE, and 69.5 is HIGH.
        if (gi <= 55) {
            return "LOW";
        } else if (gi <= 69) {
            return "MIDDLE";
        } else {
            return "HIGH";
        }
    }

    // GL分级函数
    public final String getGlLevel(float gl) {
        // Upper bounds are exclusive: 9.9 is LOW, 10 is MIDDLE, and 20 is HIGH.
        if (gl < 10) {
            return "LOW";
        } else if (gl < 20) {
            return "MIDDLE";
        } else {
            return "HIGH";
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // return type only lets callers write "throw rethrow(...)", because this line always
        // throws.
        throw (T) thrown;
    }
}
