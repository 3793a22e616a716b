/*
 * A bottom dialog with a confirm view and a close view. onStart pins its window to the bottom of
 * the screen at full width. onResume and onPause report the start and end of the page under one
 * label. show stores the caller's listener before showing the dialog. Only the confirm path reads
 * that listener back: it calls it and then dismisses, while the close path only dismisses.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBindBpBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BindBpDialog extends BaseBottomDialogFragment<DialogBindBpBinding> {
    public View.OnClickListener onClickListener;
    /**
     * The listener may be null, in which case confirm only dismisses the dialog.
     */
    public void setOnClickLstener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Static accessor that EnsureClickListener.handleClick uses to reach the stored listener.
     */
    public static View.OnClickListener getOnClickListener(BindBpDialog dialog) {
        return dialog.onClickListener;
    }

    public static BindBpDialog show(FragmentManager fm, View.OnClickListener onClickListener){
        BindBpDialog dialog = new BindBpDialog();
        // The listener is stored before show, so it is already in place by the time the confirm
        // view can be clicked.
        dialog.setOnClickLstener(onClickListener);
        dialog.show(fm, BindBpDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page label that onResume begins, so each resume and pause pair up.
        TrackingUtil.onPageEnd(getContext(), "绑定4G血压计页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "绑定4G血压计页");
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. The layout params are
        // changed after super.onStart, so the window has already been set up.
        if(getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public DialogBindBpBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment attaches the returned root view itself.
        return DialogBindBpBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBindBpBinding binding) {
        super.initView(binding);
        // Each listener keeps a reference to this dialog so that its handler can dismiss it.
        binding.textviewEnsure.setOnClickListener(new EnsureClickListener(this));
        binding.imageviewClose.setOnClickListener(new CloseClickListener(this));
    }
}
