/*
 * Shows a bottom-sheet number picker with two picture source modes. Confirm passes the picked
 * index to an optional listener and closes the dialog. The static show method attaches the
 * listener before the dialog appears.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * 图片 Dialog
 */
public class PostSalePictureDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    /**
     * The picker's value is passed straight to the listener, so these constants must match the
     * order of R.array.picker_avatar.
     */
    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;

    /**
     * Null means confirm only closes the dialog and reports nothing.
     */
    private OnAvatarModeSelectListener modeSelectListener;

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(getString(R.string.picture_select));
        binding.buttonClose.setOnClickListener(v -> dismiss());
        // The picker's value is the index into this string array, which is what the listener
        // receives.
        binding.pickerLeft.setDisplayedValues(getResources().getStringArray(R.array.picker_avatar), true);
        // A maximum of 1 limits the picker to the two modes above.
        binding.pickerLeft.setMaxValue(1);
        binding.pickerLeft.setVisibility(View.VISIBLE);
        binding.textviewEnsure.setOnClickListener(v -> {
            // The listener is optional; the dialog closes either way.
            if (modeSelectListener != null) modeSelectListener.onModeSelect(binding.pickerLeft.getValue());
            dismiss();
        });
    }

    /**
     * The mode is the picker's value, so 0 is MODE_CAMERA and 1 is MODE_LIBRARY.
     */
    public interface OnAvatarModeSelectListener {
        void onModeSelect(int mode);
    }

    /**
     * The field is read only when confirm is tapped, so a listener set at any point before that
     * takes effect.
     */
    public void setModeSelectListener(OnAvatarModeSelectListener modeSelectListener) {
        this.modeSelectListener = modeSelectListener;
    }

    /**
     * The fragment tag is the simple class name.
     */
    public static PostSalePictureDialog show(FragmentManager fm, OnAvatarModeSelectListener listener) {
        PostSalePictureDialog dialog = new PostSalePictureDialog();
        dialog.setModeSelectListener(listener);
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }
}
