/*
 * Bottom-sheet single-column picker for a type whose labels come from the caller's array and whose
 * result is a code string. show() stores the callback statically and puts the labels and the
 * current type code in the arguments. initView maps the code to a column index and, on confirm,
 * maps the index back to a code. When the dialog is recreated from saved state, onCreate points
 * the callback at the host if it implements OnTypeSelectListener.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.function.Consumer;

public class SettingTypeDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    public static Consumer<String> typeCallback;

    public interface OnTypeSelectListener {
        void onTypeSelect(String type);
    }

    public static SettingTypeDialog show(FragmentManager fragmentManager, String[] typeArray, String currentType, Consumer<String> typeCallback) {
        SettingTypeDialog dialog = new SettingTypeDialog();
        SettingTypeDialog.typeCallback = typeCallback;

        Bundle bundle = new Bundle();
        bundle.putStringArray("value", typeArray);
        bundle.putString("current_type", currentType);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, SettingTypeDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated with its host: the callback of show() is gone or belongs to the destroyed host.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState != null && host instanceof OnTypeSelectListener) {
            typeCallback = ((OnTypeSelectListener) host)::onTypeSelect;
        }
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@NonNull DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.diabetes_mellitus_type);
        binding.buttonClose.setOnClickListener(v -> dismiss());

        Bundle bundle = getArguments();

        String currentType = bundle != null ? bundle.getString("current_type") : null;
        // Codes are 1-based numbers, optionally zero-padded: "02" parses to 2 and selects index 1.
        // A null, empty or non-numeric code stays 0 and selects index 0.
        int type = 0;
        if (!TextUtils.isEmpty(currentType)) {
            try {
                type = Integer.parseInt(currentType);
            } catch (NumberFormatException e) {
                type = 0;
            }
        }
        String[] typeArray = bundle != null ? bundle.getStringArray("value") : null;
        // With no labels, the column stays hidden and this method attaches no listener to the
        // confirm button.
        if (typeArray != null && typeArray.length > 0) {
            binding.pickerLeft.setDisplayedValues(typeArray, true);
            // The maximum index is length - 1, so the column covers exactly the given labels.
            binding.pickerLeft.setMaxValue(typeArray.length - 1);
            binding.pickerLeft.setValue(type > 0 ? type - 1 : 0);
            binding.pickerLeft.setVisibility(View.VISIBLE);
            binding.textviewEnsure.setOnClickListener(v -> {
                // Prefixes "0" to the 1-based position: index 0 gives "01", and index 9 gives
                // "010".
                String typeValue = "0" + (binding.pickerLeft.getValue() + 1);
                typeCallback.accept(typeValue);
                dismiss();
            });
        }
    }
}
