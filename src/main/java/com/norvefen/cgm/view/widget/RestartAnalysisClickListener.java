/*
 * Routes a tap on the restart text of an AiReportView through two nested AspectJ around advices
 * before acting. onClick creates a join point from the static part prepared at class load and
 * hands SystemClickAspect a guard closure holding listener, view and join point. When that advice
 * proceeds, guardSingleClick hands the same state to SingleClickAspect inside an action closure.
 * When the inner advice proceeds, doRestartAnalysis moves the view to the analyzing state and then
 * calls onRestartAnalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RestartAnalysisClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer; onClick depends on it being set first.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final AiReportView reportView;

    public RestartAnalysisClickListener(AiReportView reportView) {
        this.reportView = reportView;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AiReportView.java", RestartAnalysisClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.AiReportView$d", "android.view.View", "view", "", "void"), 92);
    }

    public static final void doRestartAnalysis(RestartAnalysisClickListener listener, View v, JoinPoint point) {
        // Switching to analyzing happens first, so the panel, scroll reset and adapter refresh
        // take effect even when no callback is registered.
        listener.reportView.setType(AiReportView.TYPE_ANALYZING);
        if (AiReportView.getAnalysisClickListener(listener.reportView) != null) {
            AiReportView.getAnalysisClickListener(listener.reportView).onRestartAnalysis();
        }
    }

    public static final void guardSingleClick(RestartAnalysisClickListener listener, View v, JoinPoint point) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, v, point};
        singleClickAspect.aroundSingleClick(new RestartAnalysisActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(1000)
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(RestartAnalysisClickListener.joinPoint, this, this, v);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            systemClickAspect.aroundSystemClick(new RestartAnalysisGuardClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow lets a checked Throwable from the advice escape onClick, which cannot
            // declare it; the throw is the original object, not a wrapper.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
