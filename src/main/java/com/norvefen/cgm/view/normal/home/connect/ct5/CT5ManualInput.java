/*
 * Screen where the user types a sensor code by hand, checks its format and starts sensor
 * initialisation with it. The first cell gets an upper-case text keyboard and an alphanumeric
 * filter, the other cells a number keyboard, and the next button is enabled only once every cell
 * is filled. On click, the upper-cased code must pass a 12-character pattern and
 * CT5BSNUtils.match; hospital codes then go through a name confirmation dialog, and others connect
 * at once. onResume and onClick run their bodies through SystemClickAspect's around advice via the
 * numbered closures, and onResume also goes through SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt5ManualInputBinding;
import com.norvefen.cgm.utils.CT5BSNUtils;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.ct5.CT5Init;
import com.norvefen.cgm.view.widget.AuthCodeInputView;
import com.norvefen.cgm.view.widget.ConfirmNameDialog;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Locale;

/**
 * 手动输入条形码
 */
public class CT5ManualInput extends ToolbarActivity implements View.OnClickListener,
		AuthCodeInputView.OnInputFinishListener {

	/**
	 * Set in initViewModel from onCreate. Read by onOptionsItemSelected and, through
	 * getHomeViewModel, by the delayed unread task.
	 */
	public HomeViewModel homeViewModel;
	public ActivityCt5ManualInputBinding binding;
	public AuthCodeInputView authCodeView;
	public TextView nextButton;

	public static void start(Context cxt) {
		cxt.startActivity(new Intent(cxt, CT5ManualInput.class));
	}

	@Override
	public int getTitleId() {
		return R.string.manual_input;
	}

	@Override
	public int getMenuId() {
		// The customer-service menu appears only when getNeedShowBC is false. The same flag gates
		// the unread observer and the delayed unread query, so all three stay in step.
		if (!PreferenceSource.getNeedShowBC()) {
			return R.menu.menu_costumer;
		}
		return super.getMenuId();
	}

	@Override
	public void initView() {
		super.initView();

		// Accepts one ASCII letter or digit per keystroke, and is attached only to cell 0 below.
		AuthCodeInputView.SingleWordInputFilter codeFilter =
				new AuthCodeInputView.SingleWordInputFilter("[0-9a-zA-Z]");

		binding = ActivityCt5ManualInputBinding.inflate(getLayoutInflater());

		authCodeView = binding.authcodeinputview;

		// 第一位使用大写字母键盘，其余各位使用数字键盘
		authCodeView.setInputType(0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		// Cells 1 to 11 get a number keyboard. With cell 0 this sets up twelve cells, matching the
		// 12 characters the pattern in handleNextClick requires.
		authCodeView.setInputType(1, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(2, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(3, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(4, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(5, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(6, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(7, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(8, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(9, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(10, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputType(11, InputType.TYPE_CLASS_NUMBER);
		authCodeView.setInputFiler(0, codeFilter);
		authCodeView.setOnInputFinishListener(this);

		nextButton = binding.textviewNext;
		nextButton.setOnClickListener(this);

		setContentView(binding.getRoot());
	}

	public final void initViewModel() {
		homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

		// The unread flag toggles the customer menu badge. It is ignored while getNeedShowBC hides
		// the menu or while getMenu still returns null.
		homeViewModel.getUnread().observe(this, aBoolean -> {

			if (PreferenceSource.getNeedShowBC()) return;

			if (getMenu() == null) return;

			if (aBoolean) {
				// 显示新信息
				showCustomerUnread();
			} else {
				// 隐藏新信息
				showCustomerRead();
			}
		});
	}

	@Override
	public void onInputFinish(String code) {
		String content = authCodeView.getAuthCode();
		// Enables next only when the code has exactly getInputSize characters. An empty or partly
		// filled code, such as 11 of 12 cells, leaves the button disabled.
		boolean enable = !TextUtils.isEmpty(content) && content.length() == authCodeView.getInputSize();
		nextButton.setEnabled(enable);
	}

	/**
	 * Shown for hospital codes. Confirming connects with the code already validated; cancelling
	 * leaves the user on this screen.
	 */
	public final void confirmAndConnect(String code) {
		ConfirmNameDialog.show(getSupportFragmentManager(), new ConfirmNameDialog.OnConfirmNameListener() {
			@Override
			public void onConfirmName(String name) {
				CT5ManualInput.connectWithCode(CT5ManualInput.this, code);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Static accessor that CT5ManualInput$UnreadNotifier uses to reach the view model.
	 */
	public static HomeViewModel getHomeViewModel(CT5ManualInput activity) {
		return activity.homeViewModel;
	}

	public static void connectWithCode(CT5ManualInput activity, String code) {
		activity.connectWithSensorCode(code);
	}

	/**
	 * Clears the stored sensor info and resets the device source before recording the typed code,
	 * so the stored state reflects only this manual code when CT5Init starts.
	 */
	public final void connectWithSensorCode(String course) {
		PreferenceSource.clearSensorInfo();
		PreferenceSource.setDeviceSource("");
		PreferenceSource.setHandInputSensorCode(course);
		CT5Init.start(this, course);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViewModel();
		registerEventReceiver();
	}

	@Override
	public void onTransmitterStateReceived(TransmitterState state) {
		super.onTransmitterStateReceived(state);
		// Any other state is ignored. On INIT_SUCCESS the activity finishes 100 ms later through
		// its handler.
		if (state.newState == TransmitterState.INIT_SUCCESS) {
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 100L);
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Opening support also clears the unread badge at once.
		if (item.getItemId() == R.id.menu_customer) {
			homeViewModel.startOnlineSupport(this);
			showCustomerRead();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Static join-point descriptions for onResume and onClick. They are built once in the static
	 * initialiser and passed to Factory.makeJP on every call.
	 */
	public static JoinPoint.StaticPart resumeStaticPart;
	public static JoinPoint.StaticPart clickStaticPart;
	static {
		ajc$preClinit();
	}

	/**
	 * Must run before any onResume or onClick because those read the static parts; the static
	 * block ensures this at class initialisation.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("CT5ManualInput.java", CT5ManualInput.class);
		resumeStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4",
						"onResume",
						"com.norvefen.cgm.view.normal.home.connect.ct5.CT5ManualInput",
						"",
						"",
						"",
						"void"),
				77);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1",
						"onClick",
						"com.norvefen.cgm.view.normal.home.connect.ct5.CT5ManualInput",
						"android.view.View",
						"view",
						"",
						"void"),
				109);
	}

	@Override
	public void onResume() {
		try {
			JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this,
					this);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			// Packs this and the join point for CT5ManualInput$AjcClosure3. The resume body runs
			// only if aroundSystemClick proceeds.
			ProceedingJoinPoint processedJoinPoint = new CT5ManualInput$AjcClosure3(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648);
			aspect.aroundSystemClick(processedJoinPoint);
		} catch (Throwable throwable) {
			// Throwables from the advice chain leave unchanged, checked ones included, through
			// rethrow.
			throw rethrow(throwable);
		}
	}

	/**
	 * Second layer of the resume chain, reached from AjcClosure3. It wraps the rest in
	 * SingleClickAspect's advice, whose proceed runs AjcClosure1 and then resumeWithDelay.
	 */
	public static final void resumeSingleClick(CT5ManualInput _this, JoinPoint joinPoint) throws Throwable {
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		ProceedingJoinPoint processedJoinPoint = new CT5ManualInput$AjcClosure1(new Object[] { _this, joinPoint }).linkClosureAndJoinPoint(69648);
		aspect.aroundSingleClick(processedJoinPoint);
	}

	/**
	 * Innermost resume step. It performs the superclass onResume first, then schedules an unread
	 * query one second later if the customer menu is in use.
	 */
	public static final void resumeWithDelay(CT5ManualInput _this, JoinPoint joinPoint) {
		_this.super$onResume();
		if (!PreferenceSource.getNeedShowBC()) {
			// 延迟查询是否有新信息
			_this.getHandler().postDelayed(new CT5ManualInput$UnreadNotifier(_this), 1000);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this,
					view);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			// The view sits between the activity and the join point because
			// CT5ManualInput$AjcClosure5 reads the state slots in that order.
			ProceedingJoinPoint processedJoinPoint = new CT5ManualInput$AjcClosure5(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648);
			aspect.aroundSystemClick(processedJoinPoint);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Reached only through onClick's advice chain. Clicks from any view other than textview_next
	 * are ignored.
	 */
	public static final void handleNextClick(CT5ManualInput _this, View view, JoinPoint ajc$thisJoinPoint) {
		if (view.getId() == R.id.textview_next) {
			// Upper-casing lets a lowercase letter typed in cell 0 pass the letter class of the
			// pattern.
			String content = _this.authCodeView.getAuthCode().toUpperCase(Locale.ROOT);
			Logger.i("CT5ManualInput", "code:" + content);
			// 如果不是指定格式则提示输入错误
			if (!content.matches("[1-9A-Z][1-9][0-9](0[1-9]|[1-4][0-9]|5[0-3])[1-9][0-9]{6}") || !CT5BSNUtils.match(content)) {
				// Reached when either check fails. The pattern needs 12 characters: a digit 1–9 or
				// a letter, a digit 1–9, any digit, a two-digit number 01–53, a digit 1–9, then
				// six digits. For example, A12071234567 passes, while A12541234567 fails on 54.
				_this.showMessage(R.string.please_input_right_qr_code);

			} else {
				// Hospital codes must first be confirmed in ConfirmNameDialog; other codes connect
				// at once.
				if (CT5BSNUtils.isHospital(content)) {
					_this.confirmAndConnect(content);
				} else {
					_this.connectWithSensorCode(content);
				}

			}
		}
	}

	/**
	 * Throws any Throwable unchecked by casting it to the inferred type parameter. The return type
	 * exists only so callers can write throw rethrow(...); the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lets the static resume step call the superclass onResume on the given instance.
	 */
	private void super$onResume() {
		super.onResume();
	}
}
