/*
 * Bottom-anchored dialog fragment base with an untitled, transparent window. A subclass's
 * ViewBinding is created and passed to initView in onCreateView and cleared in onDestroyView. In
 * onStart the window is laid out full width and wrapped in height at the bottom, with the
 * bottom_dialog animation.
 */
package com.norvefen.cgm.view.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

/**
 * 背景透明的底部对话框基类，背景由布局自身绘制
 */
public abstract class BaseDialogTransFragment<T extends ViewBinding> extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public T viewBinding;

    /** 创建ViewBinding */
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    /** 初始化页面UI */
    public void initView(T binding) {
    }

    public T getViewBinding() {
        return viewBinding;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent so that only what the layout itself draws is visible behind the content.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = createViewBinding(inflater, container);
        initView(viewBinding);
        return viewBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views, since the fragment instance can outlive its
        // view.
        viewBinding = null;
    }
}
