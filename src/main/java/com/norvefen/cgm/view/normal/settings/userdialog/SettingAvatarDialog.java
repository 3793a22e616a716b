/*
 * Bottom-sheet dialog that offers two avatar sources on a single picker and reports the chosen
 * index. show() builds the dialog, stores the listener on the instance and shows it with the
 * class's simple name as its tag. initView then fills the picker from the picker_avatar string
 * array. The confirm button passes the picker value to the listener and then dismisses the dialog.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class SettingAvatarDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    public static final int MODE_CAMERA = 0;
    public static final int MODE_LIBRARY = 1;

    public OnAvatarModeSelectListener modeSelectListener;

    public static SettingAvatarDialog show(@NonNull FragmentManager fragmentManager,
                                           @NonNull OnAvatarModeSelectListener modeSelectListener) {
        SettingAvatarDialog dialog = new SettingAvatarDialog();
        dialog.setModeSelectListener(modeSelectListener);
        dialog.show(fragmentManager, SettingAvatarDialog.class.getSimpleName());
        return dialog;
    }

    public void setModeSelectListener(@NonNull OnAvatarModeSelectListener modeSelectListener) {
        this.modeSelectListener = modeSelectListener;
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@NonNull DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.change_avatar);
        binding.buttonClose.setOnClickListener(v -> dismiss());

        String[] floatArray = getResources().getStringArray(R.array.picker_avatar);
        binding.pickerLeft.setDisplayedValues(floatArray, true);
        // Caps the picker at index 1, so onModeSelect can only receive 0 or 1, the same numbers as
        // MODE_CAMERA and MODE_LIBRARY.
        binding.pickerLeft.setMaxValue(1);
        binding.pickerLeft.setVisibility(View.VISIBLE);

        binding.textviewEnsure.setOnClickListener(v -> {
            // The listener is copied into a local so that the null check and the call use the same
            // reference. When no listener is set, the tap only dismisses the dialog.
            OnAvatarModeSelectListener listener = modeSelectListener;
            if (listener != null) {
                listener.onModeSelect(binding.pickerLeft.getValue());
            }
            dismiss();
        });
    }

    public interface OnAvatarModeSelectListener {
        void onModeSelect(int mode);
    }
}
