/*
 * A screen where the user types a device serial and submits it for binding. The field runs
 * LetterNumberFilter and a 20-character cap, and rewrites lowercase letters to uppercase. Confirm
 * rejects an empty serial, otherwise it shows a progress dialog and calls viewModel.bind. The
 * observed result closes the progress dialog and stores bindResult. On success it shows a dialog
 * and, two seconds later, opens UnbindBp through resultLauncher, whose callback sets this screen's
 * result and finishes. Clicks and resume pass through aspects via closure classes, and bindResult
 * survives recreation as JSON.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.bp.BindBpResultResponse;
import com.norvefen.cgm.databinding.ActivityManualInputBpCodeBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.filter.LetterNumberFilter;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.bp.ManualInputBpCodeViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Locale;

/**
 * 4G血压计绑定--手动输入扫码界面
 */
public class ManualInputBpCode extends ToolbarActivity implements View.OnClickListener{

	/**
	 * Join point descriptions for onResume and onClick. They are built once in the static block
	 * and reused on every call.
	 */
	public static JoinPoint.StaticPart resumeStaticPart;
	public static JoinPoint.StaticPart clickStaticPart;

	public ActivityManualInputBpCodeBinding binding;
	public EditText snEditText;
	public ManualInputBpCodeViewModel viewModel;

	/**
	 * Kept so that onDestroy can dismiss the success dialog.
	 */
	public Dialog bindDialog;
	/**
	 * Registered in onCreate, because an activity result launcher has to be registered before the
	 * activity is started.
	 */
	public ActivityResultLauncher<Intent> resultLauncher;

	static {
		initStaticParts();
	}

