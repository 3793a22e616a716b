/*
 * Shows a tip dialog with a title, text and icon, which closes itself after a delay. The show
 * methods pack their values into the arguments Bundle, and initView reads them back, using a
 * fallback for each one that is missing. When the delay ends, the dialog may finish its host
 * activity, depending on the "finish_parent" argument, and it always dismisses itself.
 */
package com.norvefen.cgm.view.normal.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogTipWithIconBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogFragment;

/**
 * 校准提示
 */
public class CalibrationTipDialog extends BaseDialogFragment<DialogTipWithIconBinding> {
    /**
     * Shorthand that leaves the host activity open when the delay ends.
     */
    public static CalibrationTipDialog show(FragmentManager fm,
                                            String title,
                                            String content,
                                            @DrawableRes int icon,
                                            long delay) {
        return show(fm, title, content, icon, delay, false);
    }

    /**
     * @param destroyParent 是否关闭所属的Activity
     */
    public static CalibrationTipDialog show(FragmentManager fm,
                                            String title,
                                            String content,
                                            @DrawableRes int icon,
                                            long delay,
                                            boolean destroyParent) {
        CalibrationTipDialog dialog = new CalibrationTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putInt("img", icon);
        bundle.putLong("delay", delay);
        // This key is always set here, so the "can not find finish parent" branch runs only when
        // arguments come from elsewhere.
        bundle.putBoolean("finish_parent", destroyParent);
        dialog.setArguments(bundle);
        dialog.show(fm, CalibrationTipDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogTipWithIconBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTipWithIconBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTipWithIconBinding binding) {
        binding.textTitle.setText(getArguments().getString("title", ""));
        binding.textContent.setText(getArguments().getString("content", ""));
        // When "img" is absent the icon falls back to ic_tip_ok, and a missing "delay" falls back
        // to 1000 ms.
        binding.imgIcon.setImageResource(getArguments().getInt("img", R.drawable.ic_tip_ok));
        // The callback is posted on the title view and runs once the delay has passed.
        binding.textTitle.postDelayed(() -> {
            if(getArguments().containsKey("finish_parent")) {
                boolean needFinishParent = getArguments().getBoolean("finish_parent");
                // The activity is finished only when the flag is true and an activity is still
                // attached; each other case just logs.
                if (needFinishParent && getActivity() != null) {
                    getActivity().finish();
                } else if (!needFinishParent) {
                    Logger.i("CalibrationTipDialog", "do not need finish parent");
                } else {
                    Logger.i("CalibrationTipDialog", "can not find activity");
                }
            } else {
                Logger.i("CalibrationTipDialog", "can not find finish parent");
            }
            // Dismissing with state loss allowed avoids an exception if the delayed callback runs
            // after the host has saved its state.
            dismissAllowingStateLoss();
        }, getArguments().getLong("delay", 1000));
    }
}
