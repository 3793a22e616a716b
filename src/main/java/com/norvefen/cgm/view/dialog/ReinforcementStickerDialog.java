/*
 * Bottom dialog that plays a video from its layout and closes when its confirm text is tapped.
 * Playback follows the fragment lifecycle, pausing in onPause and playing again in onResume, so
 * the video stops while the dialog is not in the foreground.
 */
package com.norvefen.cgm.view.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogReinforcementStickerBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 * 补强贴教学弹窗
 */
public class ReinforcementStickerDialog extends BaseBottomDialogFragment<DialogReinforcementStickerBinding> {

    /**
     * No arguments are passed; the class's simple name is the fragment tag.
     */
    public static ReinforcementStickerDialog show(FragmentManager fragmentManager) {
        ReinforcementStickerDialog dialog = new ReinforcementStickerDialog();
        dialog.show(fragmentManager, ReinforcementStickerDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        getViewBinding().videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewBinding().videoView.play();
    }

    @Override
    public DialogReinforcementStickerBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogReinforcementStickerBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(DialogReinforcementStickerBinding binding) {
        super.initView(binding);
        binding.textviewEnsure.setOnClickListener(v -> dismiss());
    }
}
