package com.norvefen.cgm.view.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUserBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.settings.userdialog.SettingAvatarDialog;
import com.norvefen.cgm.view.settings.userdialog.SettingBirthdayDialog;
import com.norvefen.cgm.view.settings.userdialog.SettingDistrictDialog;
import com.norvefen.cgm.view.settings.userdialog.SettingGenderDialog;
import com.norvefen.cgm.view.settings.userdialog.SettingHeightWeightDialog;
import com.norvefen.cgm.vm.UserViewModel;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户信息设置界面。
 */
public class UserActivity extends ToolbarActivity implements SettingAvatarDialog.OnAvatarModeSelectListener {
    private static final String TAG = "UserActivity";

    private static final int NICKNAME_MAX_LENGTH = 10;

    private ActivityUserBinding binding;
    private UserViewModel vm;

    private static final int CMD_PERMISSION_SETTING_CAMERA = 100;
    private static final int CMD_PERMISSION_SETTING_STORAGE = 101;
    private AvatarSelector avatarSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarSelector = new AvatarSelector(this, savedInstanceState);
        avatarSelector.getAvatarLiveData().observe(this, file -> uploadAvatar());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();    //检测file://类型uri
        initViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        avatarSelector.onSavedInstanceState(outState);
    }

    @Override
    protected void initView() {
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //选择生日
        binding.labelBirthdaySelect.setOnClickListener(v -> {
            vm.updateName(getUserName());
            SettingBirthdayDialog.show(getSupportFragmentManager());
        });
        //选择性别
        binding.labelGenderSelect.setOnClickListener(v -> {
            vm.updateName(getUserName());
            SettingGenderDialog.show(getSupportFragmentManager());
        });
        //选择头像
        binding.imgAvatar.setOnClickListener(v -> {
            vm.updateName(getUserName());
            SettingAvatarDialog.show(getSupportFragmentManager(), this);
        });
        //选择地区
        binding.labelCitySelect.setOnClickListener(v -> {
            vm.updateName(getUserName());
            SettingDistrictDialog.show(getSupportFragmentManager());
        });
        //选择身高
        binding.labelHeightSelect.setOnClickListener(v -> SettingHeightWeightDialog.show(getSupportFragmentManager(), true));
        //选择体重
        binding.labelWeightSelect.setOnClickListener(v -> SettingHeightWeightDialog.show(getSupportFragmentManager(), false));

        //昵称
        binding.editNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NICKNAME_MAX_LENGTH), new EmojiInputFilter()});
        binding.editNickname.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardForCurrentFocus();
                vm.updateName(v.getText().toString());
                return true;
            }
            return false;
        });

        binding.buttonOk.setOnClickListener(v -> {
            vm.updateName(getUserName());
            vm.saveUser()
                    .doOnSubscribe(d -> binding.buttonOk.setClickable(false))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(ret -> {
                        if (ret.success) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMessage(ret.msg);
                            binding.buttonOk.setClickable(true);
                        }
                    }, e -> {
                        Logger.e(TAG, "saveUser: ", e);
                        binding.buttonOk.setClickable(true);
                    });
        });
    }

    @SuppressLint("CheckResult")
    public void initViewModel() {
        vm = new ViewModelProvider(this).get(UserViewModel.class);
        vm.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));
        vm.getUserLiveData().observe(this, user -> {
            if (user != null) {
                binding.editNickname.setText(user.name);
                if (user.birthday != null) {
                    binding.labelBirthdaySelect.setText(DateUtil.formatYMD(user.birthday));
                }
                if (user.gender != 0) {
                    binding.labelGenderSelect.setText(ResourceUtil.getStringId(this, "gender_" + user.gender));
                }
                if (user.height > 0) {
                    binding.labelHeightSelect.setText(String.valueOf(user.height));
                }
                if (user.weight > 0) {
                    binding.labelWeightSelect.setText(String.format("%.0f", user.weight));
                }
                if (!TextUtils.isEmpty(user.cityArea)) {
                    binding.labelCitySelect.setText(user.cityArea);
                }
                if (!TextUtils.isEmpty(user.avatarUrl)) {
                    Glide.with(this).load(user.avatarUrl).transform(new CircleCrop()).into(binding.imgAvatar);
                }
                if (binding.editNickname.hasFocus()) {
                    binding.editNickname.clearFocus();
                }
            }
        });
        vm.refreshUser();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getTitleId() {
        return R.string.personal_info;
    }

    /**
     * 头像选择。
     */
    @Override
    public void onModeSelect(int mode) {
        if (mode == 0) { // 拍照
            takePhoto();
        } else if (mode == 1) { // 相册选择
            pickFromGallery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CMD_PERMISSION_SETTING_CAMERA) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else if (requestCode == CMD_PERMISSION_SETTING_STORAGE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            }
        } else {
            avatarSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == CMD_PERMISSION_SETTING_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                onCameraDenied();
            }
        } else if (requestCode == CMD_PERMISSION_SETTING_STORAGE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                onStorageDenied();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            hideKeyboardForCurrentFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UserActivity.class), requestCode);
    }

    public static class EmojiInputFilter implements InputFilter {
        private final Pattern pattern = Pattern.compile("[^\u0000-\uFFFF]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return matcher.replaceAll("");
            }
            return source;
        }
    }

    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                onCameraDenied();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CMD_PERMISSION_SETTING_CAMERA);
            }
        } else {
            avatarSelector.takePhoto(this);
        }
    }

    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                onStorageDenied();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CMD_PERMISSION_SETTING_STORAGE);
            }
        } else {
            avatarSelector.pickFromGallery();
        }
    }

    private void onCameraDenied() {
        DialogUtil.showPermissionRequestFailForeverDialog(this, newView -> startPermissionSetting(CMD_PERMISSION_SETTING_CAMERA),
                getString(R.string.camera_permission_fail_forever_title), getString(R.string.camera_permission_fail_forever_message));
    }

    private void onStorageDenied() {
        DialogUtil.showPermissionRequestFailForeverDialog(this, newView -> startPermissionSetting(CMD_PERMISSION_SETTING_STORAGE),
                getString(R.string.storage_permission_fail_forever_title), getString(R.string.storage_permission_fail_forever_message));

    }

    private void startPermissionSetting(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    private String getUserName() {
        return binding.editNickname.getText().toString();
    }

    private Disposable uploadAvatar() {
        return vm.uploadAvatar(avatarSelector.getFilePath()).subscribe(ret -> {
            Logger.i(TAG, "uploadAvatar: " + ret);
        }, e -> {
            Logger.e(TAG, "uploadAvatar: ", e);
            showMessage("头像上传失败");
        });
    }
}
