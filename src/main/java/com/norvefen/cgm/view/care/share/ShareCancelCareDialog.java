/*
 * Confirmation dialog with a confirm button and a cancel button. Each button runs its listener if
 * one is set, then dismisses the dialog. The static show methods copy listeners from a Builder
 * into a new instance and show it under the class's simple name as the fragment tag. If a fragment
 * with that tag is already in the manager, that instance is returned as it is.
 */
package com.norvefen.cgm.view.care.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogShareCancelCareBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class ShareCancelCareDialog extends BaseDialogFragment<DialogShareCancelCareBinding> {
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public ShareCancelCareDialog() {
    }

    /**
     * Sets only the OK listener, so the cancel button just dismisses the dialog.
     */
    public static ShareCancelCareDialog show(FragmentManager fragmentManager, View.OnClickListener okListener) {
        return show(fragmentManager, new ShareCancelCareDialog.Builder().setOnOkClickListener(okListener).build());
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    public DialogShareCancelCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogShareCancelCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareCancelCareBinding binding) {
        // The listener runs before dismiss(), so it still sees the dialog attached. A null
        // listener still leads to dismissal.
        binding.textSure.setOnClickListener(view -> {
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
            dismiss();
        });

        binding.textCancel.setOnClickListener(view -> {
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
            dismiss();
        });
    }

    /**
     * Only holds the two listeners. build() returns this same object, so reusing a builder shares
     * its state.
     */
    public static class Builder {

        public View.OnClickListener okListener;
        public View.OnClickListener cancelListener;

        public Builder() {
        }

        public View.OnClickListener getOnCancelClickListener() {
            return cancelListener;
        }

        public View.OnClickListener getOnOkClickListener() {
            return okListener;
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

    /**
     * If a fragment already has the tag, it is returned and the builder's listeners are ignored.
     * show() commits its transaction asynchronously, so the tag can be found only once that commit
     * has run.
     */
    public static ShareCancelCareDialog show(FragmentManager fragmentManager, ShareCancelCareDialog.Builder builder) {
        Fragment fragment = fragmentManager.findFragmentByTag(ShareCancelCareDialog.class.getSimpleName());
        if (fragment != null) {
            return (ShareCancelCareDialog) fragment;
        }
        ShareCancelCareDialog dialog = new ShareCancelCareDialog();
        dialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        dialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        dialog.show(fragmentManager, ShareCancelCareDialog.class.getSimpleName());
        return dialog;
    }
}
