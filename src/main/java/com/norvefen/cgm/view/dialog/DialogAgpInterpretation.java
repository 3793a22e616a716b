/*
 * Shows a bottom-anchored, full-width information dialog whose only control is a confirm view that
 * closes it. show returns an instance already registered under the class's simple name, or creates
 * and shows a new one. The window is configured in two stages: onCreateDialog removes the title
 * bar and sets a transparent background, and onStart sets gravity, size and animation. The layout
 * comes from createViewBinding, and initView attaches the click listener.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogAgpInterpretationBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

/**
 * AGP 解读对话框Fragment
 */
public class DialogAgpInterpretation extends BaseDialogFragment<DialogAgpInterpretationBinding> implements View.OnClickListener{

    /**
     * Looking up by tag first means repeated calls return the same fragment instead of stacking
     * dialogs; callers may receive an existing instance.
     */
    public static DialogAgpInterpretation show(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(DialogAgpInterpretation.class.getSimpleName());
        if (fragment != null) {
            return (DialogAgpInterpretation) fragment;
        } else {
            DialogAgpInterpretation alertDialog = new DialogAgpInterpretation();
            alertDialog.show(fragmentManager, DialogAgpInterpretation.class.getSimpleName());
            return alertDialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the window before the dialog's content is set, which is required for the
        // feature to take effect.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so layout params applied here stick: the dialog is
        // anchored to the bottom, as wide as the screen and as tall as its content, and uses the
        // bottom_dialog animation style.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    @Override
    public DialogAgpInterpretationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAgpInterpretationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogAgpInterpretationBinding viewBinding) {
        super.initView(viewBinding);
        viewBinding.tvConfirm.setOnClickListener(this);
    }

    // 编译期由 SystemClickAspect 织入点击切面
    @Override
    public void onClick(View v) {
        // Only the confirm view's id triggers a dismiss; any other view using this listener is
        // ignored.
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }
}
