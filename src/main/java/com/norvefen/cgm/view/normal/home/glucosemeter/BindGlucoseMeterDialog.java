/*
 * Bottom dialog with an ensure button and a close image, each given its own listener class in
 * initView. show creates the dialog, stores the caller's listener for the ensure button and
 * displays it under the class's simple name as tag. onStart pins the window to the bottom at full
 * width, and onResume and onPause mark the start and end of the page for tracking.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBindGlucoseMeterBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BindGlucoseMeterDialog extends BaseBottomDialogFragment<DialogBindGlucoseMeterBinding> {

    /**
     * Caller callback run by the ensure button before the dialog dismisses. It may be null, which
     * EnsureClickListener checks before calling it.
     */
    public View.OnClickListener clickListener;

    /**
     * Static accessor that EnsureClickListener uses to read the listener.
     */
    public static View.OnClickListener getClickListener(BindGlucoseMeterDialog dialog) {
        return dialog.clickListener;
    }

    public void setOnClickLstener(View.OnClickListener listener) {
        clickListener = listener;

    }

    @Override
    public DialogBindGlucoseMeterBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBindGlucoseMeterBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@NonNull DialogBindGlucoseMeterBinding binding) {
        super.initView(binding);
        binding.textviewEnsure.setOnClickListener(new BindGlucoseMeterDialog$EnsureClickListener(this));
        binding.imageviewClose.setOnClickListener(new BindGlucoseMeterDialog$CloseClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are changed only when a dialog exists. The layout is bottom
        // gravity, full width and height that wraps the content.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each tracked page begin is paired with a
        // matching end.
        TrackingUtil.onPageEnd(getContext(), "绑定4G血糖仪页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "绑定4G血糖仪页");
    }

    /**
     * The listener is stored before show, so it is already set by the time the ensure button can
     * be clicked.
     */
    public static BindGlucoseMeterDialog show(FragmentManager manager, View.OnClickListener listener){
        BindGlucoseMeterDialog dialog = new BindGlucoseMeterDialog();
        dialog.setOnClickLstener(listener);
        dialog.show(manager, BindGlucoseMeterDialog.class.getSimpleName());
        return dialog;
    }
}
