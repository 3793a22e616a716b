/*
 * Bottom-sheet dialog with two gender options, each reporting a fixed integer to a static callback
 * and then dismissing. show() stores the callback and attaches an empty argument Bundle. onCreate
 * obtains the activity-scoped UserViewModel. When the dialog is rebuilt from saved state, onCreate
 * also points the callback at the host if the host implements OnGenderSelectListener.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.DialogSelectGenderBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.function.Consumer;

public class SettingGenderDialog extends BaseBottomDialogFragment<DialogSelectGenderBinding> {

    /**
     * Static and shared by every instance, so the latest show() call or recreation decides which
     * callback receives the choice.
     */
    public static Consumer<Integer> genderCallback;
    public UserViewModel userViewModel;

    public interface OnGenderSelectListener {
        void onGenderSelect(Integer gender);
    }

    public static SettingGenderDialog show(FragmentManager fragmentManager, Consumer<Integer> genderCallback) {
        SettingGenderDialog dialog = new SettingGenderDialog();
        SettingGenderDialog.genderCallback = genderCallback;

        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, SettingGenderDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Recreated with its host: the callback of show() is gone or belongs to the destroyed host.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState != null && host instanceof OnGenderSelectListener) {
            genderCallback = ((OnGenderSelectListener) host)::onGenderSelect;
        }
    }

    @Override
    public DialogSelectGenderBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSelectGenderBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSelectGenderBinding binding) {
        // The first option delivers 1 and the second delivers 2. In both cases the value is passed
        // to the callback before dismiss() is requested.
        binding.textviewGender1.setOnClickListener(v -> {
            genderCallback.accept(1);
            dismiss();
        });
        binding.textviewGender2.setOnClickListener(v -> {
            genderCallback.accept(2);
            dismiss();
        });
    }
}
