/*
 * Lets the user build a list of foods for one meal and returns it to the caller as JSON strings.
 * The starting selection comes from a JSON "food" extra or, through onNewIntent, from eating
 * items. After that, the ViewModel's add, remove and update streams edit selectedFoods, and each
 * change refreshes the bottom bar. A type list switches Switcher between the commonly used, custom
 * and other food fragments, and each fragment receives the current selection as JSON. Clicks go
 * through SystemClickAspect before handleClick, which opens the basket sheet, saves, or starts the
 * scan or search screen. onSave packs the selected, common and custom lists into the result and
 * finishes.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.FoodType;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.databinding.ActivityAddFoodBinding;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.food.FoodTypeAdapter;
import com.norvefen.cgm.view.normal.event.EventChoiceDietActivity;
import com.norvefen.cgm.view.normal.event.ScanFoodActivity;
import com.norvefen.cgm.view.widget.RoundImageView;
import com.norvefen.cgm.vm.AddFoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 添加饮食
 */
public class AddFood extends ToolbarActivity implements FoodTypeAdapter.OnItemClickListener, View.OnClickListener{
    /**
     * Switcher slot for the commonly used fragment; it equals position 0 of the default type list
     * built in initView, and FRAGMENT_CUSTOMIZE_FOOD equals position 1.
     */
    public static final int FRAGMENT_COMMONLY_USED_FOOD = 0;       // 常用
    public static final int FRAGMENT_CUSTOMIZE_FOOD = 1;           // 自定义

    // onClick 的切点信息，供点击切面使用
    public static JoinPoint.StaticPart clickStaticPart;

    public ActivityAddFoodBinding binding;
    public AddFoodViewModel viewModel;
    public Switcher switcher;
    public FoodTypeAdapter foodTypeAdapter;

    public ActivityResultLauncher<Intent> resultLauncher;  // 拍照或者搜索结果
    /**
     * The basket. initView and onNewIntent may replace it wholesale, and observers mutate it in
     * place. Additions through the ViewModel are skipped when findSameFood already matches, but
     * onNewIntent appends without that check.
     */
    public List<FoodInfo> selectedFoods = new ArrayList<>();
    /**
     * Replaced by ViewModel LiveData and read only by onSave; customFoods below works the same
     * way.
     */
    public List<FoodInfo> commonFoods = new ArrayList<>();
    public List<FoodInfo> customFoods = new ArrayList<>();
    /**
     * Reassigned every time showFoodHamper opens the sheet.
     */
    public FoodHamper foodHamper;

