/*
 * Routes a tap on the start text of an AiReportView through two nested AspectJ around advices
 * before acting. onClick makes a join point from the static part built when the class loads and
 * gives SystemClickAspect a guard closure with listener, view and join point. When that advice
 * proceeds, guardSingleClick gives SingleClickAspect an action closure over the same state. When
 * that advice proceeds, doStartAnalysis puts the view into the analyzing state and then calls
 * onStartAnalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StartAnalysisClickListener implements View.OnClickListener {
    /**
     * Assigned once in the static initializer, which runs before any instance can receive a click.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final AiReportView reportView;

    public StartAnalysisClickListener(AiReportView reportView) {
        this.reportView = reportView;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AiReportView.java", StartAnalysisClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.AiReportView$a", "android.view.View", "view", "", "void"), 58);
    }

    public static final void doStartAnalysis(StartAnalysisClickListener listener, View v, JoinPoint point) {
        // The view shows the analyzing panel before the callback runs, and does so even if no
        // callback has been set.
        listener.reportView.setType(AiReportView.TYPE_ANALYZING);
        if (AiReportView.getAnalysisClickListener(listener.reportView) != null) {
            AiReportView.getAnalysisClickListener(listener.reportView).onStartAnalysis();
        }
    }

    public static final void guardSingleClick(StartAnalysisClickListener listener, View v, JoinPoint point) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, v, point};
        singleClickAspect.aroundSingleClick(new StartAnalysisActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(1000)
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(StartAnalysisClickListener.joinPoint, this, this, v);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            systemClickAspect.aroundSystemClick(new StartAnalysisGuardClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows the advice's Throwable as is, checked exceptions included; the
            // declared RuntimeException result is never actually returned.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
