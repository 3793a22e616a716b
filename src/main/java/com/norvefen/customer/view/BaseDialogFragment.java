/*
 * Base class for dialogs built on ViewBinding: a subclass supplies the binding, and the base shows
 * it with no title bar over the bg_dialog drawable. onCreateView creates the binding, passes it to
 * initView and returns its root, and onDestroyView clears it again, so binding is non-null only
 * between those two calls. onStart runs after the view exists and sets the dialog window to a
 * fixed share of the screen width, with the height following the content.
 */
package com.norvefen.customer.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.norvefen.customer.R;

/**
 * 对话框基类
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    /** 类名 */
    public final String className = getClass().getSimpleName();

    /** ViewBinding */
    public T binding;

    /** 获取ViewBinding */
    public T getViewBinding() {
        // Returns null before onCreateView and after onDestroyView.
        return binding;
    }

    /** 创建ViewBinding */
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    /** 初始化页面UI */
    public void initView(T binding) {
        // Do nothing
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is dropped here because requestFeature must be called before the
        // dialog's content view is set, and that happens only after this method returns.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //没有标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //对话框背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView gets the fresh binding before its root is returned, so subclasses set up views
        // before the dialog shows them.
        binding = createViewBinding(inflater, container);
        initView(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held by the fragment; the next
        // onCreateView builds a new binding.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is used as a plain embedded view, and then the width
        // is left alone.
        if (dialog != null) {
            // Despite its name this is a width fraction: on a 1080-pixel-wide screen the width is
            // (int)(1080 × 0.88) = 950 pixels.
            float dimAmount = 0.88f;
            int width = (int) (getResources().getDisplayMetrics().widthPixels * dimAmount);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
