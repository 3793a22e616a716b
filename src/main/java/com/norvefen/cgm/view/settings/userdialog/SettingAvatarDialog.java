/*
 * Bottom sheet that lets the user choose how to change the avatar and reports the choice to a
 * listener supplied by the caller. show builds the fragment, attaches the listener and displays it
 * with its class name as the tag. The ensure button forwards the picker index and then dismisses,
 * whether or not a listener is set.
 */
package com.norvefen.cgm.view.settings.userdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * Features: 设置头像Dialog
 */
public class SettingAvatarDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;
    /**
     * May be null, in which case the ensure button just dismisses.
     */
    private OnAvatarModeSelectListener modeSelectListener;

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.change_avatar);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        binding.pickerLeft.setDisplayedValues(getResources().getStringArray(R.array.picker_avatar), true);
        // Limits the picker to indices 0 and 1, matching MODE_CAMERA and MODE_LIBRARY.
        binding.pickerLeft.setMaxValue(MODE_LIBRARY);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {
            if (modeSelectListener != null) {
                // The raw picker index is passed on, so index 0 arrives as MODE_CAMERA and 1 as
                // MODE_LIBRARY.
                modeSelectListener.onModeSelect(binding.pickerLeft.getValue());
            }
            dismiss();
        });
    }

    public void setModeSelectListener(OnAvatarModeSelectListener listener) {
        this.modeSelectListener = listener;
    }

    public static SettingAvatarDialog show(FragmentManager fragmentManager, OnAvatarModeSelectListener listener) {
        SettingAvatarDialog fragment = new SettingAvatarDialog();
        fragment.setModeSelectListener(listener);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
        return fragment;
    }

    public interface OnAvatarModeSelectListener {
        void onModeSelect(int mode);
    }
}
