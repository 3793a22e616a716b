/*
 * Handles clicks on HospitalAnalysis's switch button through two nested around advices. onClick
 * hands SystemClickAspect a SingleClickClosure, whose run calls handleSingleClick. That hands
 * SingleClickAspect a SwitchClickClosure, which finally runs handleSwitchClick. The handler gives
 * the current child page a callback, and the callback posts any report it receives through
 * HospitalAnalysis.dispatchReportData.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwitchClickListener implements View.OnClickListener {

    /**
     * 所属的分析页面
     */
    public final HospitalAnalysis analysis;

    public SwitchClickListener(HospitalAnalysis analysis) {
        this.analysis = analysis;
    }

    public static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HospitalAnalysis.java", SwitchClickListener.class);
        // Describes onClick(View) as a method-execution join point under the class name written in
        // the signature, built once when the class loads.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.analysis.HospitalAnalysis$a", "android.view.View", "v", "", "void"), 82);
    }

    public static final void handleSwitchClick(SwitchClickListener listener, View v, JoinPoint joinPoint) {
        Fragment currentFragment = HospitalAnalysis.getSwitcher(listener.analysis).getCurrentFragment();
        // Only DailyOverView and Report pages get a callback; any other current page, or none,
        // makes the click do nothing. Both callbacks end in the same dispatch.
        if (currentFragment instanceof DailyOverView) {
            ((DailyOverView) currentFragment).switchTransmitter(listener::sendDailyReport);
        } else if (currentFragment instanceof Report) {
            ((Report) currentFragment).switchTransmitter(listener::sendReport);
        }
    }

    private void sendReport(DataReportData dataReportData) {
        HospitalAnalysis.dispatchReportData(analysis, dataReportData);
    }

    private void sendDailyReport(DataReportData dataReportData) {
        HospitalAnalysis.dispatchReportData(analysis, dataReportData);
    }

    public static final void handleSingleClick(SwitchClickListener listener, View v, JoinPoint joinPoint) throws Throwable {
        // Anything the inner advice throws propagates out to SingleClickClosure.run and onward.
        SingleClickAspect.aspectOf().aroundSingleClick(new SwitchClickClosure(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            // Throwables from either advice are rethrown unchecked, since onClick cannot declare
            // them.
            SystemClickAspect.aspectOf().aroundSystemClick(new SingleClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不经检查地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
