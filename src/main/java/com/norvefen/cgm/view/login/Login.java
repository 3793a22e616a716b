/*
 * Shows the sign-in screen, where the user enters a phone number over a looping full-screen
 * background video and asks for a verification code. The screen can be opened with a phone number
 * and a remaining countdown. If that same number is sent again before the countdown runs out, no
 * new code is requested and the Auth screen opens with the time left. Otherwise LoginViewModel
 * requests the code, but only after the base class's permission callbacks confirm the storage
 * permissions from ConstantsLibrary. The agreement checkbox must be ticked before any request, and
 * every change to it is stored in PreferenceSource.
 */
package com.norvefen.cgm.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityLoginBinding;
import com.norvefen.cgm.utils.Config;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.UserNotificationDialog;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.tip.Tip;
import com.norvefen.cgm.vm.LoginViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * 登录页面：获取验证码
 *
 */
public class Login extends ToolbarActivity implements View.OnClickListener {

    private static final String TAG = "Login";
    /**
     * Request code for the app settings screen; onActivityResult matches it to ask for the
     * permissions again when the user comes back.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    private LoginViewModel mLoginViewModel;
    private ActivityLoginBinding mBinding;
    private TextView mTextViewGetAuthCode;
    private EditText mEditTextPhone;
    private CheckBox mCheckBox;
    private TextView mTextViewAgreement, mTextViewPolicy;
    private VideoView mVideoView;
    private LinearLayout mLinearLayout;
    /**
     * Phone number the screen was opened with; together with mDate and mTime it decides whether a
     * new code request can be skipped.
     */
    private String mPhone;
    /**
     * Moment initView read the intent extras; the countdown in mTime is measured from this
     * instant.
     */
    private Date mDate;
    /**
     * Milliseconds left on the previous code's countdown, 60 seconds by default; onClick shrinks
     * it to the time remaining or resets it to 60 seconds.
     */
    private long mTime = 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        // An OPENED action carries a UserNotification extra, which is stored in
        // UserNotificationDialog's static field.
        if ("OPENED".equals(action)) {
            UserNotification userNotification = intent.getParcelableExtra("user");
            if (userNotification != null) {
                UserNotificationDialog.userNotification = userNotification;
            }
        }

