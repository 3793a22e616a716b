/*
 * Runs the sign-in screen: it collects a phone number and agreement consent, then sends a
 * verification code and moves to Auth, starts one-key login through JManager's verification
 * dialog, or starts the WeChat flow. LoginViewModel makes the requests. initViewModel observes
 * their results and hands each to an onX handler, which routes on to Home, FixInfo, DeviceRouter
 * or Auth and often finishes this screen. Clicks and onResume do not run their logic directly:
 * each builds an AspectJ JoinPoint and hands a closure to SystemClickAspect, which decides whether
 * the static xBody method runs. jManager must be set in onCreate before initViewModel, because
 * several result paths read it.
 */
package com.norvefen.cgm.view.normal.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.account.OneKeyLoginResp;
import com.norvefen.cgm.data.model.remote.response.verify.VerifyResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityLoginBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.JManager;
import com.norvefen.cgm.utils.JVerificationManager;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.dialog.ConfirmLoginDialog;
import com.norvefen.cgm.view.normal.dialog.PictureVerifyDialog;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.route.DeviceRouter;
import com.norvefen.cgm.view.widget.PhoneInputView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.LoginViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * Also serves as the click listener for all five buttons and as JManager's verification listener,
 * which is registered in onCreate.
 */
public class Login extends ToolbarActivity implements View.OnClickListener, JVerificationManager.OnVerificationListener {

    // onResume 的切入点
    public static JoinPoint.StaticPart ajc$tjp_0;
    // onClick 的切入点
    public static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Created in initViewModel; every login and code request goes through it.
     */
    public LoginViewModel viewModel;

    public TextView getAuthCodeButton;// 获取验证码按钮
    public PhoneInputView phoneInputView;// 输入手机号
    public CheckBox agreeCheckBox;// 同意用户协议
    public TextView userAgreementView;// 用户协议
    public TextView privacyPolicyView;// 隐私政策
    public ImageView wechatLoginView;// 微信登录
    public VideoView videoView;// 背景video

    public TextView oneKeyLoginView;// APP本机号码一键登录按钮

    /**
     * The shared JManager instance. It is set in onCreate and used for one-key availability checks
     * and for the verification dialog.
     */
    public JManager jManager;

    /**
     * The number passed in the "phone" extra, which is also put into phoneInputView.
     */
    public String phone;

    /**
     * The latest stored user delivered by viewModel.getUser(). While it is null, a code is sent
     * without the number-change confirmation.
     */
    public User user;

    /**
     * Passed unchanged to Auth.start; 60000 ms is 60 seconds.
     */
    public long countdownMillis = 60000;

    static {
        ajc$preClinit();
    }

    /**
     * These static accessors let the separate listener classes reach Login's members; for example,
     * AgreementConfirmListener uses accessAgreeCheckBox and accessCheckPhoneAndSendAuthCode.
     */
    public static PhoneInputView accessPhoneInputView(Login login) {
        return login.phoneInputView;
    }

    public static TextView accessGetAuthCodeButton(Login login) {
        return login.getAuthCodeButton;
    }

    public static VideoView accessVideoView(Login login) {
        return login.videoView;
    }

    public static void accessGoToAuth(Login login, boolean resetPassword) {
        login.goToAuth(resetPassword);
    }

    public static CheckBox accessAgreeCheckBox(Login login) {
        return login.agreeCheckBox;
    }

    public static void accessCheckPhoneAndSendAuthCode(Login login) {
        login.checkPhoneAndSendAuthCode();
    }

    public static void accessSendAuthCode(Login login) {
        login.sendAuthCode();
    }

    public static LoginViewModel accessViewModel(Login login) {
        return login.viewModel;
    }

    /**
     * Run by the static initializer, so both join-point static parts exist before onResume or
     * onClick can build a JoinPoint.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("Login.java", Login.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.login.Login", "", "", "", "void"),
                92);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.Login", "android.view.View",
                "view", "", "void"), 314);
    }

    /**
     * A true "oneKey" extra makes autoOneKeyLogin skip the automatic one-key attempt.
     */
    public static void start(Context context, boolean textLogin) {
        Intent intent = new Intent(context, Login.class);
        intent.putExtra("oneKey", textLogin);
        context.startActivity(intent);
    }