    static {
        // Built once per class load, so every onClick reuses the same static part.
        initClickStaticPart();
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("AddFood.java", AddFood.class);
        // Describes the execution of the public onClick(View) method; Factory.makeJP in onClick
        // pairs it with the live receiver and view.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.food.AddFood",
                        "android.view.View", "view", "", "void"), 420);
    }


    @Override
    public void initView() {
        super.initView();
        // Inflation must come before refreshBottomBar at the end of this method, which writes into
        // binding.
        binding = ActivityAddFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String food = getIntent().getStringExtra("food");
        if (!TextUtils.isEmpty(food)) {
            // The extra is a JSON array of FoodInfo; when it is missing or empty, selectedFoods
            // stays the empty list from its declaration.
            selectedFoods = JSON.parseArray(food, FoodInfo.class);
        }


        // Two fixed entries whose positions 0 and 1 match the FRAGMENT constants used by
        // onItemClick; the getType observer later replaces this list.
        List<FoodType> data = new ArrayList<>();
        data.add(new FoodType("常用"));
        data.add(new FoodType("自定义"));
        foodTypeAdapter = new FoodTypeAdapter(this);
        foodTypeAdapter.setOnItemClickListener(this);
        foodTypeAdapter.setData(data);
        binding.recyclerview.setAdapter(foodTypeAdapter);


        // All four views share this activity as listener, so every tap goes through onClick and
        // then handleClick, which dispatches on the view id.
        binding.constraintlayoutBottom.constraintlayoutShoppingCar.setOnClickListener(this);
        binding.constraintlayoutBottom.textviewSave.setOnClickListener(this);

        binding.constraintlayoutOcr.setOnClickListener(this);
        binding.textviewSearch.setOnClickListener(this);

        refreshBottomBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        switcher = new Switcher(this, savedInstanceState, -1);
        // The Activity Result API requires registration before the activity reaches STARTED, which
        // is why this happens in onCreate rather than on the first click.
        registerResultLauncher();
        initViewModel();
        // The first fragment gets no type, so its bundle carries at most the "food" JSON.
        showFragment(FRAGMENT_COMMONLY_USED_FOOD, null);
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AddFoodViewModel.class);
        // The server's type list replaces the two defaults in the adapter.
        viewModel.getType().observe(this, data -> {
            foodTypeAdapter.setData(data);
        });
        viewModel.getCommonFood().observe(this, data -> {
            commonFoods = data;
        });
        viewModel.getCustomFood().observe(this, data -> {
            customFoods = data;
        });

        viewModel.getAddInfo().observe(this, data -> {
            // A food already in the basket is ignored here: no animation and no refresh.
            FoodInfo foodInfo = findSameFood(data);
            if (null == foodInfo) {  // 不在列表里，则添加到列表中
                selectedFoods.add(data);
                // 加入购物车：飞入动画
                flyToCart(data);

                refreshBottomBar();
            }
        });

        viewModel.getRemoveInfo().observe(this, data -> {
            // Removes the basket's own matching entry, which may be a different object from the
            // one the ViewModel emitted.
            FoodInfo foodInfo = findSameFood(data);
            if (null != foodInfo) {
                selectedFoods.remove(foodInfo);

                refreshBottomBar();
            }
        });
        viewModel.getUpdateInfo().observe(this, data -> {
            // Update acts as an upsert: it merges into the match through copy, otherwise it
            // appends and animates like an add, and it refreshes the bar in both cases.
            FoodInfo foodInfo = findSameFood(data);
            if (null != foodInfo) {
                foodInfo.copy(data);
            } else {
                selectedFoods.add(data);

                // 加入购物车：飞入动画
                flyToCart(data);
            }

            refreshBottomBar();
        });
        viewModel.getDeleteInfo().observe(this, data -> {
        });



        viewModel.getBoheDietOcrEntranceData().observe(this, data -> {
            // Shows OCR only when the call succeeded, data is present and IsDisplay is true; for
            // example, success with IsDisplay false gives search only.
            if (!data.success || data.data == null || !data.data.IsDisplay || binding == null) {
                showSearchOnly();
            } else {
                showOcrOnly();
            }
        });
        viewModel.getFoodType();
        viewModel.getBoheDietOcrEntrance();
    }

    @Override
    public int getTitleId() {
        return R.string.add_food;
    }

    /**
     * The selection is serialised only when non-empty, and "type"/"id" are added only for a given
     * type. Position 0 picks the commonly used fragment, 1 the custom fragment, and any other
     * value FragmentFood. Position also keys the slot in switcher.load, so type 5 loads
     * FragmentFood under slot 5.
     */
    public final void showFragment(int position, FoodType type) {
        Bundle bundle = new Bundle();
        if (null != selectedFoods && !selectedFoods.isEmpty()) {
            // Round-trips through parseArray to produce a JSON array string of the current list.
            bundle.putString("food", JSON.parseArray(JSON.toJSONString(selectedFoods)).toJSONString());
        }
        if (null != type) {
            bundle.putString("type", type.name);
            bundle.putInt("id", type.id);
        }
        Class fragment = FragmentFood.class;
        switch (position) {
            case FRAGMENT_COMMONLY_USED_FOOD:
                fragment = FragmentFoodCommonlyUsed.class;
                break;
            case FRAGMENT_CUSTOMIZE_FOOD:
                fragment = FragmentFoodCustomize.class;
                break;
        }
        switcher.load(R.id.content, position, fragment, bundle);
    }

    public final void setArrowUp() {
        binding.constraintlayoutBottom.imageviewArrow.setImageResource(R.drawable.ic_arrow_add_food_up);
    }

    public final void showFoodHamper() {
        // The arrow points down while the sheet is open; onCancel turns it back up through
        // setArrowUp.
        binding.constraintlayoutBottom.imageviewArrow.setImageResource(R.drawable.ic_arrow_add_food_down);
        // The sheet receives the selectedFoods list itself, not a serialised copy.
        foodHamper = FoodHamper.show(getSupportFragmentManager(), this, selectedFoods, getMealTypeName());
        foodHamper.setOnitemClickListener(new FoodHamper.OnItemClickListener() {
            @Override
            public void onDelete(FoodInfo foodInfo) {
                // The bar is refreshed before the ViewModel is asked to remove the food.
                refreshBottomBar();

                // 删除
                viewModel.removeFoodHamper(foodInfo);
            }

            @Override
            public void onFix(FoodInfo foodInfo) {
                // Edits from the sheet are copied into the matching basket entry before
                // viewModel.fixFoodHamper runs.
                FoodInfo _foodInfo = findSameFood(foodInfo);
                if (null != _foodInfo) {
                    _foodInfo.copy(foodInfo);
                }

                // 修改
                viewModel.fixFoodHamper();
            }

            @Override
            public void onSave() {
                AddFood.this.onSave();
            }

            @Override
            public void onCancel() {
                setArrowUp();
            }
        });

    }

    /**
     * 判断购物车是否已经有相同的
     *
     * @return foodInfo
     */
    public final FoodInfo findSameFood(FoodInfo data) {
        // Linear scan that returns the first entry canRegardedAsTheSame accepts. It returns null
        // for a null or empty basket or when nothing matches.
        if (null != selectedFoods && !selectedFoods.isEmpty()) {
            for (FoodInfo foodInfo : selectedFoods) {
                if (foodInfo.canRegardedAsTheSame(data)) {
                    return foodInfo;
                }
            }
        }
        return null;
    }

    /**
     * 刷新底部显示
     */
    public final void refreshBottomBar() {
        // The meal name can be null when the "time" extra is missing or unknown.
        binding.constraintlayoutBottom.textviewType.setText(getMealTypeName());
        if (null != selectedFoods && !selectedFoods.isEmpty()) {
            binding.constraintlayoutBottom.textviewBadget.setVisibility(View.VISIBLE);
            // The badge shows the basket size as text, e.g. three foods give "3"; with an empty
            // basket it is hidden and the type icon shows as disabled.
            binding.constraintlayoutBottom.textviewBadget.setText(selectedFoods.size() + "");
            binding.constraintlayoutBottom.imageviewType.setImageResource(R.drawable.ic_food_type_enabled);
        } else {
            binding.constraintlayoutBottom.textviewBadget.setVisibility(View.GONE);
            binding.constraintlayoutBottom.imageviewType.setImageResource(R.drawable.ic_food_type_disabled);
        }
    }

    public final String getMealTypeName() {
        // Codes "0" to "3" map to breakfast, lunch, dinner and extra meal; any other or missing
        // value returns null.
        String time = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(time)) {
            switch (time) {
                case "0":
                    return getString(R.string.breakfast);
                case "1":
                    return getString(R.string.lunch);
                case "2":
                    return getString(R.string.dinner);
                case "3":
                    return getString(R.string.extra_meal);
            }
        }
        return null;
    }

    public final void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only a RESULT_OK reply with data is used, and its serializable "foodInfo" extra is
            // passed to viewModel.addFood.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (null != data) {
                    FoodInfo foodInfo = (FoodInfo) data.getSerializableExtra("foodInfo");
                    viewModel.addFood(foodInfo);
                }
            }
        });
    }

    /**
     * 加入购物车动画
     *
     * @param foodInfo 商品
     */
    public final void flyToCart(FoodInfo foodInfo) {
        // Temporary image used for the fly-to-cart effect. It is centred in the root by
        // constraints on all four parent edges and starts at 1.5x scale.
        RoundImageView imageView = new RoundImageView(this);
        imageView.setType(RoundImageView.TYPE_ROUND);
        imageView.setCornerRadius(DensityUtil.dip2px(this, 28));
        imageView.setScaleX(1.5f);
        imageView.setScaleY(1.5f);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.getRoot().addView(imageView, layoutParams);
        Glide.with(this).load(foodInfo.thumb_image_url).centerCrop().placeholder(R.drawable.ic_food_place_holder).error(R.drawable.ic_food_place_holder).into(imageView);
        // The 500 ms delay gives the new view a layout pass, so getX and getY reflect its centred
        // position.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The translation is the distance to the target: if the type icon is at x=40 and
                // the image at x=300, translationX becomes -260. Over 1000 ms the image also fades
                // to alpha 0 and shrinks to 0.25 scale.
                imageView.animate().translationX(binding.constraintlayoutBottom.imageviewType.getX() - imageView.getX())
                        .translationY(binding.constraintlayoutBottom.getRoot().getY() - imageView.getY()).alpha(0).scaleX(0.25f).scaleY(0.25f)
                        .setDuration(1000L).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The image is removed once the animation ends, so repeated adds
                                // do not pile up views in the root.
                                binding.getRoot().removeView(imageView);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
            }
        }, 500L);
    }

    @Override
    public void onItemClick(int position, FoodType foodType) {
        // Positions beyond 1 pass straight through and load FragmentFood under their own slot.
        if (position == 0) {
            showFragment(FRAGMENT_COMMONLY_USED_FOOD, foodType);
        } else if (position == 1) {
            showFragment(FRAGMENT_CUSTOMIZE_FOOD, foodType);
        } else {
            showFragment(position, foodType);
        }
    }

    /**
     * 点击事件交由点击切面处理，切面放行后执行 handleClick
     */
    @Override
    public void onClick(View v) {
        try {
            // The activity is both this and target, and the view is the only argument, matching
            // the signature recorded in clickStaticPart.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The aspect decides whether to proceed; if it does, the closure calls handleClick
            // with the same activity, view and join point.
            aspect.aroundSystemClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in explicitly; ids not listed
     * here do nothing.
     */
    public static final void handleClick(AddFood food, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.constraintlayout_shopping_car:
                food.showFoodHamper();
                break;
            case R.id.textview_save:
                food.onSave();
                break;
            case R.id.constraintlayout_ocr:     // 拍照
                ScanFoodActivity.start(food, food.selectedFoods);
                break;
            case R.id.textview_search:          // 搜索
                Intent intent = new Intent(food, EventChoiceDietActivity.class);
                // The search screen gets the current selection as JSON, or an empty string when
                // nothing is selected; its reply comes back through resultLauncher.
                intent.putExtra("food", food.selectedFoods != null && !food.selectedFoods.isEmpty() ? JSON.parseArray(JSON.toJSONString(food.selectedFoods)).toJSONString() : "");
                intent.putExtra("showAiOCR", true);
                intent.putExtra("query", false);
                food.resultLauncher.launch(intent);
                break;
        }
    }

    /**
     * 保存
     */
    public final void onSave() {
        Intent intent = new Intent();
        // Each list becomes a JSON array string, or an empty string when it is null or empty, so
        // the caller must handle both forms.
        intent.putExtra("food", selectedFoods != null && !selectedFoods.isEmpty() ? JSON.parseArray(JSON.toJSONString(selectedFoods)).toJSONString() : "");
        intent.putExtra("food_common", commonFoods != null && !commonFoods.isEmpty() ? JSON.parseArray(JSON.toJSONString(commonFoods)).toJSONString() : "");
        intent.putExtra("food_custom", customFoods != null && !customFoods.isEmpty() ? JSON.parseArray(JSON.toJSONString(customFoods)).toJSONString() : "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Eating items are read only under "foods", and "selectedFoodJson" is checked only inside
        // that branch.
        if (bundle.containsKey("foods")) {
            List<BooheeFoodDetail.EatingItemsDTO> eatingItems = (List<BooheeFoodDetail.EatingItemsDTO>) bundle.getSerializable("foods");
            if (eatingItems != null && eatingItems.size() > 0) {
                List<FoodInfo> list = new ArrayList();
                for (BooheeFoodDetail.EatingItemsDTO eatingItem : eatingItems
                ) {
                    // Each item becomes a FoodInfo of type "food", and numbers become strings
                    // through concatenation, e.g. a fat of 3.5 becomes "3.5".
                    FoodInfo foodInfo = new FoodInfo();
                    foodInfo.setType("food");
                    foodInfo.name = eatingItem.food_name;
                    foodInfo.code = eatingItem.code;
                    foodInfo.thumb_image_url = eatingItem.thumb_img_url;
                    foodInfo.fat = "" + eatingItem.fat;
                    foodInfo.protein = "" + eatingItem.protein;
                    foodInfo.carbohydrate = "" + eatingItem.carbohydrate;
                    FoodInfo.units units = new FoodInfo.units();
                    units.calory = "" + eatingItem.calorie;
                    units.amount = "" + eatingItem.amount;
                    units.amount_unit = eatingItem.unit_name;
                    foodInfo.units = units;

                    list.add(foodInfo);
                }
                // Replaces the basket only when at least one item arrived; an empty or null list
                // leaves it unchanged.
                selectedFoods = list;
            }

            if (bundle.containsKey("selectedFoodJson")) {
                String food = bundle.getString("selectedFoodJson");
                if (!TextUtils.isEmpty(food)) {
                    List<FoodInfo> list = JSON.parseArray(food, FoodInfo.class);
                    if (selectedFoods != null) {
                        // The extra JSON foods are appended after the converted items without a
                        // findSameFood check.
                        selectedFoods.addAll(list);
                    }
                }
            }
        }
        refreshBottomBar();
    }

    public static void start(Context context, List<BooheeFoodDetail.EatingItemsDTO> foods, String selectedFoodJson) {
        Intent starter = new Intent(context, AddFood.class);
        Bundle bundle = new Bundle();
        // Both values travel in one bundle under the keys onNewIntent reads.
        bundle.putSerializable("foods", (Serializable) foods);
        bundle.putSerializable("selectedFoodJson", selectedFoodJson);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public final void showSearchOnly() {
        // OCR and search entries are mutually exclusive; exactly one of them is visible after the
        // entrance check.
        binding.constraintlayoutOcr.setVisibility(View.GONE);
        binding.constraintlayoutSearch.setVisibility(View.VISIBLE);
    }

    public final void showOcrOnly() {
        binding.constraintlayoutOcr.setVisibility(View.VISIBLE);
        binding.constraintlayoutSearch.setVisibility(View.GONE);
    }

    // 原样抛出切面中的异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
