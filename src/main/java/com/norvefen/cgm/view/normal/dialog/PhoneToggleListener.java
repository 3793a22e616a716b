/*
 * Toggles the phone number of InHospitalToOutDialog between its full and masked forms when the eye
 * icon is tapped. A tap passes through two aspects in turn. onClick wraps itself in
 * SingleClickClosure for SystemClickAspect, and handleSingleClick wraps it again in
 * PhoneToggleClosure for SingleClickAspect. togglePhoneDisplay runs only if both aspects proceed.
 * All state lives in the dialog, which is read and written through its static accessors.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.text.TextUtils;
import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 实现 View.OnClickListener 接口
public class PhoneToggleListener implements View.OnClickListener {

    // 外部类引用
    public final InHospitalToOutDialog dialog;

    // 构造器注入
    public PhoneToggleListener(InHospitalToOutDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shared by every join point onClick creates; filled once by initStaticPart in the static
     * initializer.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    static{
        initStaticPart();
    }

    public static void initStaticPart(){
        Factory factory = new Factory("InHospitalToOutDialog.java", PhoneToggleListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.dialog.InHospitalToOutDialog$a", "android.view.View", "v", "", "void"), 93);
    }

    // 实现 onClick 方法，标注 @SingleClick
    @Override
    @SingleClick(0)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The [listener, view, join point] order is what SingleClickClosure.run and, later,
            // PhoneToggleClosure.run cast back.
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.aroundSystemClick(new SingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 单击防抖逻辑（由 SystemClickAspect 回调，再交给 SingleClickAspect）
    public static final void handleSingleClick(PhoneToggleListener listener, View v, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = new Object[]{listener, v, joinPoint};
        aspect.aroundSingleClick(new PhoneToggleClosure(args).linkClosureAndJoinPoint(69648));
    }

    // 业务逻辑方法
    public static final void togglePhoneDisplay(PhoneToggleListener listener, View v, JoinPoint joinPoint) {
        // 检查手机号是否为空
        if (TextUtils.isEmpty(InHospitalToOutDialog.getPhone(listener.dialog))) {
            return;
        }

        // 切换手机号显示状态
        InHospitalToOutDialog.setPhoneVisible(listener.dialog, !InHospitalToOutDialog.isPhoneVisible(listener.dialog));
        listener.dialog.getViewBinding().tvPhone.setText(InHospitalToOutDialog.isPhoneVisible(listener.dialog) ?
                InHospitalToOutDialog.getPhone(listener.dialog) : InHospitalToOutDialog.getPhone(listener.dialog).substring(0, 3) + "****" + InHospitalToOutDialog.getPhone(listener.dialog).substring(7));

        // 切换图标
        listener.dialog.getViewBinding().ivPhoneDisplay.setImageResource(InHospitalToOutDialog.isPhoneVisible(listener.dialog) ?
                R.drawable.ic_eye_open : R.drawable.ic_eye_close);
    }

    // 原样抛出切面中的异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