	public static void initStaticParts() {
		Factory factory = new Factory("ManualInputBpCode.java", ManualInputBpCode.class);
		resumeStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.bp.ManualInputBpCode", "", "",
				"", "void"), 44);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.ManualInputBpCode",
				"android.view.View", "view", "", "void"), 178);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated screen gets back the bound device, which the result of UnbindBp reports.
		if (savedInstanceState != null) bindResult = new Gson().fromJson(savedInstanceState.getString("bindResult"), BindBpResultResponse.class);
		initViewModel();
		registerResultLauncher();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored as JSON under the same key that onCreate reads back.
		outState.putString("bindResult", new Gson().toJson(bindResult));
	}

	@Override
	public int getTitleId() {
		return R.string.manual_input;
	}

	@Override
	public void initView() {
		super.initView();
		binding = ActivityManualInputBpCodeBinding.inflate(getLayoutInflater());
		binding.textviewEnsure.setOnClickListener(this);
		snEditText = binding.edittext;
		// The filters run in array order: LetterNumberFilter first, then the 20-character cap.
		snEditText.setFilters(new InputFilter[]{new LetterNumberFilter(), new InputFilter.LengthFilter(20)});
		snEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(s)){
					boolean found = false;
					for(int i = 0; i < s.length(); i++){
						char c = s.charAt(i);
						// Only lowercase ASCII letters trigger the rewrite.
						if(c >= 'a' && c <= 'z'){
							found = true; break;}
					}
					if(found) {
						// setText fires onTextChanged again, but that pass finds no lowercase
						// letter, so the rewrite stops after one round. For example, typing a
						// after AB at start 2 gives ABa, which becomes ABA with the caret at 3.
						snEditText.setText(s.toString().toUpperCase(Locale.ROOT));
						snEditText.setSelection(start+1);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		setContentView(binding.getRoot());
	}
	
	public final void initViewModel(){
		viewModel = new ViewModelProvider(this).get(ManualInputBpCodeViewModel.class);
		viewModel.getBindResult().observe(this, ret -> {
		    // The progress dialog closes on success and on failure alike.
		    dismissProgressDialog();
		    // Stored before branching, so the delayed launch and the launcher callback both read
		    // this device.
		    bindResult = ret.data;
		    if(ret.success) {
		        if(ret.data.IsBindSuccess){
					//绑定成功
					TrackingUtil.onEvent(ManualInputBpCode.this, "已绑定4G血压计");
					showBindSuccessDialog();
					// After 2000 ms, UnbindBp opens with sn, type and image extras read from
					// bindResult at that moment.
					getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(ManualInputBpCode.this, UnbindBp.class);
							intent.putExtra("sn", bindResult.DeviceSN);
							intent.putExtra("type", bindResult.DeviceModelName);
							intent.putExtra("image", bindResult.DeviceImageUrl);
							resultLauncher.launch(intent);
						}
					}, 2000);

				} else {
					// The server answered but binding failed, so its message is shown. A failed
					// call shows ret.msg instead.
					showError(ret.data.Message);
				}
            
        	}else {
                showError(ret.msg);
	        }
		});
	}
	public final void showError(String errMsg){
		showMessage(errMsg);
	}

	public final void showBindSuccessDialog(){
		bindDialog = DialogUtil.showBindSuccessWidow(this);
	}
	
	public BindBpResultResponse bindResult;
	/**
	 * 点击绑定按钮
	 */
	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			Object[] args = {this, view, joinPoint};
			// SystemClickAspect decides whether proceeding reaches onBindClicked through
			// OnBindClickedClosure.
			aspect.aroundSystemClick(new OnBindClickedClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void onBindClicked(ManualInputBpCode code, View view, JoinPoint joinPoint) {
		String strSn = code.snEditText.getText().toString();
		// An empty serial stops here with a prompt and sends no request.
		if(TextUtils.isEmpty(strSn)){
			code.showMessage(R.string.please_input_correct_sn);
			return;
		}
		// The progress dialog stays up until the observer in initViewModel receives the result.
		code.showProgressDialog(R.string.please_wait);
		TrackingUtil.onEvent(code, "绑定4G血压计");
		code.viewModel.bind(strSn);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// bindDialog is only set once binding has succeeded, hence the null check.
		if(bindDialog != null) bindDialog.dismiss();
		unregisterResultLauncher();
	}

	public final void registerResultLauncher(){
		resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			// A RESULT_OK from UnbindBp is passed on unchanged.
			if (result.getResultCode() == Activity.RESULT_OK) {
				setResult(result.getResultCode(), result.getData());
			} else {
				// Any other result still reports RESULT_OK, with the bound device's sn, type and
				// image and bind set to true.
				Intent intent = new Intent();
				intent.putExtra("sn", bindResult.DeviceSN);
				intent.putExtra("type", bindResult.DeviceModelName);
				intent.putExtra("image", bindResult.DeviceImageUrl);
				intent.putExtra("bind", true);
				setResult(Activity.RESULT_OK, intent);
			}
			// Both branches close this screen after setting its result.
			finish();
		});
	}

	public final void unregisterResultLauncher(){
		resultLauncher.unregister();
	}

	// Routes onResume through SystemClickAspect, then SingleClickAspect
	@Override
	public void onResume() {
		try {
			// onResume takes no arguments, so this join point carries only this.
			JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			Object[] args = {this, joinPoint};
			// The outer layer is SystemClickAspect. Its closure calls guardedResume, which adds
			// SingleClickAspect before super.onResume can run.
			aspect.aroundSystemClick(new GuardedResumeClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void guardedResume(ManualInputBpCode code, JoinPoint joinPoint) throws Throwable {
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		Object[] args = {code, joinPoint};
		// The inner closure calls resumePageTracking once this advice proceeds.
		aspect.aroundSingleClick(new ResumePageTrackingClosure(args).linkClosureAndJoinPoint(69648));
	}

	public static final void resumePageTracking(ManualInputBpCode code, JoinPoint joinPoint) {
		// A static method cannot call super, so it goes through callSuperOnResume. Page tracking
		// begins only after the superclass has resumed.
		code.callSuperOnResume();
		TrackingUtil.onPageBegin(code, "绑定4G血压计_手动输入页");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page label that resumePageTracking begins.
		TrackingUtil.onPageEnd(this, "绑定4G血压计_手动输入页");
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets checked throwables escape methods that declare none. The return
		// type lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	/**
	 * Bridge that gives the static resumePageTracking access to the superclass onResume.
	 */
	private void callSuperOnResume() {
		super.onResume();
	}
}
