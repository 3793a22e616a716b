/*
 * Settings screen for the rapid-rise glucose notification: it shows an on/off switch, a repeat
 * interval, the alarm range and a ringtone label, and writes changes back through
 * SettingViewModel. The view model's user setting fills the widgets and the intervalMinute field,
 * while the interval dialog and the switch both save through saveRiseTip. onResume and onClick do
 * not run their bodies directly. They pack the instance into AroundClosure objects and hand them
 * to SystemClickAspect, and those closures call the static methods here. onResume is wrapped
 * twice, first by SystemClickAspect and then by SingleClickAspect, before it reaches
 * super.onResume and the setting refresh.
 */
package com.norvefen.cgm.view.care.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityRiseRapidlyTipCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeIntervalCareDialog;
import com.norvefen.cgm.view.normal.settings.Ringtone;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RiseRapidlyTipCare extends ToolbarActivity implements View.OnClickListener {

	// Static join points for the click aspects woven around onResume and onClick
	public static JoinPoint.StaticPart onResumeStaticPart;
	public static JoinPoint.StaticPart onClickStaticPart;

	/**
	 * Set in initViewModel during onCreate; the observer, saveRiseTip and the resume refresh all
	 * use it.
	 */
	public SettingViewModel viewModel;

	/**
	 * Interval in minutes, loaded from setting.rapidRiseNotificationMinute and replaced by the
	 * dialog pick; saveRiseTip sends whatever value it holds.
	 */
	public int intervalMinute;

	public ActivityRiseRapidlyTipCareBinding binding;

	static {
		// Builds the static join points before any onResume or onClick can pass them to
		// Factory.makeJP.
		ajc$preClinit();
	}

	/**
	 * Body of onClick, reached through the closure built there; it passes TYPE_RISE_RAPIDLY to
	 * Ringtone.start.
	 */
	public static final void onRingtoneClick(RiseRapidlyTipCare care, View view, JoinPoint point) {
		Ringtone.start(care, Ringtone.TYPE_RISE_RAPIDLY);
	}

	/**
	 * Innermost body of onResume: super.onResume runs first, through superOnResume because a
	 * static method cannot call super, and then the setting is requested again from the view
	 * model.
	 */
	public static final void refreshSettingOnResume(RiseRapidlyTipCare care, JoinPoint point) {
		care.superOnResume();
		care.viewModel.getSetting();
	}

	/**
	 * Second wrapper for onResume, reached from the SystemClickAspect closure; it hands
	 * SingleClickAspect a closure over the same instance and join point, and that closure runs
	 * refreshSettingOnResume.
	 */
	public static final void resumeGuarded(RiseRapidlyTipCare care, JoinPoint point) throws Throwable {
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		Object[] state = {care, point};
		aspect.aroundSingleClick(new RiseRapidlyTipCare$AjcClosure1(state).linkClosureAndJoinPoint(69648));
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("RiseRapidlyTipCare.java", RiseRapidlyTipCare.class);
		onResumeStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.RiseRapidlyTipCare", "", "",
						"", "void"), 45);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.RiseRapidlyTipCare",
						"android.view.View", "view", "", "void"), 132);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, RiseRapidlyTipCare.class));
	}

	@Override
	public void initView() {
		super.initView();
		binding = ActivityRiseRapidlyTipCareBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The dialog opens on the current interval; in the callback the field must change before
		// saveRiseTip, because saveRiseTip reads it.
		binding.textviewInterval.setOnClickListener(v -> {
			TimeIntervalCareDialog.show(getSupportFragmentManager(), intervalMinute, minute -> {
				binding.textviewInterval.setText(DateUtil.minuteFormat(RiseRapidlyTipCare.this, minute));
				intervalMinute = minute;
				saveRiseTip();
			});
		});
		// Saves the switch state as read at click time, together with the current interval.
		binding.switchButton.setOnClickListener(v -> {
			saveRiseTip();
		});

		SpannableString text = buildTipText();
		binding.labelDescribe.setText(text);

		binding.textviewRingtoneType.setOnClickListener(this);
	}

	/**
	 * Replaces the first up-arrow character in the tip string with a 14dp square trend icon; if
	 * the drawable cannot be loaded, the plain string is returned.
	 */
	public final SpannableString buildTipText() {
		String glucoseRiseRapidlyTip = getString(R.string.glucose_rise_rapidly_tip);
		SpannableString text = new SpannableString(glucoseRiseRapidlyTip);

		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_trend_rise_rapidly);
		if (drawable != null) {
			int width = DensityUtil.dip2px(this, 14);
			final String flag = "↑";
			// index marks the single character the span covers; for example, an arrow at position
			// 8 gives the range 8 to 9.
			int index = glucoseRiseRapidlyTip.indexOf(flag);
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);// 创建ImageSpan
			// ImageSpan draws the drawable at its bounds, so they are set to width by width pixels
			// before the text is shown.
			drawable.setBounds(0, 0, width, width);
			text.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}

	public final void saveRiseTip() {
		Boolean checked = binding.switchButton.isChecked();
		// The switch state goes out as 1 or 0: a checked switch with a 30-minute interval calls
		// setRiseRapidlyTip(1, 30).
		viewModel.setRiseRapidlyTip(checked ? 1 : 0, intervalMinute);
	}

	public final void initViewModel() {
		viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
		// Each emitted setting refills every widget and intervalMinute; binding must already be
		// set by initView because the observer writes to it.
		viewModel.getUserSetting().observe(this, setting -> {
			intervalMinute = setting.rapidRiseNotificationMinute;
			binding.switchButton.setChecked(setting.rapidRiseNotificationState == Setting.ENABLED);
			// Joins the two alarm bounds with a tilde; for example, 3.9 and 10.0 become
			// 3.9~10.0mmol/L.
			binding.textviewRange.setText(setting.alarm_hypoglycemia_mm + "~" + setting.alarm_hyperglycemia_mm + "mmol/L");
			binding.textviewInterval.setText(DateUtil.minuteFormat(RiseRapidlyTipCare.this, setting.rapidRiseNotificationMinute));

			// An empty or null ringing type falls back to ringtone_type_5; otherwise the string id
			// is looked up by name, so type 2 maps to ringtone_type_2.
			if (TextUtils.isEmpty(setting.RapidRiseRingingType)) {
				binding.textviewRingtoneType.setText(R.string.ringtone_type_5);
			}
			else {
				binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.RapidRiseRingingType));
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewModel();
	}

	@Override
	public void onResume() {
		try {
			// The join point records this instance as both this and target, with no arguments.
			JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			Object[] state = {this, point};
			// SystemClickAspect receives a closure that runs resumeGuarded; any throwable from the
			// aspect leaves through rethrow.
			aspect.aroundSystemClick(new RiseRapidlyTipCare$AjcClosure3(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Here the join point also carries the clicked view as its single argument.
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			Object[] state = {this, v, point};
			// The state order this, view, join point must match the casts in the closure's run
			// method.
			aspect.aroundSystemClick(new RiseRapidlyTipCare$AjcClosure5(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void setToolbar() {
		super.setToolbar();
		getToolbar().setBackgroundColor(getColor(R.color.window_background));
	}

	@Override
	public int getTitleId() {
		return R.string.rise_rapidly_tip;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked exception type at the call site, so a checked Throwable
		// passes through with no throws clause; the caller's throw keyword only ends the
		// statement.
		throw (T) thrown;
	}

	/**
	 * Lets the static refreshSettingOnResume reach the base class onResume.
	 */
	private void superOnResume() {
		super.onResume();
	}
}
