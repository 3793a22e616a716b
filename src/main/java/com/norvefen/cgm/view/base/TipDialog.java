/*
 * Shows a DialogFragment that displays the "content" argument set by showDialog.
 */
package com.norvefen.cgm.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTipBinding;
import com.norvefen.cgm.utils.Logger;

/**
 * 弹出框提示
 * */
public class TipDialog extends BaseDialogFragment<DialogTipBinding> {

    private static final String TAG = "TipDialog";

    @Override
    public DialogTipBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTipBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTipBinding binding) {
        binding.textContent.setText(getArguments().getString("content"));
    }

    /**
     * Creates a new dialog on every call, with no tag lookup. Any exception from show, for example
     * after the host has saved its state, is logged, and the unshown dialog is still returned.
     */
    public static TipDialog showDialog(FragmentManager fragmentManager, String content) {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        try {
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        } catch (Exception e) {
            Logger.e(TAG, "TipDialog show Exception: ", e);
        }
        return dialog;
    }
}
