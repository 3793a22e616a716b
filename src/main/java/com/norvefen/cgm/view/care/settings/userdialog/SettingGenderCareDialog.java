/*
 * Shows a bottom sheet with two options, each of which sends a fixed gender code to a static
 * callback and closes the sheet. show() stores the callback before showing the dialog. initView
 * wires the first option to code 1 and the second to code 2.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.DialogSelectGenderCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.function.Consumer;

public class SettingGenderCareDialog extends BaseBottomDialogFragment<DialogSelectGenderCareBinding> {

    public UserViewModel userViewModel;
    /**
     * One static slot shared by all instances. Each show() replaces it, and nothing in this class
     * clears it.
     */
    public static Consumer<Integer> genderCallback;

    public static SettingGenderCareDialog show(FragmentManager manager, Consumer<Integer> callback) {
        SettingGenderCareDialog dialog = new SettingGenderCareDialog();
        genderCallback = callback;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(manager, SettingGenderCareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSelectGenderCareBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return DialogSelectGenderCareBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(DialogSelectGenderCareBinding binding) {
        binding.textviewGender1.setOnClickListener(view -> {
            // The callback runs before dismiss, so the caller gets the code while the dialog is
            // still attached. The first option always sends 1, and the second always sends 2.
            genderCallback.accept(1);
            dismiss();
        });
        binding.textviewGender2.setOnClickListener(view -> {
            genderCallback.accept(2);
            dismiss();
        });

    }
}
