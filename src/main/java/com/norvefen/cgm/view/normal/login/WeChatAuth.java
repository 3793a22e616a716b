/*
 * The screen collects the SMS code sent for the phone number, lets the user resend it, and turns a
 * press of Bind into a bind check followed by a login. The phone, country code, WeChat
 * authorization code and reLogin flag are read from the intent in initView and shared by every
 * later step. Each click passes through SystemClickAspect before dispatchClick runs, and
 * dispatchClick starts a view-model request. The three observers in initViewModel handle the
 * results, and every failure path enables the button again that dispatchClick disabled.
 */
package com.norvefen.cgm.view.normal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityWechatAuthBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.view.normal.route.DeviceRouter;
import com.norvefen.cgm.view.normal.tip.Tip;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.WeChatAuthViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Second step of binding a phone number to a WeChat account (after BindWeChat sent the SMS code).
 * The user types the code; bind first checks that the number is not bound to another WeChat,
 * then logs in with the number, the code and the WeChat authorization code.
 */
public class WeChatAuth extends ToolbarActivity implements View.OnClickListener {

    /**
     * Describes the execution of onClick. It is built once when the class initializes, and each
     * click builds its join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // This runs in the static initializer, so the static part exists before any click can
        // happen.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WeChatAuth.java", WeChatAuth.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.WeChatAuth", "android.view.View",
                        "view", "", "void"), 150);
    }

    /**
     * code is the WeChat authorization code; reLogin logs out another device that is logged in.
     */
    public static void start(Activity activity, String phone, String countryCode, String code, boolean reLogin) {
        // initView reads these extras back under the same keys, so a key renamed here must also be
        // renamed there.
        Intent intent = new Intent(activity, WeChatAuth.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
        intent.putExtra("reLogin", reLogin);
        activity.startActivity(intent);
    }

    public ActivityWechatAuthBinding binding;

    public WeChatAuthViewModel viewModel;

    public String phone;
    public String countryCode;
    public String code;
    public boolean reLogin;

    @Override
    public void initView() {
        super.initView();
        binding = ActivityWechatAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        countryCode = intent.getStringExtra("countryCode");
        code = intent.getStringExtra("code");
        reLogin = intent.getBooleanExtra("reLogin", false);
        // The display adds a space that getAccount leaves out: phone "5551234" with country code
        // "+1" is shown as "+1 5551234", but the account is "+15551234".
        binding.textviewPhone.setText(phone != null && phone.matches("[1]\\d{10}") ? phone : countryCode + " " + phone);

        binding.textviewBind.setEnabled(false);
        binding.textviewBind.setOnClickListener(this);
        binding.authcodeinputview.setOnInputFinishListener(authCode -> {
            // Bind is enabled only when the typed code fills the input view, for example 6
            // characters in a 6-character input view.
            boolean enable = !TextUtils.isEmpty(authCode) && authCode.length() == binding.authcodeinputview.getInputSize();
            binding.textviewBind.setEnabled(enable);
        });
        binding.authcodebutton.setOnClickListener(this);
        // When the countdown ends, the button offers to resend the code.
        binding.authcodebutton.setCountDownListener(() -> binding.authcodebutton.setText(R.string.resend_auth_code));
        // BindWeChat has just sent the code.
        startCountDown();
    }

    public final void startCountDown() {
        // 60 * 1000 ms is a 60-second countdown.
        binding.authcodebutton.setTime(60 * 1000);
        binding.authcodebutton.startCountDown();
        // Clearing the input and moving the cursor to the start means a resent code is always
        // typed into an empty field.
        binding.authcodeinputview.clear();
        binding.authcodeinputview.setSelection(0);
    }

    /**
     * The account is the bare number for an 11-digit number starting with 1, otherwise the
     * country code and the number.
     */
    public final String getAccount() {
        return phone.matches("[1]\\d{10}") ? phone : countryCode + phone;
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WeChatAuthViewModel.class);
        viewModel.getAuthCodeResult().observe(this, ret -> {
            if (ret.success) {
                VerifyResponse response = ret.data;
                // When the server asks for the behavior check, the countdown waits for the picture
                // check and starts only in onVerifySuccess.
                if (response != null && response.IsJumpToBehaviorVefication) {
                    showPictureVerify();
                } else {
                    startCountDown();
                }
            } else {
                Tip.start(this, ret.msg);
                binding.authcodebutton.setText(R.string.resend_auth_code);
                // dispatchClick made the resend button unclickable, so a failed send has to make
                // it clickable again or the user could never retry.
                binding.authcodebutton.setClickable(true);
            }
        });
        // A number already bound to another WeChat account cannot be bound again.
        viewModel.getWechatBindResult().observe(this, ret -> {
            // Every branch except the last enables Bind again, because dispatchClick disabled it
            // before calling checkBindInfo.
            if (!ret.success) {
                binding.textviewBind.setEnabled(true);
                showMessage(ret.msg);
            } else if (ret.data != null && ret.data.isBound()) {
                binding.textviewBind.setEnabled(true);
                DialogUtil.showWeChatBindFailDialog(getSupportFragmentManager(), phone);
            } else if (ret.data != null && ret.data.isInValid()) {
                binding.textviewBind.setEnabled(true);
                showMessage(ret.data.ErrorMsg);
            } else {
                // Login gets the account in its getAccount form, the typed SMS code, the WeChat
                // code from the intent and the reLogin flag.
                viewModel.login(getAccount(), binding.authcodeinputview.getAuthCode(), code, countryCode, reLogin);
            }
        });
        viewModel.getLoginResult().observe(this, ret -> {
            if (ret.success) {
                onLoginSuccess(ret.data);
            } else {
                onLoginFailed(ret);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity is both this and the target of the join point, and the clicked view is
            // its only argument.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order must match the indices WeChatAuth$DispatchClickClosure reads: the
            // activity, then the view, then the join point.
            Object[] state = {this, v, point};
            // The aspect decides whether the click goes ahead; if it does, the closure calls
            // dispatchClick with this state.
            aspect.aroundSystemClick(new WeChatAuth$DispatchClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the aspect leave onClick as it is, without
            // wrapping, even though onClick declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Each button is disabled until its result arrives.
     */
    public static final void dispatchClick(WeChatAuth auth, View v, JoinPoint point) {
        int id = v.getId();
        // Clicks on views with any other id do nothing.
        if (id == R.id.textview_bind) {
            auth.binding.textviewBind.setEnabled(false);
            // The bind check gets the raw phone and the country code separately, not the
            // getAccount form.
            auth.viewModel.checkBindInfo(auth.phone, auth.countryCode);
        } else if (id == R.id.authcodebutton) {
            auth.binding.authcodebutton.setClickable(false);
            auth.viewModel.sendAuthCode(auth.getAccount(), auth.countryCode);
        }
    }

    public final void showPictureVerify() {
        DialogUtil.showPictureVerifyDialog(getSupportFragmentManager(), getAccount(), countryCode,
                new PictureVerifyDialog.OnPictureVerifyListener() {
                    @Override
                    public void onVerifyFail(String message) {
                        // An empty failure message shows nothing, but the resend button is made
                        // clickable again in either case.
                        if (!TextUtils.isEmpty(message)) {
                            showMessage(message);
                        }
                        binding.authcodebutton.setClickable(true);
                    }

                    @Override
                    public void onVerifySuccess() {
                        // A passed picture check starts the same 60-second countdown and clears
                        // the code input.
                        startCountDown();
                    }
                });
    }

    /**
     * Same routing as the SMS login: a new user (or a null response) completes the profile.
     */
    public final void onLoginSuccess(LoginResp loginResp) {
        TrackingUtil.onEvent(this, "微信绑定手机号登录成功");
        CGMController.getInstance(this).initUser();
        IotConnectUtil.getInstance().onLoginSuccessResetAndReconnect();
        if (loginResp == null || loginResp.isNew) {
            FixInfo.start(this);
            finish();
        } else {
            // Care mode is on only when enableCareMode is exactly "1"; "0", "2" or an empty value
            // all give false.
            DeviceRouter.route(this, !TextUtils.isEmpty(loginResp.enableCareMode) && loginResp.enableCareMode.equals(String.valueOf(1)), false);
            // Both stored warning times are reset to 0 only on the existing-user path, not when
            // the user goes on to FixInfo.
            PreferenceSource.set_last_warm_hypoglycemia_time(0);
            PreferenceSource.set_last_warm_hyperglycemia_time(0);
        }
    }

    public final void onLoginFailed(Ret ret) {
        // errordata takes precedence and is shown through Tip in the relogin text. Otherwise msg
        // is shown. If both are empty nothing is shown, but Bind is still enabled again.
        if (!TextUtils.isEmpty(ret.errordata)) {
            Tip.start(this, getString(R.string.relogin_format, ret.errordata));
        } else if (!TextUtils.isEmpty(ret.msg)) {
            showMessage(ret.msg);
        }
        binding.textviewBind.setEnabled(true);
    }

    /**
     * The throw never returns. Declaring a RuntimeException return lets the caller write "throw
     * rethrow$(...)", which ends the catch block without declaring a checked Throwable.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
