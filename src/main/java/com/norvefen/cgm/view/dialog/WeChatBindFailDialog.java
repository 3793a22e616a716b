/*
 * Shows a bind-failure notice with the given phone number and a confirm button that closes it.
 * Clicks are not handled inline. onClick wraps this dialog, the view and a join point into a
 * closure and passes it to SystemClickAspect.aroundSystemClick. onClickStaticPart is built by the
 * static initializer at class load, before any click can use it.
 */
package com.norvefen.cgm.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogWechatBindFailBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 绑定失败的弹框
 */
public class WeChatBindFailDialog extends BaseDialogFragment<DialogWechatBindFailBinding> implements View.OnClickListener{

    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Held only in this field and not in the arguments, and set by show before initView displays
     * it.
     */
    public String phone;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WeChatBindFailDialog.java", WeChatBindFailDialog.class);
        // Describes onClick as a method-execution join point. It is built once and shared by every
        // click on every instance.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.WeChatBindFailDialog",
                        "android.view.View", "view", "", "void"), 35);
    }

    // Click body, run by SystemClickAspect through WeChatBindFailDialog$AjcClosure1
    public static final void dismissDialog(WeChatBindFailDialog dialog, View view, JoinPoint point) {
        dialog.dismiss();
    }

    public static WeChatBindFailDialog show(String phone, FragmentManager fragmentManager) {
        WeChatBindFailDialog dialog = new WeChatBindFailDialog();
        dialog.setPhone(phone);
        dialog.show(fragmentManager, WeChatBindFailDialog.class.getSimpleName());
        return dialog;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public DialogWechatBindFailBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWechatBindFailBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogWechatBindFailBinding binding) {
        super.initView(binding);
        binding.textviewPhone.setText(phone);
        binding.textviewConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state array order must match the casts in WeChatBindFailDialog$AjcClosure1.run.
            aspect.aroundSystemClick(new WeChatBindFailDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Throws any Throwable unchecked. The generic cast is not checked at runtime, so checked
     * exceptions from the aspect pass out of onClick, which cannot declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
