/*
 * Shows a bottom dialog holding two document links and an agree button. Each link opens a fixed
 * web page with its own title in CGMWebViewActivity and leaves the dialog open. Agree passes the
 * click to the confirm listener given to showDialog, then dismisses. Clicks take the same route as
 * in other dialogs: onClick wraps them in VerifyLoginAgreementDialogClickClosure for
 * SystemClickAspect, which reaches handleClick.
 */
package com.norvefen.cgm.view.dialog.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogVerifyLoginAgreementBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 请确认以下条款再继续使用弹出弹窗
 */
public class VerifyLoginAgreementDialog extends BaseBottomDialogFragment<DialogVerifyLoginAgreementBinding> implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Read only when agree is clicked; it may be null, in which case agree just dismisses.
     */
    public View.OnClickListener confirmListener;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static initializer to describe onClick for the join point of every click.
     */
    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("VerifyLoginAgreementDialog.java", VerifyLoginAgreementDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.verify.VerifyLoginAgreementDialog",
                "android.view.View", "view", "", "void"), 34);
    }

    public static VerifyLoginAgreementDialog showDialog(final FragmentManager fmManager, View.OnClickListener confirmListener) {
        VerifyLoginAgreementDialog dialog = new VerifyLoginAgreementDialog();
        // The listener is stored after show is requested; it is read only on an agree click.
        dialog.show(fmManager, VerifyLoginAgreementDialog.class.getSimpleName());
        dialog.setOnConfirmListener(confirmListener);
        return dialog;
    }

    @Override
    public DialogVerifyLoginAgreementBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogVerifyLoginAgreementBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogVerifyLoginAgreementBinding binding) {
        super.initView(binding);
        binding.textviewPrivacyPolicy.setOnClickListener(this);
        binding.textviewUserAgreement.setOnClickListener(this);
        binding.textviewAgree.setOnClickListener(this);
    }

    /**
     * Click handling, run through SystemClickAspect from onClick.
     */
    public static final void handleClick(VerifyLoginAgreementDialog dialog, View v, JoinPoint point) {
        // Both links pass the dialog's context and a string resource that gives the page title.
        switch (v.getId()) {
            case R.id.textview_privacy_policy:
                CGMWebViewActivity.start(dialog.getContext(), "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", R.string.legal_notice_privacy);
                break;
            case R.id.textview_user_agreement:
                CGMWebViewActivity.start(dialog.getContext(), "https://cms.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166", R.string.software_licence);
                break;
            case R.id.textview_agree:
                if (dialog.confirmListener != null) {
                    dialog.confirmListener.onClick(v);
                }
                // Dismisses even without a listener, so agree always closes the dialog.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // Indexes 0, 1 and 2 must stay in this order, because the closure casts them back by
            // position.
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new VerifyLoginAgreementDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the aspect escape unchecked.
            throw rethrow(thrown);
        }
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets onClick write throw rethrow(...); this line
        // always throws.
        throw (T) thrown;
    }
}
