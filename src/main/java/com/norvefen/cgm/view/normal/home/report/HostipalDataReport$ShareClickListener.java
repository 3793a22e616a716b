/*
 * Handles taps in the report share dialog. onClick builds a join point and hands a closure to the
 * system-click aspect, which runs handleShareClick. That method sets the report's exportPending
 * flag, maps the tapped view to a radio child index and selects that report. Selecting reloads the
 * web view through the report's check handler, and when a page then finishes loading, the pending
 * flag makes the report request the export.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.view.View;
import android.widget.RadioButton;

import com.norvefen.cgm.R;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HostipalDataReport$ShareClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused for the join point made on every click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final HostipalDataReport report;

    public HostipalDataReport$ShareClickListener(HostipalDataReport report) {
        this.report = report;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HostipalDataReport.java", HostipalDataReport$ShareClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.report.HostipalDataReport$a", "android.view.View", "v", "", "void"), 147);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint those = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) v);
            SystemClickAspect.aspectOf().aroundSystemClick(new HostipalDataReport$1$AjcClosure1(new Object[]{this, v, those}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow$ passes any throwable out unchanged without a throws clause.
            throw rethrow$(thrown);
        }
    }

    // Selects the report picked in the share dialog, or reloads it when it is already selected.
    public static final void handleShareClick(HostipalDataReport$ShareClickListener ajc$this, View v, JoinPoint joinPoint) {
        // Set before the selection so that the page load it triggers ends in an export.
        HostipalDataReport.setExportPending(ajc$this.report, true);
        int id = v.getId();
        // agp_report maps to child 2, guidance_report to 1 and any other id to 0; tapping the
        // guidance view, for example, checks child 1.
        int check = 0;
        if (id == R.id.agp_report) {
            check = 2;
        } else if (id == R.id.guidance_report) {
            check = 1;
        }
        // setChecked on an already checked button changes nothing and fires no listener, so the
        // handler is called directly.
        if (HostipalDataReport.getRadioGroup(ajc$this.report).getCheckedRadioButtonId() == HostipalDataReport.getRadioGroup(ajc$this.report).getChildAt(check).getId()) {
            ajc$this.report.onCheckedChanged(HostipalDataReport.getRadioGroup(ajc$this.report), HostipalDataReport.getRadioGroup(ajc$this.report).getChildAt(check).getId());
        } else {
            ((RadioButton) HostipalDataReport.getRadioGroup(ajc$this.report).getChildAt(check)).setChecked(true);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
