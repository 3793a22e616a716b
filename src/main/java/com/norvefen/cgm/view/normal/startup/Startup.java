/*
 * Decides where the app goes at launch: it routes an already logged-in user, falls back to the
 * account login screen, or completes a one-key phone login. onCreate registers this activity as
 * the JManager verification listener and builds the view models. The StartupViewModel result then
 * chooses between the consent, app init and JVerification steps and the device-logged-in dialog.
 * LiveData observers on LoginViewModel pass login-info and one-key-login outcomes to the routing
 * methods. Every call to CGMApplication.startInit here runs only after the stored privacy flag is
 * found true or the user accepts the agreement.
 */
package com.norvefen.cgm.view.normal.startup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.LogMask;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.remote.response.account.OneKeyLoginResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityStartUpBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.JManager;
import com.norvefen.cgm.utils.JVerificationManager;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.guide.PrivacyStatementAndUserAgreementDialog;
import com.norvefen.cgm.view.normal.login.FixInfo;
import com.norvefen.cgm.view.normal.login.Login;
import com.norvefen.cgm.view.normal.route.DeviceRouter;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.LoginViewModel;
import com.norvefen.cgm.vm.StartupViewModel;

import org.json.JSONObject;

public class Startup extends ToolbarActivity implements JVerificationManager.OnVerificationListener {
    private static final String TAG = "Startup";

    public ActivityStartUpBinding binding;

    //一键登录
    public LoginViewModel loginViewModel;
    public StartupViewModel startupViewModel;
    public JManager jManager;


    /*
    * 同意隐私说明和用户协议并初始化
    * */
    public final void agreePrivacyAndInit() {
        //设置同意条款
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);

        // Consent is saved first so a later launch takes the already-agreed branch in
        // initViewModel. Then the device ID, app init and JVerification run, in that order.
        initSingleDeviceId();

        CGMApplication.getInstance().startInit();

