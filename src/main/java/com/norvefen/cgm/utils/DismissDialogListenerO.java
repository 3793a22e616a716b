/*
 * Opens a fixed web page in CGMWebViewActivity when clicked, titled with
 * R.string.legal_notice_privacy. It keeps only a context and dismisses no dialog. Each click first
 * goes through SystemClickAspect, with this, the view and a fresh join point packed in the order
 * openPrivacyNotice takes them.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissDialogListenerO implements View.OnClickListener {
    public final Context context;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogUtil.java", DismissDialogListenerO.class);
        // Built once when the class loads and reused by every click of every instance.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.utils.DialogUtil$o", "android.view.View", "view", "", "void"), 1025);

    }

    static {
        initJoinPoint();
    }

    public DismissDialogListenerO(Context context) {
        this.context = context;
    }


    /**
     * Uses only the stored context; the view and join point go unused but keep the parameter order
     * of the argument array.
     */
    public static final void openPrivacyNotice(DismissDialogListenerO target, View view, JoinPoint point) {
        CGMWebViewActivity.start(target.context, "https://wx.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", R.string.legal_notice_privacy);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click aspect decides whether the body method runs
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, point};
            aspect.aroundSystemClick((new DismissDialogListenerOClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked, so any throwable, checked or not, passes through unchanged; the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
