/*
 * Shows a withdrawal result dialog whose title, icon and message depend on a success flag and a
 * channel flag. showDialog stores these values in the fragment arguments, and initView reads them
 * back. A confirm click goes to onClick, which hands a closure to SystemClickAspect; if the aspect
 * proceeds, dismissOnClick closes the dialog.
 */
package com.norvefen.cgm.view.normal.dialog.wallet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogWithdrawResultBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WithdrawlResultDialog extends BaseDialogFragment<DialogWithdrawResultBinding> implements View.OnClickListener {

    /**
     * Describes onClick's execution for the aspect; it is set once by ajc$preClinit and shared by
     * all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("WithdrawlResultDialog.java", WithdrawlResultDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.wallet.WithdrawlResultDialog",
                "android.view.View", "view", "", "void"), 73);
    }

    // Body of onClick, invoked through the click aspect
    public static final void dismissOnClick(WithdrawlResultDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
    }

    /**
     * The Bundle keys must match those read in initView; the fragment tag is the class's simple
     * name.
     */
    public static WithdrawlResultDialog showDialog(FragmentManager fm, boolean ret, boolean isAlipay, String tip) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", ret);
        bundle.putBoolean("alipay", isAlipay);
        bundle.putString("tip", tip);
        WithdrawlResultDialog dialog = new WithdrawlResultDialog();
        dialog.setArguments(bundle);
        dialog.show(fm, WithdrawlResultDialog.class.getSimpleName());

        return dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // The dialog is both this and target, and the clicked view is the only argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The aspect decides whether the closure runs; the state array order must match the
            // casts in DismissClickClosure.run.
            aspect.aroundSystemClick(new DismissClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public DialogWithdrawResultBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWithdrawResultBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogWithdrawResultBinding binding) {
        super.initView(binding);
        // The arguments must have been set, as showDialog does; otherwise getArguments returns
        // null here.
        boolean ret = getArguments().getBoolean("success");
        boolean isAlipay = getArguments().getBoolean("alipay");
        String tip = getArguments().getString("tip");
        // Failure uses one title whatever the channel; success with isAlipay false picks the
        // WeChat title.
        binding.textviewTitle.setText(getString(ret ?
                isAlipay ? R.string.alipay_withdraw_success : R.string.wechat_withdraw_success :
                R.string.withdrawal_fail));
        binding.iamgeview.setImageResource(ret ? R.drawable.ic_success_green : R.drawable.ic_fail);
        if (ret) {
            // On success the caller's tip is replaced, so a passed tip only shows on failure.
            tip = getString(isAlipay ? R.string.alipay_withdraw_success_tip : R.string.wechat_withdraw_success_tip);
        }
        // A null or empty tip leaves the content text as the layout defines it.
        if (!TextUtils.isEmpty(tip)) {
            String strheader = "\u5fae\u4fe1\u652f\u4ed8";
            int start = tip.indexOf(strheader);
            SpannableString spannableString = new SpannableString(tip);
            // Bold and colour apply only when strheader occurs; for example, a 10-character tip
            // matching at index 2 gives end = min(15, 10) = 10.
            if (start >= 0) {
                // Spans cover up to 13 characters from the match, ending at the end of tip if it is shorter.
                int end = Math.min(start + 13, tip.length());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.dark_blue_text)), start, end, 0);
            }
            binding.textviewContent.setText(spannableString);
        }

        // Routes the confirm click through onClick, and so through the aspect, before the dialog
        // is dismissed.
        binding.textviewEnsure.setOnClickListener(this);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to T lets checked throwables escape without being declared; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
