/*
 * Bottom-sheet single-column picker for either height in cm or weight in kg, chosen by the boolean
 * "height" argument. show() stores the callback statically and the flag in the arguments. initView
 * builds the column from the matching limit pair and preselects the user's stored value or a
 * default. On confirm it parses the shown text back to an int for the callback. After recreation,
 * onCreate rebuilds the callback so that the host listener also learns which of the two was
 * picked.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.function.Consumer;

public class SettingHeightWeightDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    public static Consumer<Integer> valueCallback;

    /**
     * Inclusive lower and upper bounds, used by range() to build the column and by initView to
     * turn a value into a column index.
     */
    public static final int[] HEIGHT_LIMIT = new int[] { 100, 220 };
    public static final int[] WEIGHT_LIMIT = new int[] { 20, 220 };

    public UserViewModel userViewModel;

    public interface OnHeightWeightSelectListener {
        void onHeightWeightSelect(boolean isHeight, Integer value);
    }

    public static SettingHeightWeightDialog show(FragmentManager fragmentManager, boolean isHeight, Consumer<Integer> valueCallback) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("height", isHeight);

        SettingHeightWeightDialog dialog = new SettingHeightWeightDialog();
        SettingHeightWeightDialog.valueCallback = valueCallback;
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, SettingHeightWeightDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Recreated with its host: the callback of show() is gone or belongs to the destroyed host.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState != null && host instanceof OnHeightWeightSelectListener) {
            boolean isHeight = getArguments().getBoolean("height", true);
            valueCallback = value -> ((OnHeightWeightSelectListener) host).onHeightWeightSelect(isHeight, value);
        }
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@NonNull DialogSettingSelectionBinding binding) {
        boolean isHeight = getArguments().getBoolean("height", true);
        binding.buttonClose.setOnClickListener(v -> dismiss());

        // 范围
        int[] valueRange = isHeight ? HEIGHT_LIMIT : WEIGHT_LIMIT;
        // The column lists every integer from the lower to the upper bound as text, so index i
        // shows lower + i.
        binding.pickerLeft.refreshByNewDisplayedValues(range(valueRange[0], valueRange[1]));
        binding.pickerLeft.setHintText(isHeight ? "cm" : "kg");

        User user = userViewModel.getUser();
        // 默认值
        int value;
        if (isHeight) {
            // A stored 0 means there is no value: height falls back to 160 and weight falls back
            // to 50. Weight is cut down to an int by the cast.
            value = user.height == 0 ? 160 : user.height;
        } else {
            value = user.weight == 0 ? 50 : (int) user.weight;
        }
        // Converts the value into a column index by subtracting the lower bound: height 160 with
        // lower bound 100 selects index 60.
        binding.pickerLeft.setValue(value - valueRange[0]);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {

            int data = Integer.parseInt(binding.pickerLeft.getContentByCurrValue());
            valueCallback.accept(data);
            dismiss();
        });
    }

    public final String[] range(int start, int end) {
        // The size is end - start + 1 because both ends are included: range(20, 220) yields 201
        // strings, from "20" to "220".
        String[] result = new String[end - start + 1];
        for (int i = start; i < end + 1; i++) {
            result[i - start] = String.valueOf(i);
        }
        return result;
    }
}
