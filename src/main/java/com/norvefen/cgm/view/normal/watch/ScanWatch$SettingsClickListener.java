/*
 * Click listener for the Settings button of the camera permission-fail dialog. Each click builds a
 * join point and hands a ScanWatch$1$AjcClosure1 to SystemClickAspect. If the aspect proceeds,
 * onSettingsClick opens the app's system settings page. The static part is built once in the class
 * initializer and shared by all clicks.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanWatch$SettingsClickListener implements View.OnClickListener {
	public final ScanWatch watch;

	public static JoinPoint.StaticPart clickStaticPart = null;

	static {
		initStaticPart();
	}

	public ScanWatch$SettingsClickListener(ScanWatch watch) {
		this.watch = watch;
	}

	public static void initStaticPart() {
		Factory factory = new Factory("ScanWatch.java", ScanWatch$SettingsClickListener.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.watch.ScanWatch$d",
						"android.view.View", "view", "", "void"), 322);
	}

	public static final void onSettingsClick(ScanWatch$SettingsClickListener listener, View view, JoinPoint jp) {
		// Request code 1 makes ScanWatch.onActivityResult ask for permissions again when the user
		// comes back from Settings.
		listener.watch.openAppSettings(1);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
			// The state order {this, view, point} must match what ScanWatch$1$AjcClosure1.run
			// casts.
			SystemClickAspect.aspectOf().aroundSystemClick(new ScanWatch$1$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
