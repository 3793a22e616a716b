/*
 * Shows a bottom sheet with a two-entry picker for choosing how a new avatar is obtained, and
 * reports the picked index to a listener when the confirm text is tapped. The static show() builds
 * the dialog, stores the listener on the instance and shows it. initView fills the picker from a
 * string-array resource and wires the close and confirm actions.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class SettingAvatarCareDialog extends BaseBottomDialogFragment<DialogSettingSelectionCareBinding> {
    /**
     * These constants name the only two values onModeSelect can receive, because the picker index
     * is passed on unchanged and its maximum is fixed at 1.
     */
    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;
    /**
     * The listener lives only on the instance and not in the arguments, so a dialog that the
     * framework recreates through the no-arg constructor has a null listener, and confirming then
     * just dismisses.
     */
    public OnAvatarModeSelectListener modeSelectListener;

    public static SettingAvatarCareDialog show(FragmentManager manager, OnAvatarModeSelectListener listener) {
        SettingAvatarCareDialog dialog = new SettingAvatarCareDialog();
        dialog.setModeSelectListener(listener);
        dialog.show(manager, SettingAvatarCareDialog.class.getSimpleName());
        return dialog;
    }

    public void setModeSelectListener(OnAvatarModeSelectListener listener) {
        modeSelectListener = listener;
    }

    @Override
    public DialogSettingSelectionCareBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return DialogSettingSelectionCareBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(DialogSettingSelectionCareBinding binding) {
        binding.labelTitle.setText(R.string.change_avatar);
        binding.buttonClose.setOnClickListener(view -> dismiss());

        final String[] mode = getResources().getStringArray(R.array.picker_avatar);
        binding.pickerLeft.setDisplayedValues(mode, true);
        // The picker is capped at index 1, so at most two entries are selectable whatever the
        // length of the resource array.
        binding.pickerLeft.setMaxValue(1);
        binding.pickerLeft.setVisibility(View.VISIBLE);

        binding.textviewEnsure.setOnClickListener(view -> {
            if (modeSelectListener != null) {
                modeSelectListener.onModeSelect(binding.pickerLeft.getValue());
            }
            dismiss();
        });
    }

    public interface OnAvatarModeSelectListener {
        void onModeSelect(int value);
    }
}
