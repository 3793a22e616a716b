/*
 * Shows a dialog with a text message passed through the arguments under "content". This class
 * schedules no dismissal of its own, unlike the success tip.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTipBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class TipDialog extends BaseDialogFragment<DialogTipBinding> {

    public static TipDialog showDialog(FragmentManager fragmentManager, String content) {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        try {
            // Plain show throws if the host has already saved its state. The exception is logged
            // and the dialog is returned anyway, shown or not.
            dialog.show(fragmentManager, TipDialog.class.getSimpleName());
        } catch (Exception e) {
            Logger.e("TipDialog", "TipDialog show Exception: ", e);
        }
        return dialog;
    }

    @Override
    public DialogTipBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTipBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTipBinding binding) {
        binding.textContent.setText(getArguments().getString("content"));
    }


}
