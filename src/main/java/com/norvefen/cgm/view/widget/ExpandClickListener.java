/*
 * Routes a tap on the check-result text of an AiReportView through two nested AspectJ around
 * advices before calling the view's onExpand callback. onClick builds a join point from the static
 * part prepared at class load and passes SystemClickAspect a guard closure. When that advice
 * proceeds, guardSingleClick passes SingleClickAspect an action closure, and when that one
 * proceeds, doExpand runs. The same state array of listener, view and join point is carried
 * through both closures.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExpandClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer, before any onClick can build a join point from it.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final AiReportView reportView;

    public ExpandClickListener(AiReportView reportView) {
        this.reportView = reportView;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AiReportView.java", ExpandClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.AiReportView$c", "android.view.View", "view", "", "void"), 82);
    }

    public static final void doExpand(ExpandClickListener listener, View v, JoinPoint point) {
        // Unlike the other analysis buttons, expand leaves the view's type alone and only forwards
        // to the callback, if one is set.
        if (AiReportView.getAnalysisClickListener(listener.reportView) != null) {
            AiReportView.getAnalysisClickListener(listener.reportView).onExpand();
        }
    }

    public static final void guardSingleClick(ExpandClickListener listener, View v, JoinPoint point) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, v, point};
        singleClickAspect.aroundSingleClick(new ExpandActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(1000)
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ExpandClickListener.joinPoint, this, this, v);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            systemClickAspect.aroundSystemClick(new ExpandGuardClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows whatever either advice throws, checked or not, unchanged; its
            // RuntimeException return type only lets this throw statement compile.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
