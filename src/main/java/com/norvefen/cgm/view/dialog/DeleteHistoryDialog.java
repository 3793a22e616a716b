/*
 * Confirmation dialog with cancel and confirm buttons; each button calls its optional listener and
 * then dismisses. The listeners travel through a Builder and are stored only in fields. Static
 * show adds a new instance on every call without looking for an existing one by tag.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogConfirmClearHistoryBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class DeleteHistoryDialog extends BaseDialogFragment<DialogConfirmClearHistoryBinding> {

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    /**
     * Packs the two listeners into a Builder and delegates to show(FragmentManager, Builder);
     * either listener may be null.
     */
    public static DeleteHistoryDialog show(FragmentManager fragmentManager, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        return show(fragmentManager, new Builder()
                .setOnConfirmListener(confirmListener)
                .setOnCancelListener(cancelListener)
                .build());
    }

    public static DeleteHistoryDialog show(FragmentManager fragmentManager, Builder builder) {
        // There is no findFragmentByTag check, unlike DefinitionDialog, so two quick calls add two
        // dialogs under the same tag.
        final DeleteHistoryDialog deleteHistoryDialog = new DeleteHistoryDialog();
        deleteHistoryDialog.setOnConfirmListener(builder.confirmListener);
        deleteHistoryDialog.setOnCancelListener(builder.cancelListener);
        deleteHistoryDialog.showAllowingStateLoss(fragmentManager, DeleteHistoryDialog.class.getSimpleName());
        return deleteHistoryDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    @Override
    public DialogConfirmClearHistoryBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogConfirmClearHistoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogConfirmClearHistoryBinding binding) {
        // Both buttons dismiss even without a listener; when a listener is set, it runs first with
        // the tapped button as its view.
        binding.btnCancel.setOnClickListener(v -> {
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
        binding.btnConfirm.setOnClickListener(v -> {
            if (null != confirmListener) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
    }

    /**
     * build returns the same Builder, so it only ends the setter chain.
     */
    public static class Builder {
        public View.OnClickListener confirmListener;
        public View.OnClickListener cancelListener;

        public Builder(){}

        public Builder setOnCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder build(){
            return this;
        }
    }
}
