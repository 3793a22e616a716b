/*
 * Routes a tap on the reanalysis text of an AiReportView through two nested AspectJ around advices
 * before acting. onClick makes a join point from the static part built at class load and wraps it,
 * with the listener and view, in a guard closure for SystemClickAspect. When that advice proceeds,
 * guardSingleClick wraps the same state in an action closure for SingleClickAspect. Only when that
 * inner advice proceeds does doReanalysis switch the view to analyzing and call onReanalysis.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReanalysisClickListener implements View.OnClickListener {
    /**
     * Filled once by the static initializer so every onClick finds it ready.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    public final AiReportView reportView;

    public ReanalysisClickListener(AiReportView reportView) {
        this.reportView = reportView;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AiReportView.java", ReanalysisClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.AiReportView$b", "android.view.View", "view", "", "void"), 70);
    }

    public static final void doReanalysis(ReanalysisClickListener listener, View v, JoinPoint point) {
        // The view switches to the analyzing panel before the callback runs, so it shows analyzing
        // even when no callback is set.
        listener.reportView.setType(AiReportView.TYPE_ANALYZING);
        if (AiReportView.getAnalysisClickListener(listener.reportView) != null) {
            AiReportView.getAnalysisClickListener(listener.reportView).onReanalysis();
        }
    }

    public static final void guardSingleClick(ReanalysisClickListener listener, View v, JoinPoint point) throws Throwable {
        SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, v, point};
        singleClickAspect.aroundSingleClick(new ReanalysisActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(1000)
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ReanalysisClickListener.joinPoint, this, this, v);
            SystemClickAspect systemClickAspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            systemClickAspect.aroundSystemClick(new ReanalysisGuardClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows any Throwable from the advice unchanged; the method never
            // returns, its RuntimeException type only satisfies the throw statement.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
