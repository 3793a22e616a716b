/*
 * Success popup for submitted personal info. It reuses the parent's layout, width and three-second
 * auto-dismiss but sets its own result and note text. show runs through two nested around advices,
 * first the system-click aspect with AjcClosure3 and then the single-click aspect with
 * AjcClosure1. Only when both proceed does showSuccessBody call the parent's show and schedule a
 * dismissal. The static join-point part is built in the static initializer, before any instance
 * can call show.
 */
package com.norvefen.cgm.view.normal.report.dialog;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交个人信息成功dialog
 */
public class InputPersonalInfoSuccessDialog extends ReqReadReportSuccessDialog {
    public static JoinPoint.StaticPart successShowStaticPart = null;

    static {
        initSuccessStaticParts();
    }

    public InputPersonalInfoSuccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the join-point description of this class's show that show passes to Factory.makeJP.
     */
    public static void initSuccessStaticParts() {
        Factory factory = new Factory("InputPersonalInfoSuccessDialog.java", InputPersonalInfoSuccessDialog.class);
        successShowStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "show",
                        "com.norvefen.cgm.view.normal.report.dialog.InputPersonalInfoSuccessDialog", "", "", "", "void"), 29);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The dismiss fires after 3000 ms whether or not the user closed the dialog first.
     */
    public static final void showSuccessBody(InputPersonalInfoSuccessDialog dialog, JoinPoint point) {
        dialog.superShow();
        //延迟几S dismiss
        new Handler().postDelayed(dialog::dismiss, 3000L);
    }

    /**
     * Second layer of advice: the single-click aspect decides whether AjcClosure1, and with it
     * showSuccessBody, runs.
     */
    public static final void showSuccessSingleClick(InputPersonalInfoSuccessDialog dialog, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {dialog, point};
        aspect.aroundSingleClick(new InputPersonalInfoSuccessDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initText() {
        tvRes.setText(R.string.commit_success);
        tvNote.setText(R.string.commit_personal_info_success_note);
    }

    @Override
    public void show() {
        try {
            JoinPoint point = Factory.makeJP(successShowStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new InputPersonalInfoSuccessDialog$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Generic rethrow lets show pass on any Throwable, checked ones included, without declaring
     * it; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superShow() {
        // super.show() here is ReqReadReportSuccessDialog.show, so the parent's advice chain also
        // runs and, if it proceeds, schedules its own three-second dismiss.
        super.show();
    }
}