    /**
     * Prefills the number and, through "check", opens with the agreement box already ticked, which
     * initView reads.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, Login.class);
        intent.putExtra("phone", phone);
        intent.putExtra("check", true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, null, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context. A
     * non-empty message is shown on arrival, as a dialog when is_kick_logout is true, and that
     * flag also skips the login-state check.
     */
    public static void start(Context context, String message, boolean is_kick_logout) {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("message", message);
        }
        intent.putExtra("is_kick_logout", is_kick_logout);
        context.startActivity(intent);
    }

    /**
     * Passes the typed number, country code, countdown and reset flag to Auth, then finishes so
     * this screen leaves the back stack.
     */
    public final void goToAuth(boolean resetPassword) {
        Auth.start(this, phoneInputView.getPhone().toString(), phoneInputView.getCountryCode(), countdownMillis, resetPassword);
        finish();
    }

    /**
     * Called whenever the window gains focus, so both one-key views appear or hide if availability
     * changed while the screen was away.
     */
    public final void updateOneKeyLoginVisibility() {
        boolean isOneKeyLoginAvailable = isOneKeyLoginAvailable();
        binding.textviewOneKeyLogin.setVisibility(isOneKeyLoginAvailable ? View.VISIBLE : View.GONE);
        binding.viewOneKeyLogin.setVisibility(isOneKeyLoginAvailable ? View.VISIBLE : View.GONE);
    }

    public final void dismissVerificationDialog() {
        Logger.i("Login", "dismissVerificationDialog");
        jManager.dismissVerificationDialog();
    }

    /**
     * The button keeps the sending text until a handler such as onSendAuthCodeFail or
     * onAuthCodeVerifyResult puts get_auth_code back.
     */
    public final void sendAuthCode() {
        String phone = phoneInputView.getCountryCodePhone();
        String countryCode = phoneInputView.getCountryCode();
        getAuthCodeButton.setText(R.string.sending_auth_code);
        viewModel.sendAuthCode(phone, countryCode);
    }

    /**
     * Same as sendAuthCode, but it uses the view model's no-single-sign-on request; it is reached
     * from the re-login dialog confirm in onSendAuthCodeFail.
     */
    public final void sendAuthCodeNoSingleSignOn() {
        String phone = phoneInputView.getCountryCodePhone();
        String countryCode = phoneInputView.getCountryCode();
        getAuthCodeButton.setText(R.string.sending_auth_code);
        viewModel.sendAuthCodeNoSingleSignON(phone, countryCode);
    }

    /**
     * Both conditions must hold: the current environment supports verification, and the JManager
     * init succeeded.
     */
    public final boolean isOneKeyLoginAvailable() {
        return jManager.isVerifyEnable(this) && jManager.isVerifyInitSuccess();
    }

    /**
     * TextUtils.equals is null-safe. If a stored user's phone differs from the typed one, sending
     * waits for the confirm dialog, and cancel sends nothing. With no user, or with the same
     * number, the code is sent at once.
     */
    public final void checkPhoneAndSendAuthCode() {
        if (null != user) {
            String phone = phoneInputView.getCountryCodePhone();
            if (!TextUtils.equals(phone, user.phone)) {
                DialogUtil.showConfirmLoginDialog(getSupportFragmentManager(), user.getEncryptedPhone(), new ConfirmLoginDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendAuthCode();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                sendAuthCode();
            }
        } else {
            sendAuthCode();
        }
    }

    /**
     * 登录
     *
     * @param isLogoutOldDevice 当该手机号已在别的设备登录时，是否需要退出已登录设备使当前设备登录
     */
    public final void oneKeyLogin(String loginToken, String phone, boolean isLogoutOldDevice) {
        // LogMask keeps the raw token and phone out of the log.
        Logger.i("Login", "login  token = [" + LogMask.token(loginToken) + "]   phone = " + LogMask.phone(phone)
                + "  isLogoutOldDevice = " + isLogoutOldDevice);
        viewModel.oneKeyLogin(loginToken, phone, isLogoutOldDevice);
    }

    /**
     * There are three outcomes. If the app is not installed, a message is shown. If it is
     * installed and the agreement is ticked, login starts at once. Otherwise the verify dialog's
     * WeChatLoginListener records consent and then starts it.
     */
    public final void loginWithWeChat() {
        if (viewModel.isWeChatInstalled()) {
            if (agreeCheckBox.isChecked()) {
                viewModel.startWeChat();
            } else {
                DialogUtil.showVerifyLoginDialog(getSupportFragmentManager(), new WeChatLoginListener(this));
            }
        } else {
            showMessage("未安装微信");
        }
    }

    /**
     * Reached when isLogin reports an existing session; a null setting means care mode is off.
     */
    public final void onLoginInfoLoaded(Setting setting) {
        viewModel.getZoneInfos();
        boolean isCareEnable = null != setting && setting.isOpenCareMode();
        Home.start(this, isCareEnable);
        finish();
    }

    /**
     * Runs when no session exists. It tries one-key login automatically unless the screen was
     * opened with oneKey true.
     */
    public final void autoOneKeyLogin() {
        if (getIntent().getBooleanExtra("oneKey", false)) {
            Logger.i("Login", "从一键登录转过来的");
        } else {
            if (isOneKeyLoginAvailable()) {
                Logger.i("Login", "支持一键登录");
                startOneKeyLogin();
            } else {
                Logger.i("Login", "不支持一键登录");
            }
        }
    }

    /**
     * A non-empty errordata brings up a re-login dialog on the top activity. Its confirm repeats
     * the request for the response's phone with isLogoutOldDevice true. Otherwise msg is shown.
     */
    public final void onOneKeyLoginFail(Ret<OneKeyLoginResp> r) {
        Logger.i("Login", "login error" + r.errordata + "  msg = " + r.msg);
        TrackingUtil.onEvent(this, "一键登录失败");
        if (!TextUtils.isEmpty(r.errordata)) {
            showReLoginDialog(NorvefenActivityManager.getTopActivity(), r.errordata, () -> {
                oneKeyLogin("", r.data.phone, true);
            });
        } else {
            showMessage(r.msg);
        }
    }

    /**
     * Initialises the user and resets iot first, then routes. A null response or a new account
     * goes to FixInfo. An existing account goes to DeviceRouter, with care mode on only when
     * enableCareMode is "1", and both warning times are reset to 0.
     */
    public final void onOneKeyLoginSuccess(OneKeyLoginResp r) {
        Logger.i("Login", "login success = " + r);
        TrackingUtil.onEvent(this, "一键登录成功");
        CGMController.getInstance(this).initUser();
        // 重置并重连 iot
        IotConnectUtil.getInstance().onLoginSuccessResetAndReconnect();
        if (null != r) {
            if (r.isNew) {
                FixInfo.start(this);
            } else {
                DeviceRouter.route(this, !TextUtils.isEmpty(r.enableCareMode) && r.enableCareMode.equals(String.valueOf(1)), false);
                PreferenceSource.set_last_warm_hypoglycemia_time(0);
                PreferenceSource.set_last_warm_hyperglycemia_time(0);
            }
        } else {
            FixInfo.start(this);
        }
        Logger.i("Login", "设置同意权限");
        // A successful login counts as accepting the agreement and privacy statement.
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        dismissVerificationDialog();
        // Only the FixInfo branches finish this screen here; after DeviceRouter.route, this method
        // leaves it open.
        if (null == r || r.isNew) {
            finish();
        }
    }

    public final void onSendAuthCodeFail(Ret r) {
        // A non-empty errordata offers a re-login dialog that retries through
        // sendAuthCodeNoSingleSignOn. The button text is reset in both branches.
        if (!TextUtils.isEmpty(r.errordata)) {
            showReLoginDialog(this, r.errordata, () -> sendAuthCodeNoSingleSignOn());
        } else {
            showMessage(r.msg);
        }
        getAuthCodeButton.setText(R.string.get_auth_code);
    }

    public final void onAuthCodeVerifyResult(VerifyResponse data) {
        // The response may ask for a picture check first. The button is reset because Auth is not
        // reached until that dialog succeeds.
        if (data.IsJumpToBehaviorVefication) {
            getAuthCodeButton.setText(R.string.get_auth_code);
            showPictureVerifyDialog();
        } else {
            goToAuth(false);
        }
    }

    public final void startOneKeyLogin() {
        // An init failure is only logged, with no message. An unsupported environment is both
        // logged and shown to the user.
        if (jManager.isVerifyInitSuccess()) {
            if (jManager.isVerifyEnable(this)) {
                showVerificationDialog();
            } else {
                Logger.i("Login", "当前网络环境不支持认证");
                showMessage("当前网络环境不支持认证");
            }
        } else {
            Logger.i("Login", "极光认证SDK初始化失败");
        }
    }

    public final void showReLoginDialog(Context context, String message, Runnable confirmLogin) {
        DialogUtil.showReLoginDialog(context, message, confirmLogin);
    }

    public final void showVerificationDialog() {
        jManager.showVerificationDialog(this);
    }

    public final void showPictureVerifyDialog() {
        // A failure message is shown only when it is non-empty. Success moves on to Auth as a
        // normal, non-reset code login.
        DialogUtil.showPictureVerifyDialog(getSupportFragmentManager(), phoneInputView.getCountryCodePhone(), phoneInputView.getCountryCode(), new PictureVerifyDialog.OnPictureVerifyListener() {
            @Override
            public void onVerifyFail(String message) {
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                }
            }

            @Override
            public void onVerifySuccess() {
                goToAuth(false);
            }
        });
    }

    /**
     * Inflated in initView and cleared in onDestroy; updateOneKeyLoginVisibility reads it.
     */
    public ActivityLoginBinding binding;

    @Override
    public void initView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Clearing translucency, laying out under both bars and making them transparent lets the
        // background video fill the whole window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        getAuthCodeButton = binding.textviewGetAuthCode;
        phoneInputView = binding.phoneinputview;
        agreeCheckBox = binding.checkboxAgree;
        userAgreementView = binding.textviewUserAgreement;
        privacyPolicyView = binding.textviewPrivacyPolicy;
        wechatLoginView = binding.imageviewWechatLogin;
        oneKeyLoginView = binding.textviewOneKeyLogin;
        videoView = binding.videoView;

        Intent intent = getIntent();
        if (null != intent) {
            phone = intent.getStringExtra("phone");
            // The button is enabled only when a number was passed in; the text watcher below keeps
            // it in step with later typing.
            getAuthCodeButton.setEnabled(!TextUtils.isEmpty(phone));
            phoneInputView.setText(phone);
            String message = getIntent().getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                if (getIntent().getBooleanExtra("is_kick_logout", false)) {
                    // A kick-out message gets a dialog titled as already logged in on another
                    // device; other messages are shown briefly.
                    CommonDialog.showDialog("设备已登录", message, false, null);
                } else {
                    showMessage(message);
                }
            }
        }
        phoneInputView.setFragmentManager(getSupportFragmentManager());
        phoneInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isAvailable decides whether the typed number may be sent.
                getAuthCodeButton.setEnabled(phoneInputView.isAvailable());
            }
        });
        // All five views share this.onClick, which dispatches on the view id.
        getAuthCodeButton.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        wechatLoginView.setOnClickListener(this);
        oneKeyLoginView.setOnClickListener(this);

        // A raw-resource URI for the background video inside this package.
        String path = "android.resource://" + getPackageName() + "/2131886093";
        videoView.setVideoURI(Uri.parse(path));
        // 视频资源准备完毕时回调
        videoView.setOnPreparedListener(mp -> {
            // 根据视频宽高比例 以及控件宽高比例，对视频进行缩放以实现centerCrop效果
            float videoRatio = mp.getVideoWidth() * 1.0f / mp.getVideoHeight();
            float videoViewRatio = videoView.getWidth() * 1.0f / videoView.getHeight();
            // For example, a 16:9 video (1.78) in a 9:16 view (0.5625) gives a ratio of 3.16, so
            // the width is scaled by 3.16. A 0.5 video in a 1.0 view gives a ratio of 0.5, so the
            // height is scaled by 2.
            float ratio = videoRatio / videoViewRatio;
            if (ratio >= 1) {
                videoView.setScaleX(ratio);
            } else {
                videoView.setScaleY(1 / ratio);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion loops the background video.
                videoView.start();
            }
        });
        videoView.requestFocus();
        // Set before the listener is attached, so the initial value from "check" is not written to
        // preferences.
        agreeCheckBox.setChecked(getIntent().getBooleanExtra("check", false));
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every later toggle is stored as the agreement state.
            PreferenceSource.setPrivacyStatementAndUserAgreement(isChecked);
        });
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // 是否登录
        viewModel.getLoginInfo().observe(this, r -> {
            // Success means a saved session, so the screen goes straight on. Failure means sign-in
            // is needed, so one-key login may start automatically.
            if (r.success) {
                onLoginInfoLoaded(r.data);
            } else {
                autoOneKeyLogin();
            }
        });
        viewModel.getUser().observe(this, user -> {
            this.user = user;
        });
        // For auth-code results, success may still need a picture check, and failure may offer a
        // re-login.
        viewModel.getAuthCodeResult().observe(this, r -> {
            if (r.success) {
                onAuthCodeVerifyResult(r.data);
            } else {
                onSendAuthCodeFail(r);
            }
        });
        viewModel.getOneKeyLoginResult().observe(this, r -> {
            if (r.success) {
                onOneKeyLoginSuccess(r.data);
            } else {
                onOneKeyLoginFail(r);
            }
        });
        // Results of the retry from the re-login dialog: success opens Auth in reset mode.
        viewModel.getAuthCodeNoSingleSignONResult().observe(this, r -> {
            if (r.success) {
                goToAuth(true);
            } else {
                showMessage(r.msg);
                getAuthCodeButton.setText(R.string.get_auth_code);
            }
        });
        // Loads the stored user so checkPhoneAndSendAuthCode can compare numbers.
        viewModel.getLatestUser();
        if (!getIntent().getBooleanExtra("is_kick_logout", false)) {// 被踢下线时不检查登录状态
            viewModel.isLogin();
        }
    }

    // onClick 的实际逻辑，经 SystemClickAspect 织入后执行
    public static final void onClickBody(Login login, View v, JoinPoint point) {
        // Unmatched view ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.textview_get_auth_code: {
                // Without a ticked agreement, the confirm dialog's AgreementConfirmListener ticks
                // it and continues this same send path.
                if (login.agreeCheckBox.isChecked()) {
                    login.checkPhoneAndSendAuthCode();
                } else {
                    DialogUtil.showAgreementConfirmDialogDialog(login, new AgreementConfirmListener(login));
                    login.hideKeyboardForCurrentFocus();
                }
            }
            break;
            case R.id.textview_user_agreement: { //用户协议
                // Both documents open in CGMWebViewActivity with a title string resource.
                CGMWebViewActivity.start(login, "https://cms.example/cmsfront/#/article?UID=1b2d34f5044e48aaa42c72baeac9d166", R.string.software_licence);
            }
            break;
            case R.id.textview_privacy_policy: {//隐私政策
                CGMWebViewActivity.start(login, "https://cms.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", R.string.legal_notice_privacy);
            }
            break;
            case R.id.imageview_wechat_login: {//微信登录
                login.loginWithWeChat();
            }
            break;
            case R.id.textview_one_key_login: {//一键登录
                login.startOneKeyLogin();
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds the JoinPoint from ajc$tjp_1. Whether and when onClickBody runs is up to
            // SystemClickAspect.aroundSystemClick, via HandleClickClosure.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new HandleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // onResume 的实际逻辑，最内层执行
    public static final void onResumeBody(Login login, JoinPoint point) {
        // A static body cannot call super directly, so super$onResume forwards to the superclass
        // onResume; then playback restarts.
        login.super$onResume();
        login.videoView.start();
    }

    // onResume 经 SingleClickAspect 织入
    public static final void onResumeSingleClickBody(Login login, JoinPoint point) throws Throwable {
        // Second layer: SingleClickAspect decides whether ResumeVideoClosure runs onResumeBody.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {login, point};
        aspect.aroundSingleClick(new ResumeVideoClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            // onResume passes through two aspects. SystemClickAspect runs RunOnResumeClosure,
            // which calls onResumeSingleClickBody, and only after that can onResumeBody call
            // super.onResume.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new RunOnResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rechecked on each focus gain because one-key availability depends on the current
        // environment.
        if (hasFocus) {
            updateOneKeyLoginVisibility();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingUtil.onEvent(this, "进入注册页");
        // jManager and its listener must be set before initViewModel, whose result observers reach
        // isOneKeyLoginAvailable and startOneKeyLogin.
        jManager = JManager.getInstance();
        jManager.setOnVerificationListener(this);
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer Login may already have set itself; only this screen's own listener is cleared.
        if (jManager.verificationManager.verificationListener == this) {
            jManager.setOnVerificationListener(null);
        }
        // Releases the references to this screen's views.
        binding = null;
    }

    @Override
    public void onEvent(int eventCode, String message) {
        // Events are only logged.
        Logger.i("Login", "onEvent code = " + eventCode + " msg = " + message);
    }

    @Override
    public void onVerificationResult(int code, String token, String phone, JSONObject jObj) {
        // Success carries a login token, which is sent on with isLogoutOldDevice false; any other
        // code just closes the verification dialog.
        if (code == JVerificationManager.ONEKEY_LOGIN_SUCCESS) {
            // 获取 登录token 成功，可以直接 请求后台登录
            oneKeyLogin(token, "", false);
        } else {
            dismissVerificationDialog();
        }
    }

    @Override
    public void onChangePhone(Context activity, View customerView) {
        Logger.d("Login", "手动切换登录方式");
        // Choosing another login method closes the dialog and leaves the phone-entry form.
        dismissVerificationDialog();
    }

    /**
     * Throws the given Throwable unchanged. The unchecked cast is erased, so checked exceptions
     * from the aspects can leave methods that declare none, and the RuntimeException return type
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onResumeBody a way to reach the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