        initViewModel();
        // A user who is already signed in skips this screen: zone info is requested, Home opens
        // and this activity finishes.
        if (mLoginViewModel.isLogin()) {
            mLoginViewModel.getZoneInfos();
            Home.start(this);
            finish();
        }
        // mCheckBox is assigned only in initView, so that method must have run before this line;
        // the saved flag from isLogined replaces the phone-based state set there.
        mCheckBox.setChecked(mLoginViewModel.isLogined());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background video restarts each time the activity returns to the foreground.
        mVideoView.start();
    }

    private void initViewModel() {
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initView() {
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //设置全屏显示
        Window window = getWindow();
        //清除FLAG_TRANSLUCENT_STATUS和FLAG_TRANSLUCENT_NAVIGATION flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // These layout flags, together with the transparent bar colours, let content draw under
        // the status and navigation bars, so the video fills the whole window.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        mTextViewGetAuthCode = mBinding.textviewGetAuthCode;
        mEditTextPhone = mBinding.edittextPhone;
        mCheckBox = mBinding.checkboxAgree;
        mTextViewAgreement = mBinding.textviewUserAgreement;
        mTextViewPolicy = mBinding.textviewPrivacyPolicy;
        mVideoView = mBinding.videoView;
        mLinearLayout = mBinding.linearlayout;

        String hint = getString(R.string.input_phone_number);

        Intent intent = getIntent();
        if (intent != null) {
            // The one-argument start passes no extras, so mTime falls back to 60 seconds and
            // mPhone stays null, which leaves the button disabled and the box unchecked.
            mTime = intent.getLongExtra("time", 60 * 1000L);
            mPhone = intent.getStringExtra("phone");
            mDate = new Date();

            mTextViewGetAuthCode.setEnabled(!TextUtils.isEmpty(mPhone));
            mCheckBox.setChecked(!TextUtils.isEmpty(mPhone));
            mEditTextPhone.setText(mPhone);
        }

        // The hint is coloured white across its full length, from index 0 to hint.length().
        mEditTextPhone.setHint(TextUtil.getTextWithColor(hint, getColor(R.color.white), 0, hint.length()));
        mEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-validates the whole field, so the button stays disabled until
                // checkPhoneNumber accepts the current text.
                String phone = mEditTextPhone.getText().toString();
                boolean phoneNumber = mLoginViewModel.checkPhoneNumber(phone);
                mTextViewGetAuthCode.setEnabled(phoneNumber);
            }
        });

        mTextViewGetAuthCode.setOnClickListener(this);
        mTextViewAgreement.setOnClickListener(this);
        mTextViewPolicy.setOnClickListener(this);

        // Builds an android.resource URI, so the video plays from the app's own raw resources.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.medtrust_start_page_video);

        mVideoView.setVideoURI(uri);
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            int videoWidth = mediaPlayer.getVideoWidth(); //获取视频宽度
            int videoHeight = mediaPlayer.getVideoHeight(); // 获取视频高度

            int viewWidth = mVideoView.getWidth();
            int viewHeight = mVideoView.getHeight();
            // Scales the view so the video covers it with no bars: a 1920x1080 video (1.78) in a
            // 1080x1920 view (0.5625) gives ratio 3.16, so width is stretched 3.16 times; a ratio
            // below 1 stretches height by 1/ratio instead.
            float videoValue = 1.0f * videoWidth / videoHeight; // 计算视频宽高比
            float viewValue = 1.0f * viewWidth / viewHeight;
            float ratio = videoValue / viewValue;
            if (ratio >= 1.0f) {
                mVideoView.setScaleX(ratio);
            } else {
                mVideoView.setScaleY(1.0f / ratio);
            }
        });
        /**
         * 当视频播放完成之后，需要对视频进行重新播放
         */
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the video loop endlessly.
                mVideoView.start();
            }
        });
        mVideoView.requestFocus();

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The consent flag is saved on every toggle, including toggles made by setChecked
                // calls in code.
                PreferenceSource.setPrivacyStatementAndUserAgreement(isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    @Override
    protected boolean needSoftKeyBoardMonitor() {
        return true;
    }

    @Override
    protected void onKeyBoardShow() {
        super.onKeyBoardShow();
        // The form is pinned to the top while the keyboard is up and returns to the bottom when
        // the keyboard hides.
        mLinearLayout.setGravity(Gravity.TOP);
    }

    @Override
    protected void onKeyBoardHide() {
        super.onKeyBoardHide();
        mLinearLayout.setGravity(Gravity.BOTTOM);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Login.class);
        context.startActivity(intent);
    }

    /**
     * Used to come back here with the number and the time still left on its countdown, so a
     * re-send within that window goes straight to Auth.
     */
    public static void start(Context context, String phone, long time) {
        Intent intent = new Intent(context, Login.class);
        intent.putExtra("phone", phone);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_get_auth_code:
                // Without consent no code is requested; a message is shown and the keyboard is
                // hidden.
                if (mCheckBox.isChecked()) {
                    String phone = mEditTextPhone.getText().toString();
                    // Example: opened with mTime 45000 and clicked 10 s later with the same
                    // number: 10000 < 45000, so Auth gets the remaining 35000 ms and no code is
                    // sent.
                    if (!TextUtils.isEmpty(mPhone)) {
                        if (mPhone.equals(phone)) {//电话号码一样
                            Date currentDate = new Date();
                            if (currentDate.getTime() < mDate.getTime() + mTime) {
                                mTime = mDate.getTime() + mTime - currentDate.getTime();
                                Auth.start(this, phone, mTime);
                                finish();
                                return;
                            }
                        }
                        // Reached when the number changed or the countdown expired, so the new
                        // code gets a fresh 60-second countdown.
                        mTime = 60 * 1000L;
                    }

                    // If any storage permission is missing, the code request waits for
                    // onPermissionRequestSuccess; otherwise it is sent at once.
                    ArrayList<String> permissionList = permissiontool.getPermissionsLacked(ConstantsLibrary.STORAGE_PERMISSION);
                    if (permissionList != null && permissionList.size() > 0) {
                        requestPermission();
                    } else {
                        getAuthCode();
                    }
                } else {
                    showMessage(R.string.agree_to_login);
                    hideKeyboardForCurrentFocus();
                }
                break;
            case R.id.textview_user_agreement:
                // The agreement and policy pages open in CGMWebViewActivity, each under its own
                // title string.
                CGMWebViewActivity.start(this, "https://www.example/cmsfront#/article?UID=486dd8f4180d404c93a97d2971278f73", true, R.string.software_licence);
                break;
            case R.id.textview_privacy_policy:
                CGMWebViewActivity.start(this, "https://www.example/cmsfront/#/article?UID=3fc0bb745a9b4ae8aaa2f3e9d8984ba4", true, R.string.legal_notice_privacy);
                break;
        }
    }

    private void getAuthCode() {
        String phone = mEditTextPhone.getText().toString();
        // The button shows the sending label from subscription until a result arrives, and
        // AutoDispose ties the request to this screen's lifecycle scope.
        mLoginViewModel.getAuthCode(phone)
                .doOnSubscribe(disposable -> mTextViewGetAuthCode.setText(R.string.sending_auth_code))
                .as(AutoDispose.autoDisposable(getLifecycleScopeProvider()))
                .subscribe(ret -> {
                    if (ret.success) {
                        // On success the current mTime goes to Auth, which is either 60 seconds or
                        // the value that onClick left.
                        Auth.start(this, phone, mTime);
                        finish();
                    } else {
                        // errordata takes precedence and opens the Tip screen; otherwise msg is
                        // shown as a message, and in both cases the button label is restored.
                        if (!TextUtils.isEmpty(ret.errordata)) {
                            Tip.start(this, getString(R.string.relogin_format, ret.errordata));
                        } else if (!TextUtils.isEmpty(ret.msg)) {
                            showMessage(ret.msg);
                        }
                        mTextViewGetAuthCode.setText(R.string.get_auth_code);
                    }
                }, throwable -> {
                    // A failed request shows GlobalError's message and restores the label so the
                    // user can try again.
                    showMessage(GlobalError.getErrorMessage(throwable));
                    mTextViewGetAuthCode.setText(R.string.get_auth_code);
                });
    }

    /**
     * 需要申请的权限
     */
    @Override
    protected String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    /**
     * 权限申请失败
     */
    @Override
    protected void onPermissionRequestFail(String permission) {
        super.onPermissionRequestFail(permission);
        Logger.i(TAG, "onPermissionRequestFail:" + permission);
        showMessage("权限申请失败");
    }

    /**
     * 权限申请拒绝，不再提示
     */
    @Override
    protected void onPermissionRequestFailForever(String permission) {
        super.onPermissionRequestFailForever(permission);
        Logger.i(TAG, "onPermissionRequestFailForever:" + permission);
        // Both storage permissions fall through to one dialog, whose button opens this app's
        // settings page.
        switch (permission) {
            case "android.permission.READ_EXTERNAL_STORAGE":
                //存储权限
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                //存储权限
                DialogUtil.showPermissionRequestFailForeverDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPermissionSetting(REQUEST_CODE_PERMISSION);
                    }
                }, getString(R.string.storage_permission_fail_forever_title), getString(R.string.storage_permission_fail_forever_message));
                break;
            default:
                break;
        }
    }

    /**
     * 所有权限申请成功
     */
    @Override
    protected void onPermissionRequestSuccess() {
        // Once every permission is granted, the device id is built before the code is requested.
        super.onPermissionRequestSuccess();//需要维护父类的逻辑
        initLoginDeviceId();
        getAuthCode();
    }

    private void startPermissionSetting(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化登录时的设备id
     */
    private void initLoginDeviceId() {
        // A device id is generated only once: 32 hex characters from a random UUID with the dashes
        // removed, saved under device_id and reused after that.
        Config config = new Config(this);
        String deviceId = config.getConfigValue("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            config.writeConfig("device_id", deviceId);
        }
        String rId = JPushInterface.getRegistrationID(this);
        String utd = PreferenceSource.getUtdid();
        // Combined as deviceId_utdid_registrationId in a static field of BaseModel.
        BaseModel.SINGLE_DEVICE_ID = deviceId + "_" + utd + "_" + rId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // Only a RESULT_OK return from the settings screen triggers a new permission
                // request.
                if (resultCode == RESULT_OK) {
                    requestPermission();
                }
                break;
            default:
                break;
        }
    }
}
