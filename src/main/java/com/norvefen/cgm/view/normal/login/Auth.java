/*
 * Verifies a phone login with an SMS code. start packs the phone, country code, countdown time and
 * relogin flag into the intent; initView reads them back, shows the number and starts the resend
 * countdown. initViewModel routes the view model's code-send and login results to the handlers
 * below. Clicks and onResume pass through AspectJ around advice, each using a join point built
 * from the static parts that ajc$preClinit made. The closure handed to the advice calls the static
 * body: dispatchClick for clicks, or handleResume and then resumeAndFocusInput. The login and
 * resend buttons are disabled while a request is pending, and failure handlers re-enable them.
 */
package com.norvefen.cgm.view.normal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityAuthBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.view.normal.route.DeviceRouter;
import com.norvefen.cgm.view.normal.tip.Tip;
import com.norvefen.cgm.view.widget.AuthCodeButton;
import com.norvefen.cgm.view.widget.AutoAuthCodeInputView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.LoginViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Auth extends ToolbarActivity implements View.OnClickListener {

    /**
     * Static parts for the onResume and onClick execution join points. They stay null until the
     * static initializer runs ajc$preClinit, which happens before any instance exists.
     */
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    /**
     * Describes onResume, with no parameters, and onClick, with one View named view, as void
     * method-execution join points. Factory.makeJP later pairs these static parts with the live
     * instance and its arguments.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("Auth.java", Auth.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.login.Auth", "", "", "", "void"),
                101);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.Auth", "android.view.View",
                "view", "", "void"), 133);
    }

    /**
     * Each extra key here must match the key initView reads back; relogin defaults to false there
     * when absent.
     */
    public static void start(Context context, String phone, String countryCode, long time, boolean reloginAccount) {
        Intent intent = new Intent(context, Auth.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("time", time);
        intent.putExtra("relogin", reloginAccount);
        context.startActivity(intent);
    }

    /**
     * Set in initView and cleared in onDestroy after super.onDestroy, so it is only valid between
     * those calls.
     */
    public ActivityAuthBinding binding;

    public TextView phoneText;

    public TextView loginButton;

    public AutoAuthCodeInputView authCodeInput;

    public AuthCodeButton authCodeButton;

    /* After receiving authcode successfully , count down authCodeButton*/
    public final void startCountDown(){
        // Counts down the time extra that initView set, 60000 ms when it is missing.
        authCodeButton.startCountDown();
        // Each new code starts from an empty input with the cursor at the first cell.
        authCodeInput.clear();
        authCodeInput.setSelection(0);
    }

    public LoginViewModel viewModel;

    public String phone;
    public String countryCode;
    public boolean relogin;

    @Override
    public void initView() {
        binding = ActivityAuthBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        phoneText = binding.textviewPhone;
        loginButton = binding.textviewLogin;
        authCodeInput = binding.authcodeinputview;
        authCodeButton = binding.authcodebutton;

        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            countryCode = intent.getStringExtra("countryCode");
            long time = intent.getLongExtra("time", 60 * 1000);
            relogin = intent.getBooleanExtra("relogin", false);
            // An 11-digit number starting with 1, such as 12345678901, is shown as is. Any other
            // number is prefixed by the country code and a space, so "44" and "7700900" show as
            // "44 7700900". matches is called on phone, so the phone extra has to be present.
            phoneText.setText(phone.matches("[1]\\d{10}") ? phone : countryCode + " " + phone);
            authCodeButton.setTime(time);
        }
        loginButton.setOnClickListener(this);
        authCodeInput.setOnInputFinishListener(authCode -> {
            // Login is enabled only when the code fills every cell. With an input size of 6, a
            // 5-character code leaves the button disabled.
            boolean enable = !TextUtils.isEmpty(authCode) && authCode.length() == authCodeInput.getInputSize();
            loginButton.setEnabled(enable);
        });
        //resend
        authCodeButton.setOnClickListener(this);
        authCodeButton.setCountDownListener(new AuthCodeButton.CountDownListener() {
            @Override
            public void onCountDownFinish() {
                // Offers a resend once the countdown ends; this listener only changes the text.
                authCodeButton.setText(R.string.resend_auth_code);
            }
        });

        // Starts the countdown on entry, before any resend click.
        startCountDown();
    }

    public final void initViewModel() {
        // Both observers below use this activity as their lifecycle owner, so they stop with it.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.getAuthCodeResult().observe(this, authCodeResult -> {
            // Success leads to either the picture check or a new countdown, as
            // handleVerifyResponse decides. Failure shows the message and re-enables resend.
            if (authCodeResult.success) {
                handleVerifyResponse(authCodeResult.data);
            } else {
                onAuthCodeFailed(authCodeResult.msg);
            }
        });
        // On success, data is a LoginResp and may be null. onLoginSuccess handles the null
        // case.
        viewModel.getLoginResult().observe(this, loginResult -> {
            if (loginResult.success) {
                onLoginSuccess(loginResult.data);
            } else {
                onLoginFailed(loginResult);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the observers are registered on a created activity.
        initViewModel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reopens Login with the phone number received from the intent.
        Login.start(this, phone);
    }

    // Click handling runs through the system click aspect
    @Override
    public void onClick(View v) {
        try {
            // Pairs the onClick static part with this instance and the clicked view. The system
            // click advice decides whether the closure, and so dispatchClick, runs.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new Auth$DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Lets any Throwable from the advice leave onClick unchanged, even though onClick
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static body of onClick that the closure calls; point is unused. Views other than the login
     * and resend buttons fall through with no effect.
     */
    public static final void dispatchClick(Auth auth, View v, JoinPoint point) {
        int code = v.getId();
        if (code == R.id.textview_login) {
            // Stays disabled until onLoginFailed re-enables it, so a second tap cannot send
            // another request while the first is pending.
            auth.loginButton.setEnabled(false);
            // The account is the bare number for 12345678901. Otherwise the country code is joined
            // without a space, so "44" and "7700900" give "447700900", unlike the spaced text in
            // phoneText.
            String account = auth.phone.matches("[1]\\d{10}") ? auth.phone : auth.countryCode + auth.phone;
            String authCode = auth.authCodeInput.getAuthCode();
            auth.viewModel.login(account, authCode,auth.countryCode,auth.relogin);
        } else if (code == R.id.authcodebutton) {
            // Clickable is set back to true in onAuthCodeFailed, onVerifyFail or when the countdown ends.
            auth.authCodeButton.setClickable(false);
            String account = auth.phone.matches("[1]\\d{10}") ? auth.phone : auth.countryCode + auth.phone;
            // The result arrives through getAuthCodeResult and reaches handleVerifyResponse or
            // onAuthCodeFailed.
            auth.viewModel.sendAuthCode(account,auth.countryCode);
        }
    }

    /**
     * Handles a failed code request: logs a tracking event, shows msg in a Tip and makes the
     * resend button usable again.
     */
    public final void onAuthCodeFailed(String msg) {
        TrackingUtil.onEvent(Auth.this, "验证码登录失败");

        Tip.start(this, msg);

        //Allow to Resend
        authCodeButton.setText(R.string.resend_auth_code);
        authCodeButton.setClickable(true);
    }

    public final void onLoginSuccess(LoginResp loginResp) {
        // User setup and the IoT reset and reconnect run first, whatever the response holds.
        CGMController.getInstance(Auth.this).initUser();
        IotConnectUtil.getInstance().onLoginSuccessResetAndReconnect();

        // A null response and a new user both open FixInfo and finish this screen. An existing
        // user is routed by DeviceRouter, and set_last_warm_hypoglycemia_time and its
        // hyperglycemia pair are reset to 0.
        if (loginResp!=null && loginResp.isNew) {
            TrackingUtil.onEvent(Auth.this, "验证码登录成功");
            FixInfo.start(Auth.this);
            finish();
        }else if(loginResp!=null && loginResp.isNew==false){
            TrackingUtil.onEvent(Auth.this, "验证码登录成功");
            // Care mode is passed as true only when enableCareMode is the string "1"; null, empty
            // or any other value passes false.
            DeviceRouter.route(Auth.this,!TextUtils.isEmpty(loginResp.enableCareMode)&&loginResp.enableCareMode.equals(String.valueOf(1)) ,false);
            PreferenceSource.set_last_warm_hypoglycemia_time(0);
            PreferenceSource.set_last_warm_hyperglycemia_time(0);
        }else{
            TrackingUtil.onEvent(Auth.this, "验证码登录成功");
            FixInfo.start(Auth.this);
            finish();
        }
    }

    public final void onLoginFailed(Ret ret) {
        TrackingUtil.onEvent(Auth.this, "验证码登录失败");

        // errordata wins over msg: it is formatted into relogin_format and shown in a Tip.
        // Otherwise a non-empty msg is shown, and with both empty nothing is shown. The button is
        // re-enabled in every case.
        String errorData = ret.errordata;
        if (!TextUtils.isEmpty(errorData)) {
            String format = getString(R.string.relogin_format, errorData);
            Tip.start(this, format);
        } else if (!TextUtils.isEmpty(ret.msg)) {
            showMessage(ret.msg);
        }

        //Allow to login again
        loginButton.setEnabled(true);
    }

    public final void handleVerifyResponse(VerifyResponse response) {
        // When IsJumpToBehaviorVefication is set, the countdown waits for the picture dialog's
        // onVerifySuccess; otherwise it starts now.
        if (response.IsJumpToBehaviorVefication) {
            showPictureVerify();
        } else {
            startCountDown();
        }
    }

    /**
     * Does nothing for a null view. The two focusable flags come first so that requestFocus can
     * succeed before showSoftInput. The window mode also keeps the keyboard visible whenever this
     * window gets input focus.
     */
    public final void showSoftInput2(EditText editText) {
        if (editText!=null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText,0);
        }
    }

    public final void showPictureVerify() {
        // Passes the displayed phone text, which may contain the country code and a space, along
        // with the country code itself.
        DialogUtil.showPictureVerifyDialog(
                getSupportFragmentManager(),
                phoneText.getText().toString(),
                countryCode,
                new PictureVerifyDialog.OnPictureVerifyListener() {
                    @Override
                    public void onVerifyFail(String message) {
                        TrackingUtil.onEvent(Auth.this, "验证码登录失败");
                        if (!TextUtils.isEmpty(message)) {
                            showMessage(message);
                        }
                        // Re-enables resend after a failed picture check; onVerifySuccess starts
                        // the countdown instead.
                        authCodeButton.setClickable(true);
                    }

                    @Override
                    public void onVerifySuccess() {
                        Auth.this.startCountDown();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding after super.onDestroy; the view fields set in initView still refer to
        // the views.
        binding = null;
    }

    // Resume runs through the system click aspect, then the single click aspect
    @Override
    public void onResume() {
        try {
            // Builds the resume join point with this instance as both this and target; there are
            // no arguments.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new Auth$HandleResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Second layer of onResume: inside the system click advice, wraps the resume body in the
     * single click advice. Any Throwable it throws surfaces through rethrow$ in onResume.
     */
    public static final void handleResume(Auth auth, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {auth, point};
        aspect.aroundSingleClick(new Auth$ResumeFocusClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void resumeAndFocusInput(Auth auth, JoinPoint point) {
        // Calls the superclass onResume first, so focus on the first auth code cell and the
        // keyboard are only requested on a resumed activity.
        auth.super$onResume();
        auth.showSoftInput2(auth.authCodeInput.getEditTextAt(0));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard that was shown on resume once the screen is no longer visible.
        hideKeyboardForCurrentFocus();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so a
        // checked throwable escapes undeclared. The return type lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Lets the static resumeAndFocusInput reach the superclass onResume, which a static method
     * cannot call through super.
     */
    private void super$onResume() {
        super.onResume();
    }
}
