/*
 * Click handler for the permission dialog's settings button. It opens the app's system settings
 * page through the activity it holds. Each click builds a join point from the static descriptor
 * and hands SystemClickAspect a GlucoseReport$2$AjcClosure1, whose run calls
 * openSettingsFromClick. rethrow$ passes any Throwable on unchanged.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SettingsClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart onClickJoinPoint = null;

        public final GlucoseReport report;

        static {
            // Builds the descriptor when the class loads, before any click can use it.
            createJoinPoints();
        }

        public SettingsClickListener(GlucoseReport report) {
            this.report = report;
        }

        public static void createJoinPoints() {
            Factory factory = new Factory("GlucoseReport.java", SettingsClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.report.GlucoseReport$b", "android.view.View", "view", "", "void"), 247);
        }

        // Original onClick body
        public static final void openSettingsFromClick(SettingsClickListener listener, View view, JoinPoint joinPoint) {
            // Request code 1 is passed on to startActivityForResult.
            listener.report.openAppSettings(1);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            try {
                // The state array {this, view, join point} must keep this order, because the
                // closure's run reads indices 0, 1 and 2 back in that order.
                SystemClickAspect.aspectOf().aroundSystemClick(new GlucoseReport$2$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow$(th);
            }
        }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
