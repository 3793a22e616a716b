/*
 * Short-lived dialog that shows a title, a message and an icon, then dismisses itself after a
 * delay. show() packs these into the argument bundle and initView reads them back, falling back to
 * empty text, ic_tip_ok and 1,000 ms when a key is missing.
 */
package com.norvefen.cgm.view.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogTipWithIconBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class CalibrationTipDialog extends BaseDialogFragment<DialogTipWithIconBinding> {

    @Override
    public DialogTipWithIconBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return DialogTipWithIconBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTipWithIconBinding binding) {
        binding.textTitle.setText(getArguments().getString("title", ""));
        binding.textContent.setText(getArguments().getString("content", ""));
        binding.imgIcon.setImageResource(getArguments().getInt("img", R.drawable.ic_tip_ok));
        // dismissAllowingStateLoss lets the timer close the dialog even if the host's state was
        // saved before the delay ran out.
        binding.textTitle.postDelayed(() -> dismissAllowingStateLoss(),
                getArguments().getLong("delay", 1_000));
    }

    /**
     * delay is in milliseconds; CalibrationDialog passes 2_000.
     */
    public static CalibrationTipDialog show(FragmentManager manager, String title, String content, int imgRes, long delay) {
        CalibrationTipDialog dialog = new CalibrationTipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putInt("img", imgRes);
        args.putLong("delay", delay);
        dialog.setArguments(args);
        dialog.show(manager, dialog.getClass().getSimpleName());
        return dialog;
    }

}
