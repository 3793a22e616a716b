/*
 * Bottom sheet that shows a scrollable strategy page. show() reuses an instance found by tag, or
 * creates and shows a new one. onStart sizes the window. initView wires the close button and a
 * title bar whose background follows the scroll position.
 */
package com.norvefen.cgm.view.normal.share;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.databinding.DialogStrategyBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class StrategyDialog extends BaseBottomDialogFragment<DialogStrategyBinding> {


    public static StrategyDialog show(FragmentManager manager) {
        StrategyDialog dialog;
        Fragment fragment = manager.findFragmentByTag(StrategyDialog.class.getSimpleName());
        if (fragment != null) {
            dialog = (StrategyDialog) fragment;
        } else {
            dialog = new StrategyDialog();
            dialog.show(manager, StrategyDialog.class.getSimpleName());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sizing runs on every onStart, so it is applied again whenever the sheet starts.
        if(getDialog() != null){
            // 获取dialog对话框
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置高度为全屏高度的92%
            lp.height = (int) (DensityUtil.getHeightPixels(requireContext()) * 0.92F);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 创建ViewBinding 必须实现
     */
    @Override
    public DialogStrategyBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogStrategyBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogStrategyBinding viewBinding) {
        viewBinding.ivClose.setOnClickListener(v -> dismiss());

        viewBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The threshold uses integer halving: a 121 px title gives 60, so scrollY 61 paints
            // the bar white and 60 or less clears it.
            if (scrollY > viewBinding.rlTitle.getHeight() / 2) {
                viewBinding.rlTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                viewBinding.rlTitle.setBackground(null);
            }
        });
    }
}
