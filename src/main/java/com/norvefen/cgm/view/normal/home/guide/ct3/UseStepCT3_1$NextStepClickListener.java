/*
 * Handles taps on UseStepCT3_1's next-step view by passing each click through two AspectJ around
 * advices before the real work runs. onClick builds a join point from clickStaticPart and hands
 * SystemClickAspect a closure. When that advice proceeds, singleClickNextAdvice hands
 * SingleClickAspect a second closure. When that one proceeds, handleNextClick logs the event and
 * either opens the transmitter scanner or shows the watch login dialog. The static part is built
 * once in the static initializer, so it exists before any onClick call.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.text.TextUtils;
import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UseStepCT3_1$NextStepClickListener implements View.OnClickListener {

	/**
	 * Shared by every instance and set once by initStaticParts; onClick passes it to
	 * Factory.makeJP, so it must not be null when a click arrives.
	 */
	public static JoinPoint.StaticPart clickStaticPart = null;

	static {
		initStaticParts();
	}

	public final UseStepCT3_1 useStepActivity;

	public UseStepCT3_1$NextStepClickListener(UseStepCT3_1 useStepActivity) {
		super();
		this.useStepActivity = useStepActivity;
	}

	// Builds the static join point describing onClick for the aspects
	public static void initStaticParts() {
		Factory factory = new Factory("UseStepCT3_1.java", UseStepCT3_1$NextStepClickListener.class);
		clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.ct3.UseStepCT3_1$b", "android.view.View", "view", "", "void"), 145);
	}

	/**
	 * Body of onClick, run by the click aspects through the join point closures.
	 */
	public static final void handleNextClick(UseStepCT3_1$NextStepClickListener listener, View view, JoinPoint joinPoint) {
		TrackingUtil.onEvent(listener.useStepActivity, "发射器准备页_下一步");
		// The scanner opens only when no watch is logged in and no watch QR code is stored; if
		// either holds, the user is shown the watch login dialog instead.
		if (!PreferenceSource.getWatchLoggedin() && TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
			ScanTransmitterCT3.start(listener.useStepActivity);
		} else {
			UseStepCT3_1.accessShowWatchLoginDialog(listener.useStepActivity);
		}
	}

	public static final void singleClickNextAdvice(UseStepCT3_1$NextStepClickListener listener, View view, JoinPoint joinPoint) throws Throwable {
		SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
		// The order listener, view, joinPoint must match the casts in
		// UseStepCT3_1$2$AjcClosure1.run.
		Object[] state = new Object[]{listener, view, joinPoint};
		aspectOf.aroundSingleClick(new UseStepCT3_1$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	@SingleClick(value = 1000)
	@Override()
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
			SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
			Object[] state = new Object[]{this, v, joinPoint};
			aspectOf.aroundSystemClick(new UseStepCT3_1$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// The advice may throw any Throwable, but onClick cannot declare checked exceptions,
			// so sneakyThrow rethrows it unchanged.
			throw sneakyThrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable propagates as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
