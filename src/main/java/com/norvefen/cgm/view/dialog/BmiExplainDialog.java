/*
 * Bottom-sheet BMI explanation with a single confirm button. showDialog attaches an optional
 * listener and shows the dialog under the tag "BmiExplainDialog", and the button notifies the
 * listener, if any, before dismissing.
 */
package com.norvefen.cgm.view.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogBmiExplainBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class BmiExplainDialog extends BaseBottomDialogFragment<DialogBmiExplainBinding> {

    public OnConfirmListener listener;

    /**
     * Returns the shown dialog so the caller can keep it or replace its listener later through
     * setOnConfirmListener.
     */
    public static BmiExplainDialog showDialog(FragmentManager fragmentManager, OnConfirmListener listener) {
        BmiExplainDialog dialog = new BmiExplainDialog();
        dialog.setOnConfirmListener(listener);
        dialog.show(fragmentManager, "BmiExplainDialog");
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogBmiExplainBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogBmiExplainBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogBmiExplainBinding viewBinding) {
        super.initView(viewBinding);
        // The null check lets the dialog be used without a listener, and it closes either way.
        viewBinding.btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
