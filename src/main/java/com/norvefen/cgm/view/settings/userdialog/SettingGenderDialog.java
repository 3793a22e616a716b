/*
 * Bottom sheet that chooses a gender from two options and stores it through the activity-scoped
 * UserViewModel. Stored gender is 1-based while the picker index is 0-based, and the dialog
 * converts in both directions.
 */
package com.norvefen.cgm.view.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

public class SettingGenderDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    private UserViewModel vm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the hosting activity, so it is the activity's instance and not one private to
        // this dialog.
        vm = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.gender);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        int gender = vm.getUser().gender;
        binding.pickerLeft.setDisplayedValues(new String[]{getString(R.string.gender_1), getString(R.string.gender_2)}, true);
        binding.pickerLeft.setMaxValue(1);
        // Gender 1 shows index 0 and gender 2 shows index 1. A value of 0 or below falls back to
        // index 0.
        binding.pickerLeft.setValue(gender > 0 ? gender - 1 : 0);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {
            // Converts back to 1-based, so index 1 is saved as 2.
            vm.updateGender(binding.pickerLeft.getValue() + 1);
            dismiss();
        });
    }

    public static SettingGenderDialog show(FragmentManager fragmentManager) {
        SettingGenderDialog dialog = new SettingGenderDialog();
        dialog.setArguments(new Bundle());
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

}