        initJVerification2();
    }

    /*
    * 只初始化JVerification
    * */
    public final void initJVerification2() {
        // The init outcome is ignored: success or failure, the callback goes on to
        // loginViewModel.isLogin().
        jManager.initJVerification(this, new InitJVerificationCallBack() {
            @Override
            public void result(boolean success, String msg) {
                loginViewModel.isLogin();
            }
        });
    }

    public final void dismissVerificationDialog() {
        Logger.i(TAG, "dismissVerificationDialog");
        jManager.dismissVerificationDialog();
    }

    public final void initSingleDeviceId() {
        PreferenceSource.initSingleDevcieId();//初始化一下singleDevcieId
        Logger.i(TAG, "sp getSingleDeviceId = " + PreferenceSource.getSingleDeviceId());
    }

    /*
    * 一键登录
    * */
    public final void oneKeyLogin(String token, String phone, boolean isLogoutOldDevice) {
        // Token and phone are masked before logging. The JVerification success path sends a token
        // with an empty phone. The re-login retry sends an empty token, a phone and
        // isLogoutOldDevice true.
        Logger.i(TAG, "OneKeyLogin_login " +
                " token = [" + LogMask.token(token) + "] " +
                "  phone = " + LogMask.phone(phone) +
                "  isLogoutOldDevice = " + isLogoutOldDevice);
        loginViewModel.oneKeyLogin(token, phone, isLogoutOldDevice);
    }

    /*
    * 主动切换为账号登录
    * */
    public final void switchToLogin() {
        // The true argument separates this user-chosen switch from navigateToLoginDelayed, which
        // uses the one-argument start.
        Login.start(this, true);
        dismissVerificationDialog();
        finish();
    }

    public final void navigateToLoginDelayed() {
        // The delay is 1000 ms, after which Login opens and this screen finishes.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Login.start(Startup.this);
                finish();
            }
        }, 1000);
    }

    public final void routeAfterLogin(Setting settings) {
        Logger.i(TAG, "已经登录不需要跳一键界面");
        // A null settings value routes with care mode off. This route passes true as its last
        // argument, while the one-key success route passes false.
        DeviceRouter.route(this, settings != null && settings.isOpenCareMode(), true);
    }

    public final void onSettingLoadFailed() {
        navigateToLoginDelayed();
    }

    public final void onOneKeyLoginFailed(Ret<OneKeyLoginResp> ret) {
        Logger.i(TAG, "OneKeyLoginFail error data = " + ret.errordata + " msg = " + ret.msg);
        TrackingUtil.onEvent(this, "一键登录失败");
        // A non-empty errordata selects the re-login dialog, which can retry while logging out the
        // old device. An empty one shows msg and switches to account login.
        if (!TextUtils.isEmpty(ret.errordata)) {
            showReLoginDialog(ret);
        } else {
            showMessage(ret.msg);
            switchToLogin();
        }
    }

    public final void onOneKeyLoginSuccess(OneKeyLoginResp resp) {
        Logger.i(TAG, "login success = " + resp);
        TrackingUtil.onEvent(this, "一键登录成功");
        // User state and IoT reconnection are reset before any routing, whether or not resp is
        // null.
        CGMController.getInstance(this).initUser();
        IotConnectUtil.getInstance().onLoginSuccessResetAndReconnect();
        // A null response is handled like a new account: both go to FixInfo and finish this
        // activity.
        if (null != resp) {
            if (resp.isNew) {
                FixInfo.start(this);
                finish();
            } else {
                // Care mode is on only when enableCareMode equals the string "1"; for example "0"
                // or null routes with care mode off. Only this existing-account branch resets the
                // two warning timestamps to 0.
                DeviceRouter.route(this, !TextUtils.isEmpty(resp.enableCareMode) && resp.enableCareMode.equals(String.valueOf(1)), false);
                PreferenceSource.set_last_warm_hypoglycemia_time(0L);
                PreferenceSource.set_last_warm_hyperglycemia_time(0L);
            }
        } else {
            FixInfo.start(this);
            finish();
        }
        //log打印
        Logger.i(TAG, "设置同意权限");

        // Consent is stored again after every successful one-key login, whichever branch routed.
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);

        dismissVerificationDialog();
    }

    public final void showPrivacyConfirmDialog() {
        // Exit finishes every activity through NorvefenActivityManager. Confirm accepts and runs the
        // full init.
        CommonDialog.showDialog("",
                getString(R.string.privacy_statement_user_agreement_confirm_tip),
                getString(R.string.exit),
                getString(R.string.agree_and_continue),
                1,
                new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doCancel() {
                        NorvefenActivityManager.finishAll();
                    }

                    @Override
                    public void doConfirm() {
                        agreePrivacyAndInit();
                    }
                });
    }

    public final void showDeviceLoggedInDialog(String msg) {
        CommonDialog.showDialog("设备已登录", msg, false, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // Confirm re-initializes JVerification and force-logs out once its callback fires,
                // ignoring the code and message; cancel does nothing.
                jManager.initJVerification(Startup.this, (code, message) -> {
                    forceLogout();
                });
            }

            private void forceLogout() {
                LogoutUtil.forceLogout(Startup.this);
            }

            @Override
            public void doCancel() {

            }
        });
    }

    public final void showPrivacyAgreementThenInit() {
        showPrivacyAgreement(() -> {
            agreePrivacyAndInit();
        });
    }

    public final void showPrivacyAgreement(Runnable agreed) {
        // Disagreeing never runs agreed. It opens the exit-or-agree confirmation instead, whose
        // confirm runs agreePrivacyAndInit rather than the caller's runnable.
        PrivacyStatementAndUserAgreementDialog.show(getSupportFragmentManager(), new PrivacyStatementAndUserAgreementDialog.OnButtonClickListener() {
            @Override
            public void onAgreeButtonClick() {
                agreed.run();
            }

            @Override
            public void onDisagreeButtonClick() {
                showPrivacyConfirmDialog();
            }
        });
    }

    public final void showReLoginDialog(Ret<OneKeyLoginResp> ret) {
        // Shown on the current top activity. Confirm retries one-key login with no token, the
        // phone from ret.data and old-device logout, so ret.data must be non-null on that path.
        // Cancel switches to account login.
        DialogUtil.showReLoginDialog(NorvefenActivityManager.getTopActivity(),
                ret.errordata,
                (confirm) -> oneKeyLogin("", ret.data.phone, true),
                (cancel) -> switchToLogin());
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityStartUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getZoneInfos();

        // A successful login-info result carries the Setting used for care mode; any failure falls
        // back to Login after the one-second delay.
        loginViewModel.getLoginInfo().observe(this, ret -> {
            if (ret.success) {
                routeAfterLogin(ret.data);
            } else {
                onSettingLoadFailed();
            }
        });
        loginViewModel.getOneKeyLoginResult().observe(this, ret -> {
            if (ret.success) {
                onOneKeyLoginSuccess(ret.data);
            } else {
                onOneKeyLoginFailed(ret);
            }
        });

        startupViewModel = new ViewModelProvider(this).get(StartupViewModel.class);
        // Both branches first make sure consent exists, then initialize the device ID and the app.
        // After that, success shows the device-logged-in dialog with ret.data as its text, and
        // failure goes on to JVerification.
        startupViewModel.getLastSingleDeviceIDResult().observe(this, ret -> {
            if (ret.success) {
                if (PreferenceSource.getPrivacyStatementAndUserAgreement()) {
                    initSingleDeviceId();
                    CGMApplication.getInstance().startInit();
                    showDeviceLoggedInDialog(ret.data);
                } else {
                    showPrivacyAgreement(() -> {
                        initSingleDeviceId();
                        CGMApplication.getInstance().startInit();
                        showDeviceLoggedInDialog(ret.data);
                    });
                }
            } else {
                if (PreferenceSource.getPrivacyStatementAndUserAgreement()) {
                    initSingleDeviceId();//初始化一下singleDeviceId
                    CGMApplication.getInstance().startInit();

                    initJVerification2();
                } else {
                    showPrivacyAgreementThenInit();
                }
            }
        });
        // Starts the startup check; the observers above are already attached, and the rest of this
        // screen follows from its result.
        startupViewModel.getLastSingleDeviceID();
    }

    @Override
    public void onChangePhone(Context context, View view) {
        Logger.d(TAG, "手动切换登录方式");
        switchToLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jManager = JManager.getInstance();
        // The listener is kept on the shared JManager singleton, which is why onDestroy checks
        // identity before clearing it.
        jManager.setOnVerificationListener(this);

        // PreferenceSource has to be initialized before initViewModel, whose observers read the
        // privacy flag.
        PreferenceSource.init(this);

        initViewModel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Login may already have set itself; only this screen's own listener is cleared.
        if (jManager.verificationManager.verificationListener == this) {
            jManager.setOnVerificationListener(null);
        }
        binding = null;
    }

    @Override
    public void onEvent(int cmd, String msg) {
        Logger.i(TAG, "onEvent code = " + cmd + " msg = " + msg);
    }

    @Override
    public void onVerificationResult(int code, String result, String message, JSONObject response) {
        // Only ONEKEY_LOGIN_SUCCESS passes result on as the token. Cancel closes this screen, and
        // any other code falls back to Login after one second. Both non-success cases dismiss the
        // verification dialog here, while success dismisses it after login completes.
        if (code == JVerificationManager.ONEKEY_LOGIN_SUCCESS) {
            oneKeyLogin(result, "", false);
        } else {
            if (code == JVerificationManager.ONEKEY_LOGIN_CANCEL) {
                this.finish();
            } else {
                navigateToLoginDelayed();
            }
            dismissVerificationDialog();
        }
    }
}
