/*
 * Handles taps on the analysis switch-circle text by asking whichever child fragment Analysis
 * currently shows to switch transmitter. The resulting report is forwarded to
 * Analysis.postReportEvent. A tap passes through onClick, then SystemClickAspect via
 * SingleClickAdviceClosure, then singleClickAdvice and SingleClickAspect via
 * SwitchTransmitterClosure, and only then reaches onSwitchTransmitter. Either advice ends the
 * chain by not proceeding.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.care.home.analysis.DailyOverviewCare;
import com.norvefen.cgm.view.care.home.analysis.ReportCare;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwitchCircleClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The switcher is read at tap time, so the action follows whichever child is loaded at that
     * moment.
     */
    public final Analysis analysis;

    static {
        initJoinPoints();
    }

    public SwitchCircleClickListener(Analysis analysis) {
        this.analysis = analysis;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("Analysis.java", SwitchCircleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.analysis.SwitchCircleClickListener",
                        "android.view.View", "v", "", "void"), 98);
    }

    /**
     * Each branch logs its own event and passes a callback that posts the reported data. A child
     * of any other type, or none, does nothing.
     */
    public static final void onSwitchTransmitter(SwitchCircleClickListener listener, View v, JoinPoint joinPoint) {
        Fragment fragment = listener.analysis.switcher.getCurrentFragment();
        if (fragment instanceof DailyOverView) {
            TrackingUtil.onEvent(listener.analysis.getContext(), "每日概览_切换周期");
            ((DailyOverView) fragment).switchTransmitter(data -> listener.postDailyReport(data));
        } else if (fragment instanceof DailyOverviewCare) {
            TrackingUtil.onEvent(listener.analysis.getContext(), "关怀模式_每日概览切换周期");
            ((DailyOverviewCare) fragment).switchTransmitter(data -> listener.postCareDailyReport(data));
        } else if (fragment instanceof Report) {
            TrackingUtil.onEvent(listener.analysis.getContext(), "血糖报告_切换周期");
            ((Report) fragment).switchTransmitter(data -> listener.postGlucoseReport(data));
        } else if (fragment instanceof ReportCare) {
            TrackingUtil.onEvent(listener.analysis.getContext(), "关怀模式血糖报告_切换周期");
            ((ReportCare) fragment).switchTransmitter(data -> listener.postCareGlucoseReport(data));
        }
    }

    /**
     * Middle step of the tap chain; onSwitchTransmitter runs only if SingleClickAspect proceeds.
     * The args order must match what SwitchTransmitterClosure.run unpacks.
     */
    public static final void singleClickAdvice(SwitchCircleClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, v, joinPoint};
        aspect.aroundSingleClick(new SwitchTransmitterClosure(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Passes through SystemClickAspect and SingleClickAspect before onSwitchTransmitter runs
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSystemClick(new SingleClickAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * All four post methods forward to Analysis.postReportEvent in the same way; they differ only
     * in which callback uses them.
     */
    private void postDailyReport(DataReportData data) {
        analysis.postReportEvent(data);
    }

    private void postCareDailyReport(DataReportData data) {
        analysis.postReportEvent(data);
    }

    private void postGlucoseReport(DataReportData data) {
        analysis.postReportEvent(data);
    }

    private void postCareGlucoseReport(DataReportData data) {
        analysis.postReportEvent(data);
    }

    /**
     * Rethrows any Throwable unchanged without declaring it, because the generic cast is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
