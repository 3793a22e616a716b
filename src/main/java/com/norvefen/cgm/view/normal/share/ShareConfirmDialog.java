/*
 * A bottom-sheet confirmation dialog for sharing. Tapping the confirm text runs the caller's
 * confirm listener and then dismisses the dialog, and cancelling the dialog runs the cancel
 * listener. The static show overloads collect both listeners through Builder and return any
 * instance already registered under the class's simple-name tag. A view model's care-mode LiveData
 * enlarges the four text views. When the fragment is destroyed with the no-tip checkbox ticked,
 * PreferenceSource.setShareTip is called.
 */
package com.norvefen.cgm.view.normal.share;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogShareConfirmBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.ShareConfirmDialogViewModel;

public class ShareConfirmDialog extends BaseBottomDialogFragment<DialogShareConfirmBinding> {
    /**
     * Called only from onCancel, never from a button in this class; when it is null, cancelling
     * does nothing extra.
     */
    public View.OnClickListener cancelListener;
    /**
     * Called by the confirm text before dismiss; when it is null, the tap only dismisses.
     */
    public View.OnClickListener confirmListener;

    public TextView contentText;
    public TextView des1Text;
    public TextView des2Text;
    public TextView sureText;
    /**
     * Kept because onDestroy reads the checkbox state long after initView has run.
     */
    public DialogShareConfirmBinding binding;
    public ShareConfirmDialogViewModel viewModel;

    @Override
    public DialogShareConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogShareConfirmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareConfirmBinding binding) {
        // The care-mode observer in initViewModel resizes these cached views, so they must be
        // assigned before that observer first fires.
        contentText = binding.textContent;
        des1Text = binding.textDes1;
        des2Text = binding.textDes2;
        sureText = binding.textSure;
        this.binding = binding;
        // The listener runs before dismiss, so the callback still sees the dialog attached to its
        // FragmentManager.
        sureText.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is wired after super so that the views cached in initView are available
        // to the observer.
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ShareConfirmDialogViewModel.class);
        // The observer is tied to the fragment's lifecycle rather than the view's. A false value
        // leaves the layout's sizes as they are, and nothing here shrinks text that was already
        // enlarged.
        viewModel.getIsCareMode().observe(this, careMode -> {
            if (careMode) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                des1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                des2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                sureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
        });
        viewModel.getMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs in onDestroy, so the preference is recorded however the dialog closed, whether
        // by confirm or by cancel.
        if (binding.cbNoTip.isChecked()) {
            PreferenceSource.setShareTip();
        }
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onClick(getView());
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * With this single-listener form, the cancel listener stays null.
     */
    public static ShareConfirmDialog show(FragmentManager fm, View.OnClickListener confirmListener) {
        return show(fm, new Builder()
                .setOnOkClickListener(confirmListener)
                .build());
    }

    /**
     * 显示共享确认弹窗
     *
     * @param fm             FragmentManager
     * @param confirmListener 确认按钮回调
     * @param cancelListener  取消按钮回调
     * @return ShareConfirmDialog对象
     */
    public static ShareConfirmDialog show(FragmentManager fm, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        return show(fm, new Builder()
                .setOnOkClickListener(confirmListener)
                .setOnCancelClickListener(cancelListener)
                .build());
    }

    /**
     * 显示共享确认弹窗
     *
     * @param fm      FragmentManager
     * @param builder 构建对象
     * @return ShareConfirmDialog对象
     */
    public static ShareConfirmDialog show(FragmentManager fm, Builder builder) {
        // If a dialog already exists under this tag, it is returned as it is and the listeners
        // passed in this call are ignored.
        Fragment fragment = fm.findFragmentByTag(ShareConfirmDialog.class.getSimpleName());
        if (fragment != null) {
            return (ShareConfirmDialog) fragment;
        }
        ShareConfirmDialog dialog = new ShareConfirmDialog();
        dialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        dialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        // showNow commits synchronously, so an immediate second call finds this instance through
        // findFragmentByTag instead of adding a duplicate.
        dialog.showNow(fm, ShareConfirmDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * A mutable holder for the two listeners; build returns the same instance, so unset listeners
     * stay null.
     */
    public static class Builder {
        public View.OnClickListener okListener;
        public View.OnClickListener cancelListener;

        public View.OnClickListener getOnOkClickListener() {
            return okListener;
        }

        public View.OnClickListener getOnCancelClickListener() {
            return cancelListener;
        }

        public Builder setOnOkClickListener(View.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
