/*
 * Second login screen, where the user enters the SMS code sent to a phone number and signs in. The
 * phone number and the remaining resend countdown arrive as intent extras set by start(). Going
 * back hands the remaining time to Login so the countdown carries over. Code requests and login
 * both go through LoginViewModel and are bound to the activity lifecycle with AutoDispose. A
 * successful login records the user, opens FixInfo for new accounts or Home otherwise, and
 * finishes this screen. Login is held back until the storage permissions are granted.
 */
package com.norvefen.cgm.view.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.bugly.Bugly;
import com.uber.autodispose.AutoDispose;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.remote.response.LoginResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityAuthBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.tip.Tip;
import com.norvefen.cgm.view.widget.AuthCodeButton;
import com.norvefen.cgm.view.widget.AuthCodeInputView;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.LoginViewModel;

import java.util.ArrayList;

public class Auth extends ToolbarActivity implements View.OnClickListener {


    private static final String TAG = "Auth";

    /**
     * Request code passed to the system app-settings screen that opens after a storage permission
     * is permanently denied.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    private TextView mTextViewPhone;
    private TextView mTextViewLogin;
    private AuthCodeInputView mAuthCodeInputView;
    private AuthCodeButton mAuthCodeButton;

    private LoginViewModel mLoginViewModel;

    private ActivityAuthBinding mBinding;

    /**
     * Only the view model is created here; mLoginViewModel is dereferenced only inside the input
     * and click callbacks registered in initView, which run on later user input.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    protected void initView() {
        mBinding = ActivityAuthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mTextViewPhone = mBinding.textviewPhone;
        mTextViewLogin = mBinding.textviewLogin;
        mAuthCodeInputView = mBinding.authcodeinputview;
        mAuthCodeButton = mBinding.authcodebutton;

        Intent intent = getIntent();
        if (intent != null) {
            String phone = intent.getStringExtra("phone");
            // A missing "time" extra defaults to 60 * 1000 = 60000 ms, the same full countdown
            // that a successful resend sets.
            long remain = intent.getLongExtra("time", 60 * 1000);
            mTextViewPhone.setText(phone);
            mAuthCodeButton.setTime(remain);
        }
        mTextViewLogin.setOnClickListener(this);
        // Login is enabled only when the entered code passes the view model's check, and this is
        // re-evaluated each time input finishes.
        mAuthCodeInputView.setOnInputFinishListener(authCode -> {
            boolean isValid = mLoginViewModel.checkAuthCode(mAuthCodeInputView.getAuthCode());
            mTextViewLogin.setEnabled(isValid);
        });
        mAuthCodeButton.setOnClickListener(this);
        // When the countdown expires, the typed code is wiped, the cursor returns to the first
        // cell and login is disabled until a new code is entered.
        mAuthCodeButton.setCountDownListener(new AuthCodeButton.CountDownListener() {

            @Override
            public void onCountDownFinish() {
                mAuthCodeInputView.clear();
                mAuthCodeInputView.setSelection(0);

                mAuthCodeButton.setText(R.string.resend_auth_code);
                mTextViewLogin.setEnabled(false);
            }
        });
        mAuthCodeButton.startCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the first input cell and opens the keyboard each time the screen returns to the
        // foreground; onStop hides it again.
        showSoftKeyBoard(mAuthCodeInputView.getEditTextAt(0));
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboardForCurrentFocus();
    }

    private void initViewModel() {
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }


    @Override
    protected String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    /**
     * Only the two storage permissions lead to the settings dialog; any other permanently denied
     * permission is only logged.
     */
    @Override
    protected void onPermissionRequestFailForever(String permission) {
        super.onPermissionRequestFailForever(permission);
        Logger.i(TAG, "onPermissionRequestFailForever:" + permission);
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                DialogUtil.showPermissionRequestFailForeverDialog(Auth.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPermissionSetting(REQUEST_CODE_PERMISSION);
                    }
                }, getString(R.string.storage_permission_fail_forever_title),
                        getString(R.string.storage_permission_fail_forever_message));
        }
    }


    /**
     * Opens this app's system details page through a "package" URI; the result comes back under
     * the given request code.
     */
    private void startPermissionSetting(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.authcodebutton:
                // The button is made unclickable while the request runs so repeated taps cannot
                // send several code requests; both failure paths make it clickable again.
                mAuthCodeButton.setClickable(false);
                mLoginViewModel.getAuthCode(mTextViewPhone.getText().toString())
                        .as(AutoDispose.autoDisposable(getLifecycleScopeProvider()))
                        .subscribe(
                                ret -> {
                                    if (ret.success) {
                                        // A successful send restarts a full 60000 ms countdown and
                                        // clears any previously typed code.
                                        mAuthCodeButton.setTime(60000);
                                        mAuthCodeButton.startCountDown();
                                        mAuthCodeInputView.clear();
                                        mAuthCodeInputView.setSelection(0);
                                    } else {
                                        mAuthCodeButton.setClickable(true);
                                        Tip.start(Auth.this, ret.msg);
                                    }
                                },
                                throwable -> {
                                    // A thrown error re-enables the button and shows the resend
                                    // label without restarting the countdown.
                                    mAuthCodeButton.setClickable(true);
                                    mAuthCodeButton.setText(R.string.resend_auth_code);
                                }
                        );
                break;
            case R.id.textview_login:
                // If any storage permission is still lacking, the permission request starts and
                // this tap does nothing else, so the user must tap login again after granting.
                ArrayList<String> permissions = permissiontool.getPermissionsLacked(ConstantsLibrary.STORAGE_PERMISSION);
                if(permissions != null && permissions.size() > 0){
                    requestPermission();
                    return;
                }
                mLoginViewModel.login(mTextViewPhone.getText().toString(), mAuthCodeInputView.getAuthCode())
                        .as(AutoDispose.autoDisposable(getLifecycleScopeProvider()))
                        .subscribe(
                                ret -> {
                                    if (ret.success) {
                                        // The phone number is set as the crash-report user id
                                        // before the controller initializes the user.
                                        Bugly.setUserId(Auth.this, mTextViewPhone.getText().toString());
                                        CGMController.getInstance(Auth.this).initUser();
                                        // isNew sends first-time accounts to the profile form;
                                        // returning users go to Home and have both last-warning
                                        // timestamps reset to 0.
                                        if (((LoginResp) ret.data).isNew) {
                                            FixInfo.start(Auth.this);
                                        } else {
                                            Home.start(Auth.this);
                                            PreferenceSource.set_last_warm_hypoglycemia_time(0);//允许下次提示低血糖
                                            PreferenceSource.set_last_warm_hyperglycemia_time(0);//允许下次提示高血糖
                                        }
                                        // Runs in both branches, so this screen is removed once
                                        // the next one starts.
                                        finish();
                                    } else {
                                        // errordata takes precedence: if present, it is formatted
                                        // into the relogin text and shown through Tip; otherwise a
                                        // non-empty msg is shown, and if both are empty nothing is
                                        // shown.
                                        if (!TextUtils.isEmpty(ret.errordata)) {
                                            Tip.start(Auth.this, getString(R.string.relogin_format,ret.errordata));
                                        } else {
                                            if (!TextUtils.isEmpty(ret.msg)) {
                                                showMessage(ret.msg);
                                            }
                                        }
                                    }
                                },
                                throwable -> {
                                    // A network error stops the countdown and offers resend; no
                                    // message is shown.
                                    mAuthCodeButton.stopCountDown();
                                    mAuthCodeButton.setText(R.string.resend_auth_code);
                                }
                        );
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the cell is null. The window's soft-input state is set to always visible
     * before showSoftInput, so the keyboard is also requested whenever the window gains focus.
     */
    private void showSoftKeyBoard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            //如果可以获得焦点设置是否可以获得焦点触摸
            editText.setFocusableInTouchMode(true);
            //获得焦点
            editText.requestFocus();
            getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            //显示软键盘
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; Login then starts with the phone number and the time
        // left on the countdown, so the resend timer carries over.
        super.onBackPressed();
        long remain = mAuthCodeButton.getTimeRemain();
        Login.start(this, mTextViewPhone.getText().toString(), remain);
    }

    /**
     * Writes the extras that initView reads: "phone" and "time", the milliseconds left on the
     * countdown.
     */
    public static void start(Context context, String phone, long remain) {
        Intent intent = new Intent(context, Auth.class);
        intent.putExtra("phone", phone);
        intent.putExtra("time", remain);
        context.startActivity(intent);
    }
}
