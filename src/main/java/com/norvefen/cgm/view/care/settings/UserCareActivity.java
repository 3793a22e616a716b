package com.norvefen.cgm.view.care.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.ActivityUserCareBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.dialog.CareSelectAvatarDialog;
import com.norvefen.cgm.view.care.settings.userdialog.SettingBirthdayCareDialog;
import com.norvefen.cgm.view.care.settings.userdialog.SettingCityCareDialog;
import com.norvefen.cgm.view.care.settings.userdialog.SettingGenderCareDialog;
import com.norvefen.cgm.view.care.settings.userdialog.SettingHeightWeightCareDialog;
import com.norvefen.cgm.view.care.settings.userdialog.SettingTypeCareDialog;
import com.norvefen.cgm.view.dialog.BmiExplainCareDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CommonInputDialog;
import com.norvefen.cgm.view.dialog.SettingBloodSugarTargetCareDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.cgm.vm.UserViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserCareActivity extends ToolbarActivity implements CareSelectAvatarDialog.OnModeSelectListener {
    private static final String TAG = "UserActivity";
    public static final int CMD_SELECT_PROVINCE_CITY = 1000;

    // Join point descriptors used by the woven aspects; must be declared before the static block
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart permissionsResultStaticPart = null;

    public ActivityUserCareBinding binding;
    public UserViewModel userViewModel;

    public AvatarSelector avatarSelector;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("UserCareActivity.java", UserCareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.UserCareActivity", "", "", "",
                "void"), 110);
        permissionsResultStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                "com.norvefen.cgm.view.care.settings.UserCareActivity", "int:[Ljava.lang.String;:[I",
                "requestCode:permissions:grantResults", "", "void"), 492);
    }

    public static void openAppSettings(UserCareActivity activity, int requestCode) {
        activity.openAppDetailsSettings(requestCode);
    }

    public static final void onRequestPermissionsResultBody(UserCareActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point) {
        activity.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.takePhoto();
            } else {
                activity.showCameraPermissionFailDialog();
            }
        } else if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.pickFromGallery();
            } else {
                activity.showStoragePermissionFailDialog();
            }
        }
    }

    // Permission tip advice: hides the tip dialog, then runs the result handling, logging any failure
    public static final void dismissPermissionTipAndProceed(UserCareActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onRequestPermissionsResultBody(activity, requestCode, permissions, grantResults, proceedingPoint);
        } catch (Throwable e) {
            Logger.e(TAG, "onRequestPermissionsResult: ", e);
        }
    }

    public static final void trackPageBegin(UserCareActivity activity, JoinPoint point) {
        activity.super$onResume();
        TrackingUtil.onPageBegin(activity, "关怀模式_个人资料页");
    }

    public static final void guardSingleClick(UserCareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, point};
            aspect.aroundSingleClick(new TrackPageBeginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.personal_info;
    }

    public static void start(Context context, String bindType, String msg) {
        Intent intent = new Intent(context, UserCareActivity.class);
        intent.putExtra("wechat_bind_state", bindType);
        intent.putExtra("data", msg);
        context.startActivity(intent);
    }

    public static void start(Activity fromActivity, int requestCode) {
        Intent intent = new Intent(fromActivity, UserCareActivity.class);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarSelector = new AvatarSelector(this, savedInstanceState);
        avatarSelector.getAvatarLiveData().observe(this, filePath -> uploadAvatar());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initViewModel();
    }

    // Runs through the system click aspect, then the single click aspect, before the page tracking
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new GuardSingleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this,"关怀模式_个人资料页");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleWeChatBindResult(intent);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initView() {
        binding = ActivityUserCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.labelBirthdaySelect.setOnClickListener(v -> {
            userViewModel.updateName(getNicknameInput(), getNameInput());
            SettingBirthdayCareDialog.show(getSupportFragmentManager(), dateResult -> {
                userViewModel.updateBirthday(dateResult);
                saveUser();
            });
        });

        binding.labelGenderSelect.setOnClickListener(v -> {
            userViewModel.updateName(getNicknameInput(), getNameInput());
            SettingGenderCareDialog.show(getSupportFragmentManager(), sex -> {
                userViewModel.updateGender(sex);
                saveUser();
            });
        });

        binding.labelPhoto.setOnClickListener(v -> {
            userViewModel.updateName(getNicknameInput(), getNameInput());
            CareSelectAvatarDialog.show(getSupportFragmentManager(), this);
        });

        binding.labelCitySelect.setOnClickListener(v -> {
            userViewModel.updateName(getNicknameInput(), getNameInput());
            SettingCityCareDialog.show(getSupportFragmentManager(), dictResult -> {

                String province = dictResult.get(0);
                String city = dictResult.get(1);
                Logger.i(TAG, "province = " + province + " city = " + city);
                userViewModel.updateDistrict(province, city);
                saveUser();
            });
        });
        binding.labelHeightSelect.setOnClickListener(v -> {
            SettingHeightWeightCareDialog.show(getSupportFragmentManager(), true, height -> {
                userViewModel.updateHeight(height);
                saveUser();
            });
        });
        binding.labelWeightSelect.setOnClickListener(v -> {
            SettingHeightWeightCareDialog.show(getSupportFragmentManager(), false, dry -> {
                userViewModel.updateWeight(dry);
                saveUser();
            });
        });
        binding.tvBmiResult.setOnClickListener(v -> BmiExplainCareDialog.showDialog(getSupportFragmentManager(), null));
        binding.labelDiabetesMellitus.setOnClickListener(v -> {
            if (!diabetesTypes.isEmpty()) {
                String[] types = new String[diabetesTypes.size()];
                for (int i = 0; i < diabetesTypes.size(); i++) {
                    types[i] = diabetesTypes.get(i).DiabetesName;
                }
                SettingTypeCareDialog.show(getSupportFragmentManager(), types, diabetesCode -> {
                    if (user != null && TextUtils.equals(user.DiabetesType, diabetesCode)) {
                        return;
                    }
                    userViewModel.updateDiabetesType(diabetesCode, true);
                    for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                        if (diabetesType.DiabetesCode.equals(diabetesCode)) {
                            settingViewModel.saveCriteria(Float.parseFloat(diabetesType.BloodLowLine), Float.parseFloat(diabetesType.BloodHighLine));
                            break;
                        }
                    }
                    saveUser();
                });
            }
        });

        // 血糖管理目标
        binding.tvBloodSugarTarget.setOnClickListener(v -> {
            if (user != null) {
                showHealthInfoDialog(1, user.listBloodglucoseManageObjectives);
            }
        });

        // 血糖管理行为
        binding.tvBloodSugarBehavior.setOnClickListener(v -> {
            if (user != null) {
                showHealthInfoDialog(2, user.listBloodglucoseManageMode);
            }
        });

        binding.tvOtherHealth.setOnClickListener(v -> {
            if (user != null) {
                showHealthInfoDialog(3, user.listOtherHealthStatus);
            }
        });

        binding.editNickname.setOnClickListener(v -> {
            CommonInputDialog.show(getSupportFragmentManager(),
                    getString(R.string.input_nick_name),
                    getNicknameInput(),16,true, name -> {
                userViewModel.updateName(name, getNameInput());
                saveUser();
            });
        });


        binding.editName.setOnClickListener(v -> {
            CommonInputDialog.show(getSupportFragmentManager(),
                    getString(R.string.input_name),
                    getNameInput(),16,true, name -> {
                userViewModel.updateName(getNicknameInput(),name);
                saveUser();
            });
        });

        // 微信绑定/解绑
        binding.textviewWechartBindInfo.setOnClickListener(v -> {
            if (user != null) {
                if (TextUtils.isEmpty(user.openId)) {
                    WeChatManager.getInstance(this).startWeChat("bind");
                } else {
                    CommonDialog.showDialog(getString(R.string.ensure_unbind),
                            getString(R.string.unbind_wechat_tip), getString(R.string.cancel),
                            getString(R.string.ensure_unbind), true, 1,
                            new CommonDialog.OnBtnClickListener() {
                                @Override
                                public void doConfirm() {
                                    userViewModel.unbindWechat();
                                }

                                @Override
                                public void doCancel() {
                                    // 取消操作
                                }
                            });
                }
            }
        });
    }

    public final String getNameInput() {
        return binding.editName.getText().toString().trim();
    }

    public final String getNicknameInput() {
        return binding.editNickname.getText().toString().trim();
    }

    public final void showHealthInfoDialog(int type, String optionsJson) {
        String title = "";
        String subtitle = "";
        if (type == 1) {
            title = "血糖管理目标";
            subtitle = "请选择您想要实现的结果或习惯";
        } else if (type == 2) {
            title = "血糖管理行为";
            subtitle = "请选择您已经在做的具体管理方法";
        } else if (type == 3) {
            title = "其他健康状况";
        }

        SettingBloodSugarTargetCareDialog dialog = SettingBloodSugarTargetCareDialog.newInstance(title, subtitle, optionsJson, selectedOptions -> {
            try {
                JSONObject json = new JSONObject();
                json.put("SelectedOptions", new JSONArray(selectedOptions));

                json.put("Other", "");

                if (user != null) {
                    if (type == 1) {
                        user.listBloodglucoseManageObjectives = json.toString();
                        userViewModel.updateBloodSugarTarget(user.listBloodglucoseManageObjectives);
                    } else if (type == 2) {
                        user.listBloodglucoseManageMode = json.toString();
                        userViewModel.updateBloodglucoseManageMode(user.listBloodglucoseManageMode);
                    } else if (type == 3) {
                        user.listOtherHealthStatus = json.toString();
                        userViewModel.updateOtherHealthStatus(user.listOtherHealthStatus);
                    }
                }
                saveUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        dialog.show(getSupportFragmentManager(), "SettingBloodSugarTargetCareDialog");
    }

    public final String formatHealthOptions(String json) {
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject obj = new JSONObject(json);
            List<String> list = new ArrayList<>();
            if (obj.has("SelectedOptions") && !obj.isNull("SelectedOptions")) {
                JSONArray arr = obj.getJSONArray("SelectedOptions");
                for (int i = 0; i < arr.length(); i++) {
                    String val = arr.getString(i);
                    if (!TextUtils.isEmpty(val) && !"Other".equals(val)) {
                        list.add(val);
                    }
                }
            }
            if (obj.has("Other") && !obj.isNull("Other")) {
                String other = obj.getString("Other").trim();
                if (!TextUtils.isEmpty(other)) {
                    list.add(other);
                }
            }
            return TextUtils.join("，", list);
        } catch (Exception e) {
            return "";
        }
    }

    public static class EmojiInputFilter implements InputFilter {
        public final Pattern emojiPattern = Pattern.compile("[^\\u0000-\\uFFFF]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = emojiPattern.matcher(source);
            if (matcher.find()) {
                // Remove emoji if found
                return matcher.replaceAll("");
            }
            return source;
        }
    }

    public List<DiabetesTypeResponse> diabetesTypes = new ArrayList<>();
    public User user;
    public SettingViewModel settingViewModel;

    public void initViewModel() {
        // 刷新数据
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getSetting();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getDiabetesTypeList().observe(this, diabetesTypeResponses -> {
            diabetesTypes = diabetesTypeResponses;
            // 重新赋值
            if (!TextUtils.isEmpty(user.DiabetesType)) {
                for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                    if (user.DiabetesType.equals(diabetesType.DiabetesCode)) {
                        binding.labelDiabetesMellitus.setText(diabetesType.DiabetesName);
                    }
                }
            }
        });

        userViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));
        userViewModel.getUserLiveData().observe(this, user -> {
            if (user != null) {
                this.user = user;
                binding.editNickname.setText(TextUtils.isEmpty(user.name) ? user.wechatNickname : user.name);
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

                if (user.weight != 0 && user.height != 0) {
                    float bmi = (user.weight * 10000) / (user.height * user.height);
                    binding.tvBmiResult.setText(String.format("%.1f", bmi));
                }

                if (!TextUtils.isEmpty(user.cityArea)) {
                    binding.labelCitySelect.setText(user.cityArea);
                }
                if (!TextUtils.isEmpty(user.listBloodglucoseManageObjectives)) {
                    binding.tvBloodSugarTarget.setText(formatHealthOptions(user.listBloodglucoseManageObjectives));
                }
                if (!TextUtils.isEmpty(user.listBloodglucoseManageMode)) {
                    binding.tvBloodSugarBehavior.setText(formatHealthOptions(user.listBloodglucoseManageMode));
                }
                if (!TextUtils.isEmpty(user.listOtherHealthStatus)) {
                    binding.tvOtherHealth.setText(formatHealthOptions(user.listOtherHealthStatus));
                }
                if (!TextUtils.isEmpty(user.avatarUrl) || !TextUtils.isEmpty(user.wechatHeadimgUrl)) {
                    String url = !TextUtils.isEmpty(user.avatarUrl) ? user.avatarUrl : user.wechatHeadimgUrl;
                    Glide.with(this).load(url).transform(new CircleCrop()).into(binding.imgAvatar);
                }
                if (!TextUtils.isEmpty(user.phone)) {
                    binding.textviewAccount.setText(user.phone);
                }
                if (!TextUtils.isEmpty(user.RealName)) {
                    binding.editName.setText(user.RealName);
                }
                if (binding.editNickname.hasFocus()) {
                    binding.editNickname.clearFocus();
                }
                if (!TextUtils.isEmpty(this.user.DiabetesType)) {
                    for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                        if (this.user.DiabetesType.equals(diabetesType.DiabetesCode)) {
                            binding.labelDiabetesMellitus.setText(diabetesType.DiabetesName);
                        }
                    }
                }

                binding.textviewWechartBindInfo.setText(TextUtils.isEmpty(user.openId) ? R.string.go_to_bind : R.string.unbind2);

                userViewModel.getDiabetesType();

            }
        });
        userViewModel.getUnbindWeChatResult().observe(this, stringRet -> {
            if (stringRet.success) {
                showMessage(R.string.unbind_success, R.drawable.ic_toast_success);
                if (user != null) {
                    user.openId = null;
                }
                binding.textviewWechartBindInfo.setText(R.string.go_to_bind);
            } else {
                showMessage(stringRet.msg);
            }
        });
        userViewModel.refreshUser();


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        avatarSelector.onSavedInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CMD_SELECT_PROVINCE_CITY && resultCode == RESULT_OK) {
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            userViewModel.updateDistrict(province, city);
            saveUser();
        } else if (requestCode == CameraPermissionClickListener.REQ_OPEN_APP_DETAILS_CAMERA) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else if (requestCode == REQUEST_CODE_PICK_FROM_GALLERY_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            }
        } else {
            avatarSelector.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions,
            @NonNull @NotNull int[] grantResults) {
        JoinPoint point = Factory.makeJP(permissionsResultStaticPart, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        dismissPermissionTipAndProceed(this, requestCode, permissions, grantResults, point,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public void onModeSelect(int index) {
        if (index == 0) {
            takePhoto();
        } else if (index == 1) {
            pickFromGallery();
        }
    }

    public final void openAppDetailsSettings(int expectRequestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, expectRequestCode);
    }

    public final void showCameraPermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(UserCareActivity.this, new CameraPermissionClickListener(this),
                null, getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    private static final int REQUEST_CODE_TAKE_PHOTO_PERMISSION = 100;

    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_TAKE_PHOTO_PERMISSION);
            }
        } else {
            avatarSelector.takePhoto(this);
        }
    }

    private static final int REQUEST_CODE_PICK_FROM_GALLERY_PERMISSION = 101;

    public void pickFromGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PICK_FROM_GALLERY_PERMISSION);
            }
        } else {
            avatarSelector.pickFromGallery();
        }
    }

    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(UserCareActivity.this, new StoragePermissionClickListener(this),
                null, getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    @SuppressLint("AutoDispose")
    public final Disposable uploadAvatar() {
        return userViewModel.uploadAvatar(avatarSelector.getFilePath())
                .subscribe(ret -> Logger.i(TAG, "uploadAvatar: " + ret), e -> {
                    Logger.e(TAG, "uploadAvatar: ", e);
                    showMessage("头像上传失败");
                });
    }


    public final void saveUser() {
        userViewModel.updateRemoteUser()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s -> {
                    if (!s) {
                        showMessage(R.string.save_fail);
                    }
                }, e -> {
                    Logger.e(TAG, "saveUser: ", e);
                    showMessage(R.string.save_fail);
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            hideKeyboardForCurrentFocus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void handleWeChatBindResult(Intent intent) {
        if (intent.hasExtra("wechat_bind_state")) {
            String bindState = intent.getStringExtra("wechat_bind_state");
            String bindMsg = intent.getStringExtra("data");
            if (user != null) {
                if (TextUtils.equals(bindState, "success")) {
                    userViewModel.refreshUser();
                } else if (TextUtils.equals(bindState, "fail")) {
                    DialogUtil.showWeChatBindFailDialog(getSupportFragmentManager(), bindMsg);
                }
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void super$onResume() {
        super.onResume();
    }

}
