/*
 * Shows a picker for the diabetes type whose entries are supplied by the caller in the "value"
 * argument. The user's stored DiabetesType text is parsed as a 1-based number and preselected. On
 * confirm, a zero-prefixed 1-based code goes to a static callback.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.function.Consumer;

public class SettingTypeCareDialog extends BaseBottomDialogFragment<DialogSettingSelectionCareBinding> {

    public UserViewModel userViewModel;
    /**
     * One static slot that each show() replaces. It is set before the dialog is shown.
     */
    public static Consumer<String> typeCallback;

    public static SettingTypeCareDialog show(FragmentManager manager, String[] value, Consumer<String> callback) {
        SettingTypeCareDialog dialog = new SettingTypeCareDialog();
        typeCallback = callback;
        Bundle bundle = new Bundle();
        bundle.putStringArray("value", value);
        dialog.setArguments(bundle);
        dialog.show(manager, SettingTypeCareDialog.class.getSimpleName());
        return dialog;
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
        binding.labelTitle.setText(R.string.diabetes_mellitus_type);
        binding.buttonClose.setOnClickListener(view -> dismiss());
        binding.tvCancel.setOnClickListener(view -> dismiss());
        // An empty or null stored type leaves 0, which selects the first entry.
        int diabetesType = 0;
        if (!TextUtils.isEmpty(userViewModel.getUser().DiabetesType)) {
            diabetesType = Integer.parseInt(userViewModel.getUser().DiabetesType);
        }
        String[] types = getArguments().getStringArray("value");
        // A null or empty array returns before the picker and confirm button are set up, so only
        // close and cancel respond.
        if (types == null || types.length <= 0) {
            return;
        }
        binding.pickerLeft.setDisplayedValues(types, true);
        binding.pickerLeft.setMaxValue(types.length - 1);
        // Converts the 1-based stored type to a 0-based index. For example, "02" parses to 2 and
        // selects index 1.
        binding.pickerLeft.setValue(diabetesType > 0 ? diabetesType - 1 : 0);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.tvSure.setOnClickListener(view -> {
            // The inverse of the preselection: index 1 sends "02". Because "0" is always prefixed,
            // index 9 sends "010".
            typeCallback.accept("0" + (binding.pickerLeft.getValue() + 1));
            dismiss();
        });
    }
}
