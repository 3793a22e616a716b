/*
 * Lets the user pick a height in centimetres or a weight in kilograms from a single number picker.
 * A boolean "height" argument, set by show(), chooses the mode. initView builds a title whose unit
 * suffix is coloured and smaller, and fills the picker with every whole number in the matching
 * range. It preselects the stored value from the activity-scoped UserViewModel, and on confirm
 * writes the picked number back through that view model before dismissing.
 */
package com.norvefen.cgm.view.settings.userdialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

public class SettingHeightWeightDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    /**
     * Both bounds are inclusive, so generateValues yields max - min + 1 entries: 121 heights
     * (100..220) and 201 weights (20..220).
     */
    public static final int[] HEIGHT_LIMIT = new int[]{100, 220};
    public static final int[] WEIGHT_LIMIT = new int[]{20, 220};
    private UserViewModel vm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the dialog reads and updates the same UserViewModel instance
        // as other users of that activity's provider.
        vm = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        // The flag comes from the arguments bundle written by show(); if the key is absent the
        // dialog falls back to height mode.
        boolean height = getArguments().getBoolean("height", true);
        int titleTextId = height ? R.string.height : R.string.weight;
        String unit = height ? "(cm)" : "(kg)";
        String title = getString(titleTextId) + " " + unit;
        SpannableString sb = TextUtil.getTextWithColor(title, R.color.dark_blue_text_50, unit);
        // The last four characters are exactly the unit, "(cm)" or "(kg)", so only the unit is
        // resized, to 14 dp.
        sb.setSpan(new AbsoluteSizeSpan(14, true), sb.length() - 4, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.labelTitle.setText(sb);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        int[] limit = height
                ? HEIGHT_LIMIT
                : WEIGHT_LIMIT;
        binding.pickerLeft.refreshByNewDisplayedValues(generateValues(limit[0], limit[1]));
        User user = vm.getUser();
        // If there is no data set up, it will stay at the minimum position
        int value = height
                ? (user.height == 0 ? limit[0] : user.height)
                : (user.weight == 0f ? limit[0] : (int) user.weight);
        // Picker positions are zero-based offsets from the lower bound. A stored height of 175
        // selects index 75. A weight of 70.6 is truncated to 70 and selects index 50.
        binding.pickerLeft.setValue(value - limit[0]);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {
            // Parses the displayed string rather than the index, so the value saved is the real cm
            // or kg number.
            int selectValue = Integer.parseInt(binding.pickerLeft.getContentByCurrValue());
            if (height) {
                vm.updateHeight(selectValue);
            } else {
                vm.updateWeight(selectValue);
            }
            dismiss();
        });
    }

    /**
     * Generate values
     *
     * @param start Start value
     * @param end End value
     */
    private String[] generateValues(int start, int end) {
        // Includes both ends: start 20 and end 22 give length 3, holding "20", "21" and "22".
        int length = end - start + 1;
        String[] array = new String[length];
        for (int i = start; i < end + 1; i++) {
            array[i - start] = String.valueOf(i);
        }
        return array;
    }

    /**
     * Stores the mode in the arguments bundle so it is kept if the fragment is recreated, and tags
     * the transaction with the class's simple name.
     */
    public static SettingHeightWeightDialog show(FragmentManager fm, boolean height) {
        Bundle args = new Bundle();
        args.putBoolean("height", height);
        SettingHeightWeightDialog dialog = new SettingHeightWeightDialog();
        dialog.setArguments(args);
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }
}
