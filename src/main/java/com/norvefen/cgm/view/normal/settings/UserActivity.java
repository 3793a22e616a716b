package com.norvefen.cgm.view.normal.settings;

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
import android.view.View;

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
import com.norvefen.cgm.databinding.ActivityUserBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BmiExplainDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CommonInputDialog;
import com.norvefen.cgm.view.dialog.SettingBloodSugarTargetDialog;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingDistrictDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingGenderDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingHeightWeightDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingTypeDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.cgm.vm.UserViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("CodeBlock2Expr")
public class UserActivity extends ToolbarActivity implements
        SelectPictureDialog.OnModeSelectListener, MessageSender.EventListener,
        SettingBirthdayDialog.OnBirthdaySelectListener, SettingGenderDialog.OnGenderSelectListener,
        SettingDistrictDialog.OnDistrictSelectListener, SettingHeightWeightDialog.OnHeightWeightSelectListener,
        SettingTypeDialog.OnTypeSelectListener {
    public static final int CMD_SELECT_PROVINCE_CITY = 1000;
    public ActivityUserBinding binding;
    public SettingViewModel settingViewModel;
    public UserViewModel userViewModel;
    public AvatarSelector avatarSelector;
    public TaskController taskController;
    public User user;
    public List<DiabetesTypeResponse> diabetesTypes = new ArrayList<>();

    @Override
    public int getTitleId() {
        return R.string.personal_info;
    }

    public final String getNameText() {
        return binding.editName.getText().toString().trim();
    }

    public final String getNicknameText() {
        return binding.editNickname.getText().toString().trim();
    }

    public static class EmojiInputFilter implements InputFilter {
        public final Pattern emojiPattern = Pattern.compile("[^\u0000-\uFFFF]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = emojiPattern.matcher(source);
            if (matcher.find()) {
                return matcher.replaceAll("");
            }
            return source;
        }

    }


    @Override
    public List<String> getAction() {
        return Arrays.asList("task_complete_shop");
    }


    @Override
    public void initView() {
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //出生日期
        binding.labelBirthdaySelect.setOnClickListener(v -> {
            SettingBirthdayDialog.show(getSupportFragmentManager(), null, this::onBirthdaySelect);
        });
        //性别
        binding.labelGenderSelect.setOnClickListener((v) -> {
            SettingGenderDialog.show(getSupportFragmentManager(), this::onGenderSelect);
        });
        //选择头像
        binding.constraintLayoutPhoto.setOnClickListener((v) -> SelectPictureDialog.show(getSupportFragmentManager(), this));

        //城市
        binding.labelCitySelect.setOnClickListener((v) -> {
            SettingDistrictDialog.show(getSupportFragmentManager(), this::onDistrictSelect);
        });
        //身高
        binding.labelHeightSelect.setOnClickListener((v) -> {
            SettingHeightWeightDialog.show(getSupportFragmentManager(), true, integer -> onHeightWeightSelect(true, integer));
        });
        //体重
        binding.labelWeightSelect.setOnClickListener((v) -> {
            SettingHeightWeightDialog.show(getSupportFragmentManager(), false, integer -> onHeightWeightSelect(false, integer));
        });
        binding.constraintLayoutBmi.setOnClickListener(v -> BmiExplainDialog.showDialog(getSupportFragmentManager(), null));
        //糖尿病分型
        binding.labelDiabetesMellitus.setOnClickListener((v) -> {
            if (!diabetesTypes.isEmpty()) {
                String[] diabetesNames = new String[diabetesTypes.size()];
                for (int i = 0; i < diabetesTypes.size(); i++) {
                    diabetesNames[i] = diabetesTypes.get(i).DiabetesName;
                }
                SettingTypeDialog.show(getSupportFragmentManager(), diabetesNames, user != null ? user.DiabetesType : null, this::onTypeSelect);
            }
        });
        //二维码
        binding.constraintLayoutCode.setOnClickListener((v) -> QrCodeActivity.start(this));
        //昵称
        binding.editNickname.setOnClickListener((v) -> {
            CommonInputDialog.show(getSupportFragmentManager(), getString(R.string.input_nick_name), getNicknameText(), 16, s -> {
                userViewModel.updateName(s, getNameText());
                saveUserInfo();
            });
        });
        //真实姓名
        binding.editName.setOnClickListener(v -> {
            CommonInputDialog.show(getSupportFragmentManager(), getString(R.string.input_name), getNameText(), 16, s -> {
                userViewModel.updateName(getNicknameText(), s);
                saveUserInfo();
            });
        });
        //绑定微信
        binding.textviewWechartBindInfo.setOnClickListener(v -> {
            if (user != null) {
                if (TextUtils.isEmpty(user.openId)) {
                    WeChatManager.getInstance(this).startWeChat("bind");
                } else {
                    CommonDialog.showDialog(getString(R.string.ensure_unbind), getString(R.string.unbind_wechat_tip),getString(R.string.cancel), getString(R.string.ensure_unbind), true, 1, new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void doConfirm() {
                            userViewModel.unbindWechat();
                        }
                        @Override
                        public void doCancel() {
                        }
                    });
                }
            }
        });
        //血糖目标
        binding.constraintLayoutSugarTarget.setOnClickListener((v) -> {
            if(user != null) {
                showHealthInfoDialog(1, user.listBloodglucoseManageObjectives);
            }
        });
        //血糖行为
        binding.constraintLayoutSugarBehavior.setOnClickListener((v) -> {
            if(user != null) {
                showHealthInfoDialog(2, user.listBloodglucoseManageMode);
            }
        });
        //其他健康状况
        binding.constraintLayoutOtherHealth.setOnClickListener((v) -> {
            if(user != null) {
                showHealthInfoDialog(3, user.listOtherHealthStatus);
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getSetting();

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getDiabetesTypeList().observe(this, diabetesResponseList -> {
            diabetesTypes = diabetesResponseList;
            if (user != null && !TextUtils.isEmpty(user.DiabetesType)) {
                for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                    if (user.DiabetesType.equals(diabetesType.DiabetesCode)) {
                        binding.labelDiabetesMellitus.setText(diabetesType.DiabetesName);
                    }
                }
            }
        });
        userViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));
        userViewModel.getUserLiveData().observe(this, u -> {
            if (u != null) {
                user = u;
                binding.editNickname.setText(TextUtils.isEmpty(u.name) ? u.wechatNickname : u.name);
                if (u.birthday != null) {
                    binding.labelBirthdaySelect.setText(DateUtil.formatYMD(u.birthday));
                }
                if (u.gender != 0) {
                    binding.labelGenderSelect.setText(ResourceUtil.getStringId(this, "gender_" + u.gender));
                }
                if (u.height > 0) {
                    binding.labelHeightSelect.setText(String.valueOf(u.height));
                }
                if (u.weight > 0) {
                    binding.labelWeightSelect.setText(String.format("%.0f", u.weight));
                }
                //计算bmi值
                if (u.weight != 0 && u.height != 0) {
                    float bmi = 10000 * u.weight / (u.height * u.height);
                    binding.labelBmiValue.setText(String.format("%.1f", bmi));
                }
                if (!TextUtils.isEmpty(u.cityArea)) {
                    binding.labelCitySelect.setText(u.cityArea);
                }
                //处理健康档案信息的显示
                if (!TextUtils.isEmpty(u.listBloodglucoseManageObjectives)) {
                    binding.labelSugarTargetSelect.setText(formatHealthOptions(u.listBloodglucoseManageObjectives));
                }

                if (!TextUtils.isEmpty(u.listBloodglucoseManageMode)) {
                    binding.labelSugarBehaviorSelect.setText(formatHealthOptions(u.listBloodglucoseManageMode));
                }

                if (!TextUtils.isEmpty(u.listOtherHealthStatus)) {
                    binding.labelOtherHealthSelect.setText(formatHealthOptions(u.listOtherHealthStatus));
                }

                if (!TextUtils.isEmpty(u.avatarUrl) || !TextUtils.isEmpty(u.wechatHeadimgUrl)) {
                    Glide.with(this).load(!TextUtils.isEmpty(u.avatarUrl) ? u.avatarUrl : u.wechatHeadimgUrl).transform(new CircleCrop()).into(binding.imgAvatar);
                }
                if (!TextUtils.isEmpty(u.phone)) {
                    binding.textviewAccount.setText(u.phone);
                }
                //真实姓名
                if (!TextUtils.isEmpty(u.RealName)) {
                    binding.editName.setText(u.RealName);
                }
                if (user != null && !TextUtils.isEmpty(user.DiabetesType)) {
                    for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                        if (user.DiabetesType.equals(diabetesType.DiabetesCode)) {
                            binding.labelDiabetesMellitus.setText(diabetesType.DiabetesName);
                        }
                    }
                }
                binding.textviewWechartBindInfo.setText(TextUtils.isEmpty(u.openId) ? R.string.go_to_bind : R.string.unbind2);
            }
        });
        userViewModel.getUnbindWeChatResult().observe(this, ret -> {
            if (ret.success) {
                showMessage(R.string.unbind_success, R.drawable.ic_toast_success);
                if(user != null) {
                    user.openId = null;
                }
                binding.textviewWechartBindInfo.setText(R.string.go_to_bind);
            } else {
                showMessage(ret.msg);
            }
        });
        userViewModel.refreshUser();
        userViewModel.getDiabetesType();
    }

    /**
     * 格式化健康信息选项
     *
     * @return 格式化后的字符串（如："高血压，糖尿病，甲亢"）
     */
    public final String formatHealthOptions(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            List<String> allOptions = new ArrayList<>();

            // 添加预定义选项
            if (jsonObject.has("SelectedOptions") && !jsonObject.isNull("SelectedOptions")) {
                JSONArray selectedOptions = jsonObject.getJSONArray("SelectedOptions");
                for (int i = 0; i < selectedOptions.length(); i++) {
                    String option = selectedOptions.getString(i);
                    if (!TextUtils.isEmpty(option) && !"Other".equals(option)) {
                        allOptions.add(option);
                    }
                }
            }

            if (jsonObject.has("Other") && !jsonObject.isNull("Other")) {
                String otherOption = jsonObject.getString("Other").trim();
                if (!TextUtils.isEmpty(otherOption)) {
                    allOptions.add(otherOption);
                }
            }

            return TextUtils.join("，", allOptions);
        } catch (Exception e) {
            return "";
        }
    }

    public final void handleWeChatBindResult(Intent intent) {
        if (intent.hasExtra("wechat_bind_state")) {
            String state = intent.getStringExtra("wechat_bind_state");
            String data = intent.getStringExtra("data");
            if (user != null) {
                if (TextUtils.equals(state, "success")) {
                    userViewModel.refreshUser();
                } else if (TextUtils.equals(state, "fail")) {
                    DialogUtil.showWeChatBindFailDialog(getSupportFragmentManager(), data);
                }
            }
        }
    }

    @Override
    public void onBirthdaySelect(Date date) {
        userViewModel.updateBirthday(date);
        saveUserInfo();
    }

    @Override
    public void onGenderSelect(Integer integer) {
        userViewModel.updateGender(integer);
        saveUserInfo();
    }

    @Override
    public void onDistrictSelect(String[] cp) {
        userViewModel.updateDistrict(cp[0], cp[1]);
        saveUserInfo();
    }

    @Override
    public void onHeightWeightSelect(boolean isHeight, Integer integer) {
        if (isHeight) {
            userViewModel.updateHeight(integer);
        } else {
            userViewModel.updateWeight(integer);
        }
        saveUserInfo();
    }

    @Override
    public void onTypeSelect(String diabetesName) {
        //和之前选择的不是同一个类型才进行更新
        if (!TextUtils.equals(user != null ? user.DiabetesType : null, diabetesName)) {
            userViewModel.updateDiabetesType(diabetesName, true);
            //糖尿病分型对应的血糖目标值
            for (DiabetesTypeResponse diabetesType : diabetesTypes) {
                if (diabetesType.DiabetesCode.equals(diabetesName)) {
                    settingViewModel.saveCriteria(Float.parseFloat(diabetesType.BloodLowLine), Float.parseFloat(diabetesType.BloodHighLine));
                    break;
                }
            }
            saveUserInfo();
        }
    }

    public final void saveUserInfo() {
        // 完善资料 保存信息
        taskController.completeTask();
        userViewModel.updateRemoteUser()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    if (!ret) {
                        showMessage(R.string.save_fail);
                    }
                }, e -> {
                    Logger.e("UserActivity", "saveUser: ", e);
                    showMessage(R.string.save_fail);
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CMD_SELECT_PROVINCE_CITY && resultCode == Activity.RESULT_OK) {
            userViewModel.updateDistrict(data.getStringExtra("province"),
                    data.getStringExtra("city"));
        } else if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        } else if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            }
        } else {
            avatarSelector.onActivityResult(requestCode, resultCode, data);
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        taskController = TaskController.getInstance();
        avatarSelector = new AvatarSelector(this, savedInstanceState);
        avatarSelector.getAvatarLiveData().observe(this, file -> uploadAvatar());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        initViewModel();

        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskController.stopService();
        unregisterEventReceiver();
    }

    @Override
    public void onEventReceived(Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "task_complete_shop")) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            hideKeyboardForCurrentFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onModeSelect(int mode) {
        if (mode == SelectPictureDialog.MODE_CAMERA) {
            takePhoto();
        } else if (mode == SelectPictureDialog.MODE_LIBRARY) {
            pickFromGallery();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleWeChatBindResult(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(this, "个人资料页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(this, "个人资料页");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull @NotNull String[] permissions,
            @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showCameraPermissionFailDialog();
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                showStoragePermissionFailDialog();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        avatarSelector.onSavedInstanceState(outState);
    }

    /**
     * 修改血糖目标值
     */
    public final void showHealthInfoDialog(int type, String inputString) {

        String title = "";
        String subtitle = "";
        if(type == 1){
            title = "血糖管理目标";
            subtitle = "请选择您想要实现的结果或习惯";
        }else if(type == 2){
            title = "血糖管理行为";
            subtitle = "请选择您已经在做的具体管理方法";
        }else if(type == 3){
            title = "其他健康状况";
        }
        SettingBloodSugarTargetDialog dialog = SettingBloodSugarTargetDialog.newInstance(
                title,
                subtitle, // 子标题
                inputString,
                s -> {
                    try {
                        JSONObject resultJson = new JSONObject();

                        // SelectedOptions数组
                        JSONArray selectedOptions = new JSONArray();
                        if(s != null){
                            for (String option : s) {
                                selectedOptions.put(option);
                            }
                        }
                        resultJson.put("SelectedOptions", selectedOptions);



                        resultJson.put("Other", "");
                        if(user != null){
                            // 保存选择的健康信息
                            if (type == 1) {
                                user.listBloodglucoseManageObjectives = resultJson.toString();
                                userViewModel.updateBloodSugarTarget(user.listBloodglucoseManageObjectives);
                            } else if (type == 2) {
                                user.listBloodglucoseManageMode = resultJson.toString();
                                userViewModel.updateBloodglucoseManageMode(user.listBloodglucoseManageMode);
                            }  else if (type == 3) {
                                user.listOtherHealthStatus = resultJson.toString();
                                userViewModel.updateOtherHealthStatus(user.listOtherHealthStatus);
                            }
                        }
                        saveUserInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        dialog.show(getSupportFragmentManager(), "BloodSugarGoalDialog");
    }

    public void pickFromGallery() {
        int storagePermissionState = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (storagePermissionState != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                showStoragePermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            }
        } else {
            avatarSelector.pickFromGallery();
        }
    }

    public void takePhoto() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                showCameraPermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 100);
            }
        } else {
            avatarSelector.takePhoto(this);
        }
    }

    public class CameraPermissionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 打开当前应用程序的详情页，以便用户可以启用权限
            openAppDetailSettings(100);
        }
    }

    public class StoragePermissionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 打开当前应用程序的详情页，以便用户可以启用权限
            openAppDetailSettings(101);
        }
    }

    public final void showCameraPermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(this,
                new CameraPermissionClickListener(),
                null,
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(this,
                new StoragePermissionClickListener(),
                null,
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message));
    }

    public final void openAppDetailSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    public final void unregisterEventReceiver() {
        Logger.i("UserActivity", "unregisterEventReceiver()");
        MessageSender.getInstance().unregister(this);
    }

    @Override
    public void registerEventReceiver() {
        Logger.i("UserActivity", "registerEventReceiver()");
        MessageSender.getInstance().register(this);
    }

    @SuppressLint("AutoDispose")
    public final Disposable uploadAvatar() {
        return userViewModel.uploadAvatar(avatarSelector.getFilePath()).subscribe(ret -> {
            Logger.i("UserActivity", "uploadAvatar: " + ret);
            if (ret.success) {
                saveUserInfo();
            }
        }, e -> {
            Logger.e("UserActivity", "uploadAvatar: ", e);
            showMessage("头像上传失败");
        });
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    /**
     * 启动账户页面
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserActivity.class);
        context.startActivity(starter);
    }

    /**
     * 启动账户页面
     *
     * @param context
     * @param state   绑定结果 fail或success
     * @param data    绑定结果数据
     */
    public static void start(Context context, String state, String data) {
        Intent starter = new Intent(context, UserActivity.class);
        starter.putExtra("wechat_bind_state", state);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }
}
