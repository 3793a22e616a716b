/*
 * Non-cancelable dialog shown once wear ends, whose content depends on the activity bean passed
 * in. showDialog stores the bean in the arguments and the callback in a field. initView then reads
 * the bean back and picks one of two layouts by isWearComplete. The left button either hands 0 to
 * the callback or just closes, and the right button opens the bean's activity URL in a web view.
 * Every tap logs a tracking event except the plain acknowledge button.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.cgm.data.model.local.EndWearActivityBean;
import com.norvefen.cgm.databinding.DialogUnbindActivityBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;

import java.util.function.Consumer;

public class UnbindActivityCommendDialog extends BaseDialogFragment<DialogUnbindActivityBinding>  {

    /**
     * Returns null and shows nothing when the activity is missing, finishing or destroyed, so
     * callers must allow for a null result.
     */
    public static UnbindActivityCommendDialog showDialog(FragmentActivity activity, EndWearActivityBean activityBean, Consumer<Integer> callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return null;
        UnbindActivityCommendDialog dialog = new UnbindActivityCommendDialog();
        dialog.setCallback(callback);
        Bundle args = new Bundle();
        args.putSerializable("end_wear_activity", activityBean);
        dialog.setArguments(args);
        // Back presses and outside taps cannot close it, so the buttons and the close icon are the
        // only ways out.
        dialog.setCancelable(false);
        dialog.showWhenResumed(activity, activity.getSupportFragmentManager(), UnbindActivityCommendDialog.class.getSimpleName());
        return dialog;
    }

    public EndWearActivityBean endWearActivity;
    public final void setCallback(Consumer<Integer> callback) {
        this.callback = callback;
    }
    /**
     * Held as a plain field rather than in the arguments. It receives 0, and only from the
     * completed-wear layout.
     */
    public Consumer<Integer> callback;
    @Override
    public void onStart() {
        super.onStart();
        // Only in landscape is the width set to 42% of the screen; for example, a 2000 px wide
        // display gives 840 px. Portrait keeps the layout's own size.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.42f);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public DialogUnbindActivityBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogUnbindActivityBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogUnbindActivityBinding viewBinding) {
        // If the bean is null, only the close icon gets a listener, and both buttons stay inert.
        endWearActivity = (EndWearActivityBean) getArguments().getSerializable("end_wear_activity");
        viewBinding.ivClose.setOnClickListener(v -> {
            TrackingUtil.onEvent(requireContext(), "恭喜您完成全周期健康监测_关闭");
            dismiss();
        });
        if (endWearActivity != null) {

            // For completed wear, the close icon is shown and the left button calls back with 0
            // before dismissing.
            if (endWearActivity.isWearComplete) {
                viewBinding.ivClose.setVisibility(View.VISIBLE);
                viewBinding.tvTitle.setText("恭喜您\n完成全周期健康监测");
                viewBinding.tvRes.setVisibility(View.GONE);
                viewBinding.btnLeft.setText("查看血糖报告");
                viewBinding.btnLeft.setOnClickListener(v -> {
                    TrackingUtil.onEvent(requireContext(), "恭喜您完成全周期健康监测_查看血糖报告");
                    if (callback != null) {
                        callback.accept(0);
                    }
                    dismiss();
                });
            } else {
                // For incomplete wear, the close icon is hidden, so the user leaves through the
                // left button, which only dismisses, or through the right button.
                viewBinding.ivClose.setVisibility(View.GONE);
                viewBinding.tvTitle.setText("已成功结束佩戴");
                viewBinding.tvRes.setVisibility(View.VISIBLE);
                viewBinding.tvRes.setText("感谢你这段时间的坚持，送你一份专享控糖奖励");
                viewBinding.btnLeft.setText("我知道了");
                viewBinding.btnLeft.setOnClickListener(v -> {
                    dismiss();
                });
            }
            // Shared by both layouts. It reads activityInfo.Url at click time, so activityInfo
            // must be non-null when the button is tapped.
            viewBinding.btnRight.setOnClickListener(v -> {
                TrackingUtil.onEvent(requireContext(), "恭喜您完成全周期健康监测_领取控糖福利");
                CGMWebViewActivity.start(getContext(), endWearActivity.activityInfo.Url);
                dismiss();
            });
        }

    }


}
