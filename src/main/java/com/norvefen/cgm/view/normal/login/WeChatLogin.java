package com.norvefen.cgm.view.normal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.account.LoginResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityWechatLoginBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.route.DeviceRouter;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.WeChatLoginViewModel;

/**
 * Logs in with the WeChat authorization code of an account already bound to a phone number
 * (started by WXEntryActivity). Shows only a progress page; a new user goes on to FixInfo, an
 * existing one is routed like after an SMS login. An account signed in on another phone is asked
 * about first; any other failure shows the message and returns.
 */
public class WeChatLogin extends ToolbarActivity {

    public static void start(Activity activity, String appCode) {
        Intent intent = new Intent(activity, WeChatLogin.class);
        intent.putExtra("appCode", appCode);
        activity.startActivity(intent);
    }

    public ActivityWechatLoginBinding binding;

    public WeChatLoginViewModel viewModel;

    @Override
    public boolean showNavigation() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityWechatLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WeChatLoginViewModel.class);
        viewModel.getLoginResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                onLoginSuccess(ret.data);
            } else {
                TrackingUtil.onEvent(this, "微信登录失败");
                if (!TextUtils.isEmpty(ret.errordata)) {
                    // Signed in on another phone: that one is logged out only once the user agrees.
                    DialogUtil.showReLoginDialog(this, ret.errordata, () -> login(true), this::finish);
                    return;
                }
                if (!TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        login(false);
    }

    /** isLogoutOldDevice: whether the server may log out the account's other phone. */
    public final void login(boolean isLogoutOldDevice) {
        showProgressDialog(R.string.please_wait);
        viewModel.login(getIntent().getStringExtra("appCode"), isLogoutOldDevice);
    }

    /**
     * A new user, or a null response, completes the profile first. Care mode counts only when
     * enableCareMode is exactly "1".
     */
    public final void onLoginSuccess(LoginResp loginResp) {
        TrackingUtil.onEvent(this, "微信登录成功");
        CGMController.getInstance(this).initUser();
        IotConnectUtil.getInstance().onLoginSuccessResetAndReconnect();
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        if (loginResp == null || loginResp.isNew) {
            FixInfo.start(this);
            finish();
        } else {
            // DeviceRouter finishes this screen once Home is open.
            DeviceRouter.route(this, !TextUtils.isEmpty(loginResp.enableCareMode) && loginResp.enableCareMode.equals(String.valueOf(1)), false);
            PreferenceSource.set_last_warm_hypoglycemia_time(0);
            PreferenceSource.set_last_warm_hyperglycemia_time(0);
        }
    }
}
