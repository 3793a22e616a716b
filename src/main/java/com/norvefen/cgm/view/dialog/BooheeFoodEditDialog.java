/*
 * Shows a bottom dialog for editing one food entry's amount and unit, and recomputes calories,
 * carbohydrate, protein and fat whenever the amount or unit changes. initView reads the entry from
 * the "foodInfo" argument and fills the views. initViewModel first requests the food's unit list;
 * the unit observer fills and matches the picker, then requests the food detail, whose nutrient
 * values feed computeNutrition. The text watcher and the picker listener both recompute from the
 * shared units, selectedUnit and foodDetail fields, and each detaches a listener while code writes
 * to the amount field. Clicks pass through SystemClickAspect before handleClick, and confirm
 * writes the edited values into foodInfo and hands it to the listener.
 */
package com.norvefen.cgm.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.food.FoodUnitInfo;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.databinding.DialogEditDietBinding;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.event.FoodDetailActivity;
import com.norvefen.cgm.view.widget.HorizontalScrollPicker;
import com.norvefen.cgm.vm.FoodDetailViewmodel;
import com.norvefen.cgm.vm.FoodEditViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 食物编辑弹窗：修改摄入量和单位，并重新计算营养
 */
@SuppressLint("NonConstantResourceId")
public class BooheeFoodEditDialog extends BaseBottomDialogFragment<DialogEditDietBinding> implements View.OnClickListener {

    // onClick 的切点信息
    public static JoinPoint.StaticPart onClickStaticPart;

    public ImageView closeButton;

    public ImageView foodImage;

    public TextView foodNameView;

    public TextView carbohydrateView;

    public TextView proteinView;

    public TextView fatView;

    public TextView calorieView;

    public EditText weightInput;

    public TextView ensureButton;
    // 选择
    public HorizontalScrollPicker unitPicker;

    /**
     * Receives onConfirm and onDelete; while it is null, confirm does nothing at all and a delete
     * result only dismisses the dialog.
     */
    public OnFoodEditListener foodEditListener;

    /**
     * The entry being edited; initView, applyFoodAmount and confirm write straight into this
     * object, and confirm passes it to onConfirm.
     */
    public FoodInfo foodInfo;

    public FoodEditViewModel foodEditViewModel;

    public FoodDetailViewmodel foodDetailViewModel;

    // 单位
    public List<FoodUnitInfo.FoodDTO.UnitsDTO> units;

    /**
     * Unit taken from the picker or matched by updateUnitPicker; while it is null, the text
     * watcher falls back to the entry's own unit or to 克.
     */
    public FoodUnitInfo.FoodDTO.UnitsDTO selectedUnit;

    /**
     * Detail whose calory and base_ingredients lists supply the values computeNutrition scales;
     * while it is null, computeNutrition leaves the views unchanged for any non-blank input.
     */
    public FoodDetailResponse foodDetail;

    /**
     * Log tag; show computes the same simple name again and uses it as the fragment tag.
     */
    public static final String tag = BooheeFoodEditDialog.class.getSimpleName();

