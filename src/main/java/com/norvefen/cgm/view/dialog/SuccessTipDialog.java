/*
 * Shows a short success message in a dialog that closes itself about one second after its view is
 * set up. showDialog stores the message under "msg" in the arguments, records the new dialog in
 * the static instance and shows it, and initView reads the message back and schedules the timed
 * dismissal.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTipSuccessBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class SuccessTipDialog extends BaseDialogFragment<DialogTipSuccessBinding> {

    /**
     * Holds the dialog from the latest showDialog call. Each call replaces it; a pending timed
     * dismissal closes the dialog that scheduled it.
     */
    public static SuccessTipDialog instance;

    public static SuccessTipDialog getInstance() {
        return instance;
    }

    public static SuccessTipDialog showDialog(FragmentManager fm, String msg) {
        instance = new SuccessTipDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        instance.setArguments(args);
        try {
            // showAllowingStateLoss shows the dialog even after the host has saved its state. Any
            // exception is only logged, and the dialog is still stored in instance and returned.
            instance.showAllowingStateLoss(fm, instance.getClass().getSimpleName());
        } catch (Exception e) {
            Logger.e("SuccessTipDialog", "TipDialog show Exception: ", e);
        }
        return instance;
    }

    @Override
    public DialogTipSuccessBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTipSuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTipSuccessBinding viewBinding) {
        viewBinding.textviewMsg.setText(getArguments().getString("msg"));
        // The delay runs on the text view's message queue, and 1 * 1000 gives 1000 ms. The check
        // only tests that some instance is recorded, then dismisses this dialog, allowing state
        // loss so a saved host does not make it throw.
        viewBinding.textviewMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getInstance() != null) {
                    SuccessTipDialog.this.dismissAllowingStateLoss();
                }
            }
        }, 1 * 1000);
    }

}
