/*
 * Bottom-sheet confirmation dialog with a confirm button, a close icon and a checkbox. Both
 * controls run their listener if one is set, then dismiss the dialog. When the dialog is
 * destroyed, a checked checkbox makes it call PreferenceSource.setShareTip(), whichever way the
 * dialog was closed. The static show methods build it from a Builder and reuse any instance
 * already added under the class's simple name. They use showNow, so a later tag lookup finds the
 * new instance at once.
 */
package com.norvefen.cgm.view.care.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogShareConfirmCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class ShareConfirmDialogCare extends BaseBottomDialogFragment<DialogShareConfirmCareBinding> {
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    /**
     * Kept from initView so onDestroy can read the checkbox. It is assigned only in initView.
     */
    public DialogShareConfirmCareBinding binding;

    public ShareConfirmDialogCare() {
    }

    public static ShareConfirmDialogCare show(FragmentManager fragmentManager, View.OnClickListener okListener) {
        return show(fragmentManager, new ShareConfirmDialogCare.Builder().setOnOkClickListener(okListener).build());
    }

    /**
     * Puts the close listener on the ivClose icon, which plays the cancel role here.
     */
    public static ShareConfirmDialogCare show(FragmentManager fragmentManager, View.OnClickListener confirmListener, View.OnClickListener closeListener) {
        return show(fragmentManager, new ShareConfirmDialogCare.Builder().setOnOkClickListener(confirmListener)
                .setOnCancelClickListener(closeListener).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads the checkbox after super.onDestroy(). This relies on initView having stored the
        // binding.
        if (binding.cbNoTip.isChecked()) {
            PreferenceSource.setShareTip();
        }
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    public DialogShareConfirmCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogShareConfirmCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogShareConfirmCareBinding binding) {
        // The stored binding is what onDestroy later inspects.
        this.binding = binding;
        binding.textSure.setOnClickListener(view -> {
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
            // Dismissing leads to onDestroy, where the checkbox state is saved.
            dismiss();
        });

        binding.ivClose.setOnClickListener(view -> {
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
            dismiss();
        });
    }

    /**
     * Plain listener holder. build() returns the same object.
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
     * A fragment already found under the tag is returned unchanged, without the builder's
     * listeners.
     */
    public static ShareConfirmDialogCare show(FragmentManager fragmentManager, ShareConfirmDialogCare.Builder builder) {
        Fragment fragment = fragmentManager.findFragmentByTag(ShareConfirmDialogCare.class.getSimpleName());
        if (fragment != null) {
            return (ShareConfirmDialogCare) fragment;
        }
        ShareConfirmDialogCare dialog = new ShareConfirmDialogCare();
        dialog.setOnConfirmClickListener(builder.getOnOkClickListener());
        dialog.setOnCancelClickListener(builder.getOnCancelClickListener());
        // showNow executes the transaction synchronously, so the dialog is in the manager under
        // its tag before this returns.
        dialog.showNow(fragmentManager, ShareConfirmDialogCare.class.getSimpleName());
        return dialog;
    }
}