    static {
        // Runs when the class loads, so onClickStaticPart is set before any onClick can build a
        // join point from it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BooheeFoodEditDialog.java", BooheeFoodEditDialog.class);
        // Describes onClick as a method-execution join point; onClick passes this static part to
        // Factory.makeJP on every click.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.BooheeFoodEditDialog",
                        "android.view.View", "v", "", "void"), 298);
    }

    /**
     * show calls this before the dialog is shown, so the listener is set before any click can
     * reach confirm.
     */
    public void setOnFoodEditListener(OnFoodEditListener foodEditListener) {
        this.foodEditListener = foodEditListener;
    }

    @Override
    public DialogEditDietBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return DialogEditDietBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView(DialogEditDietBinding viewBinding) {
        // show stores the entry under the key "foodInfo"; without arguments, foodInfo stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            foodInfo = (FoodInfo) bundle.getSerializable("foodInfo");
        }
        closeButton = viewBinding.ivClose;
        foodImage = viewBinding.imageviewFood;
        foodNameView = viewBinding.textviewFoodname;
        calorieView = viewBinding.tvCalorie;
        fatView = viewBinding.tvFat;
        carbohydrateView = viewBinding.tvCarbohydrate;
        proteinView = viewBinding.tvProtein;
        weightInput = viewBinding.editextWeight;
        ensureButton = viewBinding.textviewEnsure;
        unitPicker = viewBinding.picker;
        // The close icon, the confirm text and the detail row all share onClick, which handleClick
        // routes by view id.
        ensureButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        viewBinding.rlDetail.setOnClickListener(this);
        //设置摄入量能输入的数字精度
        weightInput.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3, 1) });
        // 名称
        if (foodInfo != null && !TextUtils.isEmpty(foodInfo.name)) {
            // Stored nutrient strings are shown as they are until computeNutrition overwrites
            // them; an empty string leaves the layout's text.
            foodNameView.setText(foodInfo.name);
        }
        // 脂肪
        if (foodInfo != null && !TextUtils.isEmpty(foodInfo.fat)) {
            fatView.setText(foodInfo.fat);
        }
        // 碳水化合物
        if (foodInfo != null && !TextUtils.isEmpty(foodInfo.carbohydrate)) {
            carbohydrateView.setText(foodInfo.carbohydrate);
        }
        // 蛋白质
        if (foodInfo != null && !TextUtils.isEmpty(foodInfo.protein)) {
            proteinView.setText(foodInfo.protein);
        }
        // 热量
        if (foodInfo != null && foodInfo.units != null && !TextUtils.isEmpty(foodInfo.units.calory)) {
            calorieView.setText(foodInfo.units.calory);
        }

        // 已有摄入量
        if (foodInfo != null && foodInfo.units != null && !TextUtils.isEmpty(foodInfo.units.amount)){
            weightInput.setText(String.valueOf(foodInfo.units.amount));
            weightInput.setHint(String.valueOf(foodInfo.units.amount));
            weightInput.setSelection(weightInput.getText().length());
        }else if (foodInfo != null && foodInfo.units != null){ // 没有摄入量时默认 100
            // A missing amount is written into the entry as 100, so applyFoodAmount and confirm
            // later also see 100.
            foodInfo.units.amount = "100";
            weightInput.setText("100");
            weightInput.setHint("100");
            weightInput.setSelection(weightInput.getText().length());
        }

        // The watcher is added only after the initial text is set, so filling the field above runs
        // no recomputation.
        weightInput.addTextChangedListener(weightTextWatcher);
        // 图片
        if (foodInfo.thumb_image_url != null && !foodInfo.thumb_image_url.isEmpty()) {
            Glide.with(getContext())
                    .load(foodInfo.thumb_image_url)
                    .placeholder(R.drawable.ic_event_food_grey)
                    .into(this.foodImage);
        }
        // 单位选择
        unitPicker.setOnItemSelectedListener(unitSelectedListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers read foodInfo and the view fields, so initView must already have run.
        initViewModel();
    }

    /**
     * Chains the loads: foodunit(code) returns the unit list, the unit observer then requests the
     * detail, and the detail observer runs applyFoodAmount. A blank code skips both requests.
     */
    public final void initViewModel() {
        foodEditViewModel = new ViewModelProvider(this).get(FoodEditViewModel.class);
        foodDetailViewModel = new ViewModelProvider(this).get(FoodDetailViewmodel.class);
        foodEditViewModel.getFoodUnitInfo().observe(this, ret -> {
            // updateUnitPicker below runs even when this response fails or holds no units; units
            // then stays null and the picker lists only the entry's own unit.
            if (ret.success) {
                if (ret.data != null && ret.data.food != null && ret.data.food.units != null
                        && !ret.data.food.units.isEmpty()) {
                    // Picker labels are added in the same order as units, so a picker position
                    // indexes units directly.
                    units = ret.data.food.units;
                    List<String> items = new ArrayList<>();
                    for (int i = 0; i < ret.data.food.units.size(); i++) {
                        items.add(units.get(i).unit);
                    }
                    unitPicker.setItems(items);
                }
            }
            //更新单位滚轮
            updateUnitPicker();
            // The detail is requested only after the units arrive, so units and selectedUnit are
            // already set when the detail observer computes.
            if (!TextUtils.isEmpty(foodInfo.code)) {
                foodDetailViewModel.getFoodDetail(foodInfo.code);
            }
        });
        // 食物详情
        foodDetailViewModel.getFoodDetail().observe(this, ret -> {
            // A usable detail recomputes from the entry's stored amount and unit; a failure or
            // empty data only shows a network error message and keeps the initial values.
            if (ret.success && ret.data != null) {
                foodDetail = ret.data;
                applyFoodAmount(foodInfo);
            } else {
                showMessage("网络错误");
            }
        });

        // Loading starts only for a non-empty code; without one, the units, picker and nutrient
        // values stay as initView left them.
        if (foodInfo != null) {
            String categoryCode = foodInfo.code;
            if (categoryCode != null && !categoryCode.isEmpty()) {
                foodEditViewModel.foodunit(foodInfo.code);
            }
        }
    }

    /**
     * Recomputes nutrition after each edit of the amount, clamping values above 999 first.
     */
    public TextWatcher weightTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //限制摄食量的范围
            String weight = s.toString();
            if (!weight.isEmpty()) {
                // A parse failure is only logged; the recomputation below still runs with the
                // field's raw text, which computeNutrition then parses as 0.
                try {
                    double weightFloat = Double.parseDouble(s.toString());
                    // Example: typing 1000 parses to 1000.0, which exceeds 999, so the field
                    // becomes 999 with the watcher detached, and the recomputation below reads
                    // 999.
                    if (weightFloat > 999) {
                        // 移除TextWatcher以避免循环调用
                        weightInput.removeTextChangedListener(weightTextWatcher);

                        // 设置新的文本
                        weightInput.setText(String.valueOf(999));

                        // 重新添加TextWatcher
                        weightInput.addTextChangedListener(weightTextWatcher);

                        // 将光标移动到文本末尾
                        weightInput.setSelection(weightInput.getText().length());
                    }
                } catch (NumberFormatException e) {
                    // 处理非数字字符串的情况
                    Logger.e(tag, "afterTextChanged", e);
                }
            }
            // 重新计算营养
            String currentWeight = weightInput.getText().toString().trim();
            String unitString = null;
            // Unit priority is the selected picker unit, then the entry's own unit, then 克.
            if (selectedUnit != null){
                unitString = selectedUnit.unit;
            }else if (foodInfo.units != null && !TextUtils.isEmpty(foodInfo.units.unit)) {
                unitString = foodInfo.units.unit;
            } else {
                unitString = "克";
            }
            computeNutrition(currentWeight,unitString);
        }
    };

    //根据摄入量和相应的单位，重新计算营养的数值 -calory,carbohydrate,protein,fat
    public final void computeNutrition(String amount,String amountUnit){
        // A blank amount or unit shows 0 in all four views; confirm treats a 0 as unchanged and
        // keeps the entry's stored value.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(amountUnit)){
            calorieView.setText("0");
            carbohydrateView.setText("0");
            proteinView.setText("0");
            fatView.setText("0");
            return;
        }

        // Only units whose label equals amountUnit and that have both eat_weight and amount are
        // used; with no unit list, the views are left as they are.
        if (units != null && units.size() > 0){
            // If several units share the label, each of them rewrites the views in turn, so the
            // last match wins.
            for (FoodUnitInfo.FoodDTO.UnitsDTO item : units){
                if (!amountUnit.equals(item.unit)){
                    continue;
                }
                if (TextUtils.isEmpty(item.eat_weight) || TextUtils.isEmpty(item.amount)){
                    continue;
                }
                // An unparsable eat_weight or typed amount counts as 0, which gives 0 grams.
                float eatWeightFloat = 0f;
                float unitamountFloat = 0f;
                float amountFloat = 0f;
                try {
                    eatWeightFloat = Float.parseFloat(item.eat_weight);
                } catch (NumberFormatException ignore) {
                }
                try {
                    amountFloat = Float.parseFloat(amount);
                } catch (NumberFormatException ignore) {
                }

                try {
                    unitamountFloat = Float.parseFloat(item.amount);
                } catch (NumberFormatException e) {
                    throw new RuntimeException(e);
                }

                // Grams eaten are the unit's edible weight per base amount times the typed amount;
                // example: eat_weight 150, amount 1, input 2 gives 150 / 1 * 2 = 300.
                float eatGramValue = eatWeightFloat / unitamountFloat * amountFloat;
                if (foodDetail != null){
                    List<FoodDetailResponse.Item> calorys = foodDetail.calory;
                    if (calorys != null){
                        for (FoodDetailResponse.Item caloryItem : calorys){
                            if ("total_calory".equals(caloryItem.name_en)){
                                // Values are per 100 of weight; example: value 52 with 300 grams
                                // gives 52 / 100 * 300 = 156, rounded to a whole number for
                                // display.
                                float caloryFloat = caloryItem.value / 100f * eatGramValue;
                                calorieView.setText(String.valueOf(Math.round(caloryFloat)));
                            }
                        }
                    }
                    List<FoodDetailResponse.Item> ingredients = foodDetail.base_ingredients;
                    if (ingredients != null){
                        for (FoodDetailResponse.Item ingredient : ingredients){
                            if ("carbohydrate".equals(ingredient.name_en)){
                                // Carbohydrate, protein and fat use the same per-100 scaling, but
                                // the result is passed to Tool.getDecimal with 1 instead of being
                                // rounded.
                                float nutritionItemValue = ingredient.value / 100f * eatGramValue;
                                carbohydrateView.setText("" + Tool.getDecimal(nutritionItemValue, 1));
                            }
                            if ("protein".equals(ingredient.name_en)) {
                                float nutritionItemValue = ingredient.value / 100f * eatGramValue;
                                proteinView.setText("" + Tool.getDecimal(nutritionItemValue, 1));
                            }
                            if ("fat".equals(ingredient.name_en)) {
                                float nutritionItemValue = ingredient.value / 100f * eatGramValue;
                                fatView.setText("" + Tool.getDecimal(nutritionItemValue, 1));
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * Picking a unit loads that unit's default amount into the field and recomputes once;
     * positions outside units, or a null units list, are ignored.
     */
    public HorizontalScrollPicker.OnItemSelectedListener unitSelectedListener = new HorizontalScrollPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int position, String item) {
            if (units != null) {
                if (position >= 0 && position < units.size()) {
                    selectedUnit = units.get(position);
                    // 更新文本框的值
                    if (!TextUtils.isEmpty(selectedUnit.amount)) {
                        // 移除TextWatcher以避免循环调用
                        weightInput.removeTextChangedListener(weightTextWatcher);
                        // 设置新的文本
                        weightInput.setText(selectedUnit.amount);
                        // The watcher stays detached during these writes, so the field change runs
                        // no second recomputation; the call below does it once.
                        weightInput.setHint(selectedUnit.amount);
                        weightInput.setSelection(weightInput.getText().length());
                        // 重新添加TextWatcher
                        weightInput.addTextChangedListener(weightTextWatcher);
                    }
                    //更新营养
                    String weight = weightInput.getText().toString().trim();
                    // If the unit has no default amount, the typed value is kept and scaled by the
                    // newly picked unit.
                    computeNutrition(weight,selectedUnit.unit);
                }
            }
        }
    };



    /**
     * Recomputes from the amount stored in the entry rather than from the field, and returns early
     * when no amount is stored.
     */
    public final void applyFoodAmount(FoodInfo foodInfo) {
        if (foodInfo == null || foodInfo.units == null || TextUtils.isEmpty(foodInfo.units.amount)) {
            return;
        }

        // A missing amount_unit is written back to foodInfo as the selected unit, or "克" when
        // none is selected, so it persists in foodInfo beyond this calculation.
        if (TextUtils.isEmpty(foodInfo.units.amount_unit)) {
            foodInfo.units.amount_unit = selectedUnit != null ? selectedUnit.unit : "克";
        }

        computeNutrition(foodInfo.units.amount,foodInfo.units.amount_unit);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For request code 100 with RESULT_OK and a deleteFood extra, the listener gets onDelete
        // and the dialog closes; every result still reaches the superclass.
        if (requestCode == 100){
            if (resultCode == Activity.RESULT_OK && data != null) {
                FoodInfo deleteFood = (FoodInfo) data.getSerializableExtra("deleteFood");
                if (deleteFood != null){
                    if (foodEditListener != null) {
                        foodEditListener.onDelete(deleteFood);
                    }
                    this.dismiss();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击经由 SystemClickAspect 处理后再执行 handleClick
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // The aspect receives a closure whose run calls handleClick with this dialog, the view
            // and the point, in the order that run reads them from state.
            aspect.aroundSystemClick(new BooheeFoodEditDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown as it is, so checked exceptions leave
            // onClick without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the dialog passed explicitly; ids other than the
     * three handled here do nothing.
     */
    public static final void handleClick(BooheeFoodEditDialog dialog, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dialog.dismiss();
        } else if (id == R.id.textview_ensure) {
            dialog.confirm();
        }else if (id == R.id.rl_detail){
            // Opens the detail screen for the entry and leaves this dialog open.
            FoodDetailActivity.start(dialog.getContext(), dialog.foodInfo);
        }
    }

    /**
     * Does nothing without a listener. A non-positive or unparsable amount shows a prompt and
     * keeps the dialog open; otherwise the shown nutrient texts are written into foodInfo, except
     * any that show 0, and the entry goes to onConfirm before the dialog closes.
     */
    public final void confirm(){
        if (foodEditListener != null) {
            String weight = weightInput.getText().toString().trim();
            String calory = calorieView.getText().toString().trim();
            String carbohydrate = carbohydrateView.getText().toString().trim();
            String protein = proteinView.getText().toString().trim();
            String fat = fatView.getText().toString();
            float weightFloat = 0;
            try {
                weightFloat = Float.parseFloat(weight);
            } catch (NumberFormatException e) {
                Logger.e(tag, "NumberFormatException", e);
            }
            if (weightFloat <= 0){
                showMessage(R.string.food_number_empty);
                return;
            }
            if (!"0".equals(calory)) {
                foodInfo.units.calory = calory;
            }
            if (!"0".equals(carbohydrate)) {
                foodInfo.carbohydrate = carbohydrate;
            }
            if (!"0".equals(protein)) {
                foodInfo.protein = protein;
            }
            if (!"0".equals(fat)) {
                foodInfo.fat = fat;
            }
            // The amount is stored as typed text; the unit changes only when a picker unit was
            // selected, and otherwise the entry keeps its earlier amount_unit.
            foodInfo.units.amount = weight;
            if (selectedUnit != null){
                foodInfo.units.amount_unit = selectedUnit.unit;
            }
            foodEditListener.onConfirm(foodInfo);
            this.dismiss();
        }
    }

    /**
     * 刷新单位选择器
     */
    public final void updateUnitPicker() {
        String amountUnit = "";
        // The label to match is amount_unit, then the entry's unit, then the empty string.
        if (foodInfo != null && foodInfo.units != null) {
            if (!TextUtils.isEmpty(foodInfo.units.amount_unit)){
                amountUnit = foodInfo.units.amount_unit;
            }else if (!TextUtils.isEmpty(foodInfo.units.unit)){
                amountUnit = foodInfo.units.unit;
            }
        }

        // If no loaded unit matches the label, selectedUnit and the picker position are left
        // unchanged.
        if (units != null && units.size() > 0) {
            for (int i = 0; i < units.size(); i++) {
                FoodUnitInfo.FoodDTO.UnitsDTO unit = units.get(i);
                // On the first match, the picker listener is detached while the position is set,
                // so the unit's default amount does not replace the entry's amount; the field is
                // then refilled from the entry with the watcher detached.
                if (unit.unit.equals(amountUnit)) {
                    // 临时解除监听器
                    unitPicker.setOnItemSelectedListener(null);

                    // 设置选中项
                    unitPicker.setSelectedPosition(i);
                    selectedUnit = unit;
                    if (foodInfo != null && foodInfo.units != null) {
                        // 移除TextWatcher以避免循环调用
                        weightInput.removeTextChangedListener(weightTextWatcher);
                        weightInput.setText(String.valueOf(foodInfo.units.amount));
                        weightInput.setHint(String.valueOf(foodInfo.units.amount));
                        weightInput.addTextChangedListener(weightTextWatcher);
                        weightInput.setSelection(weightInput.getText().length());
                    }
                    // 重新设置监听器
                    unitPicker.setOnItemSelectedListener(unitSelectedListener);
                    // Later units with the same label are not checked.
                    break;
                }
            }
        } else {
            // Without a unit list, the picker shows just the entry's label, which can be the empty
            // string.
            ArrayList<String> items = new ArrayList<>();
            items.add(amountUnit);
            unitPicker.setItems(items);
        }
    }

    /**
     * The unchecked cast lets any Throwable be thrown from a method that declares none; the
     * RuntimeException return type only lets callers write throw, and the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Implemented by the caller; confirm calls onConfirm, and a delete result in onActivityResult
     * calls onDelete.
     */
    public interface OnFoodEditListener {
        /**
         * 修改后保存回调
         * @param foodInfo 修改后的食物
         */
        void onConfirm(FoodInfo foodInfo);

        /**
         * 删除食物的回调
         * @param foodInfo 被删除的食物
         */
        void onDelete(FoodInfo foodInfo);
    }


    /**
     * Holds the entry and listener for show; build returns this same instance without checking
     * either value.
     */
    public static class Builder {
        public FoodInfo foodInfo;
        public OnFoodEditListener onFoodEditListener;

        public FoodInfo getFoodInfo() {
            return foodInfo;
        }

        public Builder setFoodInfo(FoodInfo foodInfo) {
            this.foodInfo = foodInfo;
            return this;
        }

        public OnFoodEditListener getOnFoodEditListener() {
            return onFoodEditListener;
        }

        public Builder setOnFoodEditListener(OnFoodEditListener onFoodEditListener) {
            this.onFoodEditListener = onFoodEditListener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }


    public static BooheeFoodEditDialog show(FragmentManager fragmentManager, FoodInfo foodInfo, OnFoodEditListener onFoodEditListener) {
        // Shortcut that wraps the entry and listener in a Builder.
        return show(fragmentManager, new Builder()
                .setFoodInfo(foodInfo)
                .setOnFoodEditListener(onFoodEditListener)
                .build());
    }


    public static BooheeFoodEditDialog show(FragmentManager fragmentManager, Builder builder) {
        String tag = BooheeFoodEditDialog.class.getSimpleName();
        // When a dialog is already added under this tag, that dialog is returned and the new
        // builder's entry and listener are not applied to it.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return (BooheeFoodEditDialog) fragment;
        } else {
            Bundle bundle = new Bundle();
            // The entry goes through the arguments bundle, which initView reads back under the
            // same key; the listener is set directly on the instance instead.
            bundle.putSerializable("foodInfo", builder.getFoodInfo());
            BooheeFoodEditDialog dialog = new BooheeFoodEditDialog();
            dialog.setArguments(bundle);
            dialog.setOnFoodEditListener(builder.getOnFoodEditListener());
            dialog.show(fragmentManager, tag);
            return dialog;
        }
    }

}
