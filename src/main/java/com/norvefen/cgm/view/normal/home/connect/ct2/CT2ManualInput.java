/*
 * Lets the user type a four-character sensor code by hand. When the code passes validation, it
 * stores the code and two values derived from it in PreferenceSource, then finishes with
 * RESULT_OK. onInputFinish enables the next button once the input view is full, and a click
 * reaches handleNextClick through the system-click aspect. onResume passes through the
 * system-click and single-click aspects before the framework resume. When
 * PreferenceSource.getNeedShowBC is false, the customer menu is shown and an unread check is
 * posted one second later. Its LiveData result switches the menu between read and unread states.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityCt2ManualInputBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.widget.AuthCodeInputView;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * CT2手工输入
 */
public class CT2ManualInput extends ToolbarActivity implements
        View.OnClickListener, AuthCodeInputView.OnInputFinishListener {

    /**
     * Join-point descriptions built once in the static initializer. makeJP in onResume and onClick
     * reads them, so they must exist before either runs.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public HomeViewModel viewModel;
    public AuthCodeInputView authCodeInput;
    public ActivityCt2ManualInputBinding binding;
    public TextView nextButton;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CT2ManualInput.java", CT2ManualInput.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.connect.ct2.CT2ManualInput", "",
                "", "", "void"), 46);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.connect.ct2.CT2ManualInput",
                "android.view.View", "view", "", "void"), 94);
    }

    /**
     * Opens this screen for a result under ConnectCT2Transmitter.REQUEST_MANUAL_INPUT. The result
     * carries only RESULT_OK and no data, since the values go to PreferenceSource.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CT2ManualInput.class), ConnectCT2Transmitter.REQUEST_MANUAL_INPUT);
    }

    // Resume handling runs through the system-click and single-click aspects
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            // guardResumeSingleClick runs only if the system-click aspect proceeds. super.onResume
            // runs at the end of both aspects.
            aspect.aroundSystemClick(
                    new CT2ManualInput$GuardResumeSingleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked and unchecked throwables from the advice chain leave unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Middle layer of the resume chain. Applies the single-click aspect around onResumeDelayed
     * with the same activity and join point.
     */
    public static final void guardResumeSingleClick(CT2ManualInput input, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {input, point};
        aspect.aroundSingleClick(new CT2ManualInput$OnResumeDelayedClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the framework onResume through superOnResume. Then, only when the getNeedShowBC flag is
     * false, it schedules UnreadCheckTask on the activity handler 1000 ms later.
     */
    public static final void onResumeDelayed(CT2ManualInput input, JoinPoint point) {
        input.superOnResume();
        if (!PreferenceSource.getNeedShowBC()) {
            input.getHandler().postDelayed(new CT2ManualInput$UnreadCheckTask(input), 1000L);
        }
    }

    @Override
    public int getMenuId() {
        // The customer menu is used only when the flag is false, matching the checks in
        // onResumeDelayed and the unread observer.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public int getTitleId() {
        return R.string.manual_input;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityCt2ManualInputBinding.inflate(getLayoutInflater());
        authCodeInput = binding.authcodeinputview;
        authCodeInput.setOnInputFinishListener(this);
        nextButton = binding.textviewNext;
        nextButton.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    /**
     * Called from onCreate after super.onCreate. ViewModelProvider keeps the same HomeViewModel
     * across configuration changes.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Skips a result when the flag is set or getMenu is still null. Otherwise true selects
        // showCustomerUnread and false selects showCustomerRead.
        viewModel.getUnread().observe(this, unread -> {
            if (PreferenceSource.getNeedShowBC()) {
                return;
            }
            if (getMenu() == null) {
                return;
            }
            if (unread) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
    }

    public static HomeViewModel getViewModel(CT2ManualInput input) {
        return input.viewModel;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opening online support also switches the customer item to read at once, without waiting
        // for a new unread result.
        if (item.getItemId() == R.id.menu_customer) {
            viewModel.startOnlineSupport(this);
            showCustomerRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Click handling runs through the system-click aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The view and join point follow the activity in the state array. Validation in
            // handleNextClick runs only if the aspect proceeds.
            aspect.aroundSystemClick(new CT2ManualInput$HandleNextClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only the next button is handled; any other id does nothing.
     */
    public static final void handleNextClick(CT2ManualInput input, View view, JoinPoint point) {
        if (view.getId() == R.id.textview_next) {
            // Stored sensor info and the device source are cleared before validation, so a
            // rejected code still leaves them cleared.
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setDeviceSource("");
            String code = input.authCodeInput.getAuthCode();
            Logger.i("CT2ManualInput", "code:" + code);
            // The code must be exactly four characters. Null, empty or any other length shows the
            // invalid-code message and keeps the page open.
            if (TextUtils.isEmpty(code) || code.length() != 4) {
                input.showMessage(R.string.please_input_right_qr_code);
                return;
            }
            // Each pair of characters becomes a one-decimal string: code "1234" gives k "1.2" and
            // r "3.4".
            String k = code.charAt(0) + "." + code.charAt(1);
            String r = code.charAt(2) + "." + code.charAt(3);
            // A k below 1 is rejected: "0934" gives k "0.9" and shows the invalid-code message. r
            // has no range check here.
            if (Float.valueOf(k) < 1) {
                input.showMessage(R.string.please_input_right_qr_code);
                return;
            }
            Logger.i("CT2ManualInput", "hasK:" + (!TextUtils.isEmpty(k)) + " hasR:" + (!TextUtils.isEmpty(r)));
            // The raw code and both derived strings are saved before RESULT_OK is set, so the
            // caller can read them once the result arrives.
            PreferenceSource.setHandInputSensorCode(code);
            PreferenceSource.setK(k);
            PreferenceSource.setR(r);
            input.setResult(RESULT_OK);
            input.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onInputFinish(String str) {
        String code = authCodeInput.getAuthCode();
        // The str argument is unused. The button is enabled only when the current code length
        // equals the input view's size, while handleNextClick separately requires four characters.
        nextButton.setEnabled(!TextUtils.isEmpty(code)
                && code.length() == authCodeInput.getInputSize());
    }

    /**
     * Throws the given Throwable unwrapped. The cast to T lets a checked exception leave methods
     * that declare none, and the return type lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onResumeDelayed invoke Activity.onResume on the instance.
     */
    private void superOnResume() {
        super.onResume();
    }

}
