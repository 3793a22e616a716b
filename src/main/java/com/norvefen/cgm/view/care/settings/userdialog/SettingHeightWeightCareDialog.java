/*
 * Shows a single picker for either height in centimetres or weight in kilograms, chosen by the
 * boolean "height" argument. The picker entries are integer strings between fixed inclusive
 * limits. The current user's value is preselected, and on confirm the chosen entry is parsed back
 * to an int for the static callback.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.DialogSettingSelectionCareBinding;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.function.Consumer;

public class SettingHeightWeightCareDialog extends BaseBottomDialogFragment<DialogSettingSelectionCareBinding> {
    /**
     * Inclusive bounds [min, max]. Height 100 to 220 gives 121 entries, and weight 20 to 220 gives
     * 201.
     */
    public static final int[] HEIGHT_LIMIT = {100, 220};
    public static final int[] WEIGHT_LIMIT = {20, 220};

    public UserViewModel userViewModel;
    public static Consumer<Integer> valueCallback;

    public static SettingHeightWeightCareDialog show(FragmentManager manager, boolean height, Consumer<Integer> callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("height", height);
        valueCallback = callback;
        SettingHeightWeightCareDialog dialog = new SettingHeightWeightCareDialog();
        dialog.setArguments(bundle);
        dialog.show(manager, SettingHeightWeightCareDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * The array length is max - min + 1, and element k holds min + k as text. For example, (100,
     * 103) gives "100", "101", "102", "103". A max below min - 1 makes the size negative, and
     * array creation throws NegativeArraySizeException.
     */
    public final String[] createRange(int min, int max) {
        String[] range = new String[max - min + 1];
        for (int i = min; i < max + 1; i++) {
            range[i - min] = String.valueOf(i);
        }
        return range;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSettingSelectionCareBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return DialogSettingSelectionCareBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(DialogSettingSelectionCareBinding binding) {
        // The default is true, so a missing "height" entry means height mode.
        boolean isHeight = getArguments().getBoolean("height", true);
        String unit = getString(R.string.weight);
        if (isHeight) {
            unit = getString(R.string.height);
        }
        String unit1 = "(kg)";
        if (isHeight) {
            unit1 = "(cm)";
        }
        unit = unit + " " + unit1;
        SpannableString spannableString = TextUtil.getTextWithColor(unit, R.color.dark_blue_text_50, unit1);
        // Both "(cm)" and "(kg)" are four characters long, so the 14 dp size span over the last
        // four characters covers exactly the unit suffix.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.labelTitle.setText(spannableString);
        binding.buttonClose.setOnClickListener(view -> dismiss());
        binding.tvCancel.setOnClickListener(view -> dismiss());

        int[] limit = isHeight ? HEIGHT_LIMIT : WEIGHT_LIMIT;
        binding.pickerLeft.refreshByNewDisplayedValues(createRange(limit[0], limit[1]));
        binding.pickerLeft.setHintText(isHeight ? "cm" : "kg");
        User user = userViewModel.getUser();
        // An unset value (0) falls back to the lower limit
        int value = isHeight ? (user.height == 0 ? limit[0] : user.height) : (user.weight == 0f ? limit[0] : (int) user.weight);
        // The picker index is the value minus the lower limit. For example, height 175 gives index
        // 75, showing "175". A weight of 68.7 is truncated to 68 and gives index 48.
        binding.pickerLeft.setValue(value - limit[0]);
        binding.pickerLeft.setVisibility(View.VISIBLE);

        binding.tvSure.setOnClickListener(view -> {
            // The displayed string is parsed back, so the result equals limit[0] plus the picker
            // index.
            int data = Integer.parseInt(binding.pickerLeft.getContentByCurrValue());
            valueCallback.accept(data);
            dismiss();
        });
    }
}
