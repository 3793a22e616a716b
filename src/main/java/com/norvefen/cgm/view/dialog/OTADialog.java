/*
 * Shows a dialog while an OTA self-check runs, with fixed step-by-step instructions and a progress
 * bar with a numeric readout. show() reuses a dialog already added under the class simple name,
 * and otherwise adds one with state loss allowed. initView stores references to every text and
 * progress view and fills the texts; applyTextSizes and updateOtaProgress work only through those
 * stored references. After the view exists, a dialog-scoped view model reports care mode, and the
 * text is enlarged when it is enabled.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.databinding.DialogOtaBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.vm.ConfirmDialogViewModel;

/**
 * OTA 过程中的提示弹窗，展示操作说明与进度。
 */
public class OTADialog extends BaseDialogFragment<DialogOtaBinding> {
    /**
     * Stay null until initView runs, which is why updateOtaProgress checks the progress views
     * before using them.
     */
    public TextView titleView;
    public TextView contentView1;
    public TextView contentView2;
    public TextView contentView3;
    public TextView contentView4;
    public TextView contentView5;
    public TextView contentView6;
    public TextView contentView7;
    public TextView contentView8;
    public TextView contentView9;
    public TextView contentView10;
    public TextView contentView11;
    public ProgressBar progressBar;
    public TextView progressPercentView;

    public static OTADialog show(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(OTADialog.class.getSimpleName());
        if (fragment != null) {
            return (OTADialog) fragment;
        }
        OTADialog dialog = new OTADialog();
        // Allowing state loss lets this show even after the host has saved its state, where a
        // plain show would throw.
        dialog.showAllowingStateLoss(fm, OTADialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogOtaBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogOtaBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogOtaBinding binding) {
        titleView = binding.textTitle;
        contentView1 = binding.textContent1;
        contentView2 = binding.textContent2;
        contentView3 = binding.textContent3;
        contentView4 = binding.textContent4;
        contentView5 = binding.textContent5;
        contentView6 = binding.textContent6;
        contentView7 = binding.textContent7;
        contentView8 = binding.textContent8;
        contentView9 = binding.textContent9;
        contentView10 = binding.textContent10;
        contentView11 = binding.textContent11;
        progressBar = binding.otaProgressBar;
        progressPercentView = binding.otaProgressPercent;
        contentView1.setText("为了自检成功，请保持如下操作");
        String green="#7BCB0C";
        // The HTML lines use &nbsp; for spacing because HTML parsing collapses plain runs of
        // spaces, while the plain-text lines below keep literal spaces.
        contentView2.setText(Html.fromHtml("1&nbsp;&nbsp;&nbsp;请在<font color='"+green+"'>此页面等待</font>",Html.FROM_HTML_MODE_COMPACT));
        contentView3.setText(Html.fromHtml("不要进行其他操作，预计需要</font><font color='"+green+"'>30秒</font>",Html.FROM_HTML_MODE_COMPACT));

        contentView4.setText(Html.fromHtml("2&nbsp;&nbsp;&nbsp;保持屏幕<font color='"+green+"'>常亮</font>",Html.FROM_HTML_MODE_COMPACT));
        contentView5.setText("不要息屏或锁屏，不要将APP退到后台");
        contentView6.setText("3  手机靠近发射器");
        contentView7.setText(Html.fromHtml("避免距离太远（建议<font color='"+green+"'>1米</font>以内）",Html.FROM_HTML_MODE_COMPACT));
        contentView8.setText("4  确保蓝牙开启");
        contentView9.setText("蓝牙相关开关、权限打开，不要关闭");
        contentView10.setText("5  确保网络畅通");
        contentView11.setText("确保手机网络状态畅通");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Sets the title to 20 sp and every content line to 18 sp. Nothing in this class restores the
     * original sizes, so once applied they stay until the view is rebuilt.
     */
    public final void applyTextSizes() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        contentView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public ConfirmDialogViewModel confirmViewModel;
    public final void initViewModel(){
        // Scoped to this dialog, not the activity, and observed with the view lifecycle so the
        // callback stops once the view is destroyed.
        confirmViewModel = new ViewModelProvider(this).get(ConfirmDialogViewModel.class);
        confirmViewModel.getIsCareMode().observe(getViewLifecycleOwner(), enabled -> {
            // Only a true value changes anything; false leaves the current sizes as they are.
            if (enabled) {
                applyTextSizes();
            }
        });
        // Called after the observer is attached, so whatever mode this publishes reaches the
        // callback above.
        confirmViewModel.getMode();
    }

    /**
     * Calls made before the view exists are ignored. The readout shows the bare number with no
     * percent sign, and the value is passed to the bar without clamping.
     */
    public void updateOtaProgress(int percent){
        if (progressBar != null && progressPercentView != null){
            progressBar.setProgress(percent);
            progressPercentView.setText(String.valueOf(percent));
        }
    }


}
