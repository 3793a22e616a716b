/*
 * Bottom sheet for editing one custom food. initView reads the FoodInfo and the delete flag from
 * the arguments, fills the name, nutrient and weight views, and attaches a watcher to the weight
 * field. Each weight edit clamps the value to 999 and rescales calories, carbohydrate, protein and
 * fat from the stored per-amount values. Confirm writes the shown values and the weight back into
 * foodInfo and hands it to the listener. The detail row opens another screen, and a delete result
 * with request code 100 reaches the listener through onDelete. Clicks pass through
 * SystemClickAspect before handleClick dispatches them by view id.
 */
package com.norvefen.cgm.view.dialog;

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

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.DialogEditDietBinding;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.event.MyCustomFood;
import com.norvefen.cgm.view.widget.HorizontalScrollPicker;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自定义食物
 */
public class CustomFoodEditDialog extends BaseBottomDialogFragment<DialogEditDietBinding> implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in initJoinPoints; onClick uses it to
     * create one join point per click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public static final String TAG;
    public ImageView closeButton;
    public ImageView foodImageView;
    public TextView nameView;
    public TextView calorieView;
    public TextView carbohydrateView;
    public TextView proteinView;
    public TextView fatView;
    public TextView ensureView;
    public EditText weightInput;
    public HorizontalScrollPicker unitPicker;

    /**
     * Read from the arguments in initView and passed unchanged to MyCustomFood.start when the
     * detail row is tapped.
     */
    public boolean showDelete;
    /**
     * Held only in this field, not in the arguments, so an instance restored by the
     * FragmentManager has none; confirm then returns early and onActivityResult skips onDelete.
     */
    public OnFoodEditListener foodEditListener;
    /**
     * The food being edited; confirm writes the edited values into this same object before passing
     * it to onConfirm.
     */
    public FoodInfo foodInfo;

    static {
        initJoinPoints();
        TAG = CustomFoodEditDialog.class.getSimpleName();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CustomFoodEditDialog.java", CustomFoodEditDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.CustomFoodEditDialog",
                        "android.view.View", "v", "", "void"), 191);
    }

    /**
     * Packs its parameters into a Builder and delegates to show(FragmentManager, Builder).
     */
    public static CustomFoodEditDialog show(final FragmentManager fragmentManager,
                                            final FoodInfo foodInfo, final boolean showDelete,
                                            final OnFoodEditListener onFoodEditListener) {
        Builder builder = new Builder()
                .setFoodInfo(foodInfo)
                .setShowDelete(showDelete)
                .setOnFoodEditListener(onFoodEditListener);
        return show(fragmentManager, builder);
    }

    public static CustomFoodEditDialog show(FragmentManager fragmentManager, Builder builder) {
        // If a dialog with this tag is already attached, it is returned as is, and the food, flag
        // and listener passed here are not applied to it.
        Fragment fragment = fragmentManager.findFragmentByTag(CustomFoodEditDialog.class.getSimpleName());
        if (fragment != null) {
            return (CustomFoodEditDialog) fragment;
        }
        Bundle args = new Bundle();
        // The food and the flag go into the arguments so initView can read them back; the listener
        // is set on the instance instead.
        args.putSerializable("foodInfo", builder.getFoodInfo());
        args.putSerializable("showDelete", builder.isShowDelete());
        final CustomFoodEditDialog customFoodEditDialog = new CustomFoodEditDialog();
        customFoodEditDialog.setArguments(args);
        customFoodEditDialog.setOnFoodEditListener(builder.getOnFoodEditListener());
        customFoodEditDialog.show(fragmentManager, CustomFoodEditDialog.class.getSimpleName());
        return customFoodEditDialog;
    }

    @Override
    public DialogEditDietBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup root) {
        return DialogEditDietBinding.inflate(layoutInflater, root, false);
    }

    @Override
    public void initView(DialogEditDietBinding binding) {
        // Arguments are read first because every view update below depends on foodInfo and
        // showDelete.
        final Bundle arguments = getArguments();
        if (null != arguments) {
            this.foodInfo = (FoodInfo) arguments.getSerializable("foodInfo");
            this.showDelete = arguments.getBoolean("showDelete");
        }

        closeButton = binding.ivClose;
        foodImageView = binding.imageviewFood;
        nameView = binding.textviewFoodname;
        calorieView = binding.tvCalorie;
        fatView = binding.tvFat;
        carbohydrateView = binding.tvCarbohydrate;
        proteinView = binding.tvProtein;
        weightInput = binding.editextWeight;
        ensureView = binding.textviewEnsure;
        unitPicker = binding.picker;

        ensureView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        binding.rlDetail.setOnClickListener(this);

        // Each view keeps its layout text when the matching value is null or empty.
        if (null != foodInfo && !TextUtils.isEmpty(foodInfo.name)) {
            nameView.setText(foodInfo.name);
        }
        if (null != foodInfo && !TextUtils.isEmpty(foodInfo.fat)) {
            fatView.setText(foodInfo.fat);
        }

        if (null != foodInfo && !TextUtils.isEmpty(foodInfo.carbohydrate)) {
            carbohydrateView.setText(foodInfo.carbohydrate);
        }
        if (null != foodInfo && !TextUtils.isEmpty(foodInfo.protein)) {
            proteinView.setText(foodInfo.protein);
        }

        if (null != foodInfo && null != foodInfo.units && !TextUtils.isEmpty(foodInfo.units.calory)) {
            calorieView.setText(foodInfo.units.calory);
        }

        // The weight field starts with the stored amount as both text and hint, with the cursor at
        // the end. The watcher is attached only afterwards, so this initial text does not trigger
        // calculateNutrition and the stored nutrient values stay shown.
        if (null != foodInfo && null != foodInfo.units && !TextUtils.isEmpty(foodInfo.units.amount)) {
            weightInput.setText(String.valueOf(foodInfo.units.amount));
            weightInput.setHint(String.valueOf(foodInfo.units.amount));
            weightInput.setSelection(weightInput.getText().length());
        }

        // Values that get past the input filter but exceed 999 are clamped by textWatcher.
        weightInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        weightInput.addTextChangedListener(textWatcher);

        if (null != foodInfo.thumb_image_url && !foodInfo.thumb_image_url.isEmpty()) {
            Glide.with(getContext()).load(foodInfo.thumb_image_url).placeholder(R.drawable.ic_event_food_grey).into(foodImageView);
        }

        initUnitPicker();
    }

    /**
     * Fills the picker with a single entry: units.unit when it is non-empty, otherwise
     * units.amount_unit, otherwise the empty string. For example, an empty unit with amount_unit
     * "g" gives ["g"]. Nothing is set when foodInfo or its units is null.
     */
    public final void initUnitPicker() {
        if (null != foodInfo && null != foodInfo.units) {
            String current = "";
            String amountUnit = "";
            String unit = "";

            if (!TextUtils.isEmpty(foodInfo.units.amount_unit)) {
                amountUnit = foodInfo.units.amount_unit;
            }
            if (!TextUtils.isEmpty(foodInfo.units.unit)) {
                unit = foodInfo.units.unit;
            }
            if (!TextUtils.isEmpty(unit)) {
                current = unit;
            } else if (!TextUtils.isEmpty(amountUnit)) {
                current = amountUnit;
            }

            final ArrayList<String> units = new ArrayList<>();
            units.add(current);

            unitPicker.setItems(units);
        }
    }

    /**
     * Scales each stored nutrient by the entered weight over the stored units.amount and rounds to
     * a whole number. For example, amount "100", calory "200" and an entry of "50" give round(200
     * * 50 / 100) = 100, and carbohydrate "30" gives 15. Returns without changes when units or
     * amount is missing.
     */
    public final void calculateNutrition() {
        if (null == foodInfo.units || TextUtils.isEmpty(foodInfo.units.amount)) {
            return;
        }
        float amount = Float.parseFloat(foodInfo.units.amount);
        String curr = weightInput.getText().toString().trim();
        // An empty or unparsable entry leaves fCurr at 0, so every shown nutrient becomes "0".
        float fCurr = 0;
        try {
            fCurr = Float.parseFloat(curr);
        } catch (NumberFormatException ignore) {
        }

        if (!TextUtils.isEmpty(foodInfo.units.calory)) {
            calorieView.setText(String.valueOf(Math.round(Float.parseFloat(foodInfo.units.calory) * fCurr / amount)));
        }
        if (!TextUtils.isEmpty(foodInfo.carbohydrate)) {
            carbohydrateView.setText(String.valueOf(Math.round(Float.parseFloat(foodInfo.carbohydrate) * fCurr / amount)));
        }
        if (!TextUtils.isEmpty(foodInfo.protein)) {
            proteinView.setText(String.valueOf(Math.round(Float.parseFloat(foodInfo.protein) * fCurr / amount)));
        }
        if (!TextUtils.isEmpty(foodInfo.fat)) {
            fatView.setText(String.valueOf(Math.round(Float.parseFloat(foodInfo.fat) * fCurr / amount)));
        }
    }

    /**
     * Checks the entered weight, copies the shown nutrient texts and the weight into foodInfo,
     * then calls onConfirm and dismisses. Without a listener nothing happens and the dialog stays
     * open.
     */
    public final void confirm() {
        if (null == foodEditListener) {
            return;
        }
        String weight = weightInput.getText().toString().trim();
        String calorie = calorieView.getText().toString().trim();
        String carbohydrate = carbohydrateView.getText().toString().trim();
        String protein = proteinView.getText().toString().trim();
        String fat = fatView.getText().toString().toString();
        float fWeight;

        // Empty or unparsable text is logged and treated as 0, so it gets the same rejection as a
        // zero or negative weight.
        try {
            fWeight = Float.parseFloat(weight);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "NumberFormatException", e);
            fWeight = 0;
        }

        // A weight of 0 or less shows the food_number_empty message and keeps the dialog open
        // without touching foodInfo.
        if (fWeight <= 0) {
            showMessage(R.string.food_number_empty);
            return;
        }

        // A shown value of "0" is not written back, so the stored value is kept. The entered
        // amount below is written back whenever units is set.
        if (null != foodInfo.units && !TextUtils.equals(calorie, "0")) {
            foodInfo.units.calory = calorie;
        }
        if (!TextUtils.equals(carbohydrate, "0")) {
            foodInfo.carbohydrate = carbohydrate;
        }
        if (!TextUtils.equals(protein, "0")) {
            foodInfo.protein = protein;
        }
        if (!TextUtils.equals(fat, "0")) {
            foodInfo.fat = fat;
        }

        // After this write the stored nutrients and the amount both reflect the entered weight, so
        // a later calculateNutrition on the same food scales from the new pair. For example,
        // amount 100, calory 200 and an entry of 50 store calory 100 and amount 50.
        if (null != foodInfo.units) {
            foodInfo.units.amount = weight;
        }

        foodEditListener.onConfirm(foodInfo);

        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 is handled. An OK result carrying a deleteFood extra reports that
        // food through onDelete and dismisses, even when no listener is set. An OK result without
        // the extra leaves the dialog open.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final FoodInfo food = (FoodInfo) data.getSerializableExtra("deleteFood");
                if (null != food) {
                    if (null != foodEditListener) {
                        foodEditListener.onDelete(food);
                    }
                    dismiss();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Clicks go through SystemClickAspect, which decides whether handleClick runs.
    @Override
    public void onClick(View v) {
        try {
            // A new join point and closure are built for every click; the closure's state array
            // carries this dialog, the view and the join point to handleClick.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new CustomFoodEditDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches by view id to the three views given listeners in initView: the confirm text runs
     * confirm, the close icon dismisses, and the detail row starts MyCustomFood with the food and
     * the delete flag. Other ids are ignored, and the join point argument is not used.
     */
    public static final void handleClick(CustomFoodEditDialog dialog, View v, JoinPoint joinPoint) {
        final int id = v.getId();
        if (id == R.id.textview_ensure) {
            dialog.confirm();
        } else if (id == R.id.ivClose) {
            dialog.dismiss();
        } else if (id == R.id.rl_detail) {
            MyCustomFood.start(dialog, dialog.foodInfo, dialog.showDelete);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the unchecked cast is erased, so the
     * original throwable is thrown unchanged without a checked-exception declaration. The return
     * type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs after each change to the weight field: a value above 999 is replaced by "999", then the
     * nutrients are recalculated from the current text.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                try {
                    double curNum = Double.parseDouble(s.toString());
                    if (curNum > 999) {
                        // The watcher is removed around setText so the replacement does not call
                        // afterTextChanged again; calculateNutrition at the end of this call then
                        // reads the clamped "999".
                        weightInput.removeTextChangedListener(textWatcher);
                        weightInput.setText(String.valueOf(999));
                        weightInput.addTextChangedListener(textWatcher);
                        weightInput.setSelection(weightInput.getText().length());
                    }
                } catch (NumberFormatException e) {
                    Logger.e(TAG, "afterTextChanged", e);
                }

            }
            calculateNutrition();
        }
    };

    public void setOnFoodEditListener(OnFoodEditListener onFoodEditListener) {
        this.foodEditListener = onFoodEditListener;
    }

    /**
     * onConfirm receives the edited food from confirm; onDelete receives the food returned in the
     * deleteFood result.
     */
    public interface OnFoodEditListener {
        void onConfirm(FoodInfo foodInfo);

        void onDelete(FoodInfo foodInfo);
    }

    /**
     * Collects the food, the delete flag and the listener for show(FragmentManager, Builder).
     * build returns the same instance, so it only ends the setter chain.
     */
    public static class Builder {
        public FoodInfo foodInfo;
        public boolean showDelete;
        public OnFoodEditListener onFoodEditListener;

        public Builder() {
        }

        public FoodInfo getFoodInfo() {
            return this.foodInfo;
        }

        public OnFoodEditListener getOnFoodEditListener() {
            return this.onFoodEditListener;
        }

        public boolean isShowDelete() {
            return this.showDelete;
        }

        public Builder setFoodInfo(FoodInfo foodInfo) {
            this.foodInfo = foodInfo;
            return this;
        }

        public Builder setOnFoodEditListener(OnFoodEditListener onFoodEditListener) {
            this.onFoodEditListener = onFoodEditListener;
            return this;
        }

        public Builder setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
