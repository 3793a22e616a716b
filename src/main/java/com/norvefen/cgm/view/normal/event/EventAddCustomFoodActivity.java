/*
 * Screen for adding or editing a custom food. It pre-fills the form from an optional FoodInfo
 * extra, validates and saves it through EventAddCustomFoodViewModel, and on success finishes with
 * the edited FoodInfo as a JSON extra. Clicks on its views pass through SystemClickAspect via
 * ViewClickClosure before handleViewClick runs. Permission results pass through
 * PermissionTipUtil's advice before handleRequestPermissionsResult runs. Camera and gallery access
 * share one pattern across takePhoto, pickFromGallery, the permission result and onActivityResult,
 * keyed by request codes 100 for camera and 101 for storage. The food* string fields are the state
 * shared between validation and saving.
 */
package com.norvefen.cgm.view.normal.event;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.CustomeFood;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.ActivityEventAddCustomFoodBinding;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.vm.EventAddCustomFoodViewModel;
import com.norvefen.cgm.vm.FoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public class EventAddCustomFoodActivity extends ToolbarActivity implements SelectPictureDialog.OnModeSelectListener,
        View.OnClickListener {
    private final static String TAG = "EventAddCustomFoodActivity";
    /**
     * Static part for onRequestPermissionsResult. It is built in ajc$preClinit during class
     * initialisation and used to make a join point on each call.
     */
    public static JoinPoint.StaticPart requestPermissionsJoinPoint = null;
    /**
     * Static part for onClick, built the same way and read on every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public ActivityEventAddCustomFoodBinding binding;
    public EventAddCustomFoodViewModel customFoodViewModel;
    /**
     * Set only from foodInfo in initView, so it stays null when adding a new food.
     */
    public String foodUid;
    /**
     * The food* fields are overwritten by validateInput on each save attempt and then copied into
     * the CustomeFood that saveFood sends.
     */
    public String foodName = "";
    public String foodUnit = "";
    public String foodNumber = "";
    /**
     * Set to the picked picture's absolute path by the picture observer. It is not sent with the
     * food.
     */
    public String photoPath = "";
    public String foodCalory = "";
    public String foodCarbohydrate = "";
    public String foodProtein = "";
    public String foodFat = "";
    /**
     * Picture sent with the food. It is set by the picture observer and reset to null by the
     * delete-photo click.
     */
    public File photoFile;
    public FoodViewModel foodViewModel;
    /**
     * Stays null until a successful getUserDiet result with data arrives. isFoodNameExist treats
     * null as no existing names.
     */
    public List<FoodInfo> foodList;
    /**
     * Defaults to "Add" unless the "editType" extra overrides it. Only "Add" runs the
     * duplicate-name check, and the value is also passed to addCustomFood.
     */
    public String editType = "Add";
    /**
     * Null unless a "foodInfo" extra is supplied. When set, it pre-fills the form and is updated
     * and returned after a successful save.
     */
    public FoodInfo foodInfo;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EventAddCustomFoodActivity.java", EventAddCustomFoodActivity.class);
        requestPermissionsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult",
                "com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity", "int:[Ljava.lang.String;:[I",
                "requestCode:permissions:grantResults", "", "void"), 315);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity",
                "android.view.View", "v", "", "void"), 334);
    }

    // Click handling body, run through SystemClickAspect
    public static final void handleViewClick(EventAddCustomFoodActivity activity, View view, JoinPoint point) {
        // Dispatches on the view id. Only the three views wired in initView reach here, and any
        // other id does nothing.
        int id = view.getId();
        if (id == R.id.relative_select_photo) {
            SelectPictureDialog.show(activity.getSupportFragmentManager(), activity);
        } else if (id == R.id.textview_save) {
            activity.saveFood();
        } else if (id == R.id.imageview_delete_photo) {
            // Clearing photoFile means the next saveFood sends no picture. The visibility changes
            // swap the preview back to the picture picker.
            activity.photoFile = null;
            activity.binding.imageviewPhoto.setVisibility(View.GONE);
            activity.binding.imageviewDeletePhoto.setVisibility(View.GONE);
            activity.binding.relativeSelectPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls the superclass handler first, then maps code 100 to the camera and 101 to storage.
     * Only grantResults[0] is checked because each request asks for a single permission. An empty
     * array, as from a cancelled request, counts as a denial and shows the matching failure
     * dialog. Any other code does nothing beyond the super call.
     */
    public static final void handleRequestPermissionsResult(EventAddCustomFoodActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point) {
        activity.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                activity.takePhoto();
            } else {
                activity.showCameraPermissionFailDialog();
            }
        } else if(requestCode == 101) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.pickFromGallery();
            } else {
                activity.showStoragePermissionFailDialog();
            }
        }
    }

    // PermissionTipUtil advice: hides the permission tip, then runs the result handling
    public static final void requestPermissionsResultAround(EventAddCustomFoodActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint point, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingPoint) {
        // Clears the tip flag and closes the tip dialog before the result is handled. Any
        // Throwable from this block, including the handling, is logged here.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            handleRequestPermissionsResult(activity, requestCode, permissions, grantResults, proceedingPoint);
        } catch (Throwable e) {
            Logger.e(TAG, "onRequestPermissionsResult failed", e);
        }
    }

    /**
     * Static entry point used by the permission listeners, which hold the activity but call
     * through here. The request code tells onActivityResult which action to retry.
     */
    public static void openAppSettingsForResult(EventAddCustomFoodActivity activity, int requestCode) {
        activity.startAppSettings(requestCode);
    }

    /**
     * Exact, case-sensitive comparison against each loaded name. For example, "Apple" does not
     * match "apple". Returns false while foodList is null or empty, such as before the library
     * result arrives.
     */
    public final boolean isFoodNameExist(String foodName) {
        if(foodList != null && foodList.size() > 0) {
            for(FoodInfo info : foodList) {
                if(foodName.equals(info.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads and trims all seven inputs into the food* fields, then checks in this order: name,
     * unit and amount present; name at most 15 characters; unit at most 10; numeric limits;
     * duplicate name. The first failing check shows its message and returns false, so later checks
     * are skipped.
     */
    public final boolean validateInput() {
        foodName = binding.editFoodname.getText().toString().trim();
        foodUnit = binding.editUnit.getText().toString().trim();
        foodNumber = binding.editNumber.getText().toString().trim();
        foodCalory = binding.editCalorie.getText().toString().trim();
        foodCarbohydrate = binding.editCarbohydrate.getText().toString().trim();
        foodProtein = binding.editProtein.getText().toString().trim();
        foodFat = binding.editFat.getText().toString().trim();
        if(TextUtils.isEmpty(foodName)) {
            showMessage(R.string.food_name_empty);
            return false;
        }
        if(TextUtils.isEmpty(foodUnit)) {
            showMessage(R.string.food_unit_empty);
            return false;
        }
        if(TextUtils.isEmpty(foodNumber)) {
            showMessage(R.string.food_number_empty);
            return false;
        }
        if(foodName.length() > 15) {
            showMessage(R.string.food_name_error);
            return false;
        }
        if(foodUnit.length() > 10) {
            showMessage(R.string.food_unit_error);
            return false;
        }
        // Every value starts at 0. Text that fails to parse is only logged and stays 0, so it
        // passes the upper-bound check that follows.
        float number = 0, calory = 0, carbohydrate = 0, protein = 0, fat = 0;
        try {
            number = Float.parseFloat(foodNumber);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "NumberFormatException", e);
        }
        // Upper bound only. For example, 999 passes and 999.5 is rejected.
        if(number > 999) {
            showMessage(R.string.food_number_error);
            return false;
        }
        // Nutrition fields are optional. An empty field skips parsing, keeps 0 and passes its
        // 10000 limit.
        if(!TextUtils.isEmpty(foodCalory)) {
            try {
                calory = Float.parseFloat(foodCalory);
            } catch (Exception e) {
                Logger.e(TAG, "NumberFormatException", e);
            }
        }
        if(calory > 10000) {
            showMessage(R.string.food_calory_error);
            return false;
        }
        if(!TextUtils.isEmpty(foodCarbohydrate)) {
            try {
                carbohydrate = Float.parseFloat(foodCarbohydrate);
            } catch (Exception e) {
                Logger.e(TAG, "NumberFormatException", e);
            }
        }
        if(carbohydrate > 10000) {
            showMessage(R.string.food_carbohydrate_error);
            return false;
        }
        if(!TextUtils.isEmpty(foodProtein)) {
            try {
                protein = Float.parseFloat(foodProtein);
            } catch (Exception e) {
                Logger.e(TAG, "NumberFormatException", e);
            }
        }
        if(protein > 10000) {
            showMessage(R.string.food_protein_error);
            return false;
        }
        if(!TextUtils.isEmpty(foodFat)) {
            try {
                fat = Float.parseFloat(foodFat);
            } catch (Exception e) {
                Logger.e(TAG, "NumberFormatException", e);
            }
        }
        if(fat > 10000) {
            showMessage(R.string.food_fat_error);
            return false;
        }
        // Duplicate names are rejected only when adding, so an edit may keep its own name.
        if("Add".equals(editType) && isFoodNameExist(foodName)) {
            showMessage(R.string.food_name_exist);
            return false;
        }
        return true;
    }

    public final void showCameraPermissionFailDialog() {
        // CameraPermissionListener is passed to the dialog. Its click opens app settings with
        // request code 100.
        DialogUtil.showPermissionRequestFailDialog(this, new CameraPermissionListener(this), null,
                getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    public final void showStoragePermissionFailDialog() {
        // StoragePermissionListener is passed the same way for the storage case.
        DialogUtil.showPermissionRequestFailDialog(this, new StoragePermissionListener(this), null,
                getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    public final void saveFood() {
        // validateInput must run first: it refreshes the food* fields that are copied below.
        if(validateInput()) {
            CustomeFood customeFood = new CustomeFood();
            customeFood.UID = foodUid;
            customeFood.name = foodName;
            customeFood.amount = foodNumber;
            customeFood.amount_unit = foodUnit;
            // The same amount and unit strings fill both amount/amount_unit and weight/unit.
            customeFood.weight = foodNumber;
            customeFood.unit = foodUnit;
            // The trimmed strings are sent rather than the parsed floats, so empty nutrition
            // fields stay empty.
            customeFood.calory = foodCalory;
            customeFood.carbohydrate = foodCarbohydrate;
            customeFood.protein = foodProtein;
            customeFood.fat = foodFat;
            // The outcome comes back through the getResult observer registered in initViewModel.
            customFoodViewModel.addCustomFood(photoFile, customeFood, editType);
        }
    }

    public final void startAppSettings(int requestCode) {
        // Opens this app's details page in system settings. On return, onActivityResult receives
        // the request code.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        binding = ActivityEventAddCustomFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pre-fills only when editing. units may be null, and empty values leave their field
        // blank.
        if(foodInfo != null) {
            foodUid = foodInfo.UID;
            binding.editFoodname.setText(foodInfo.name);
            if(foodInfo.units != null) {
                if (!TextUtils.isEmpty(foodInfo.units.calory))
                    binding.editCalorie.setText(foodInfo.units.calory);
                if (!TextUtils.isEmpty(foodInfo.units.amount))
                    binding.editNumber.setText(foodInfo.units.amount);
                if (!TextUtils.isEmpty(foodInfo.units.amount_unit))
                    binding.editUnit.setText(foodInfo.units.amount_unit);
            }
            if(!TextUtils.isEmpty(foodInfo.carbohydrate))
                binding.editCarbohydrate.setText(foodInfo.carbohydrate);
            if(!TextUtils.isEmpty(foodInfo.protein))
                binding.editProtein.setText(foodInfo.protein);
            if(!TextUtils.isEmpty(foodInfo.fat))
                binding.editFat.setText(foodInfo.fat);
        }
        // Each setFilters call replaces the field's existing filters with one
        // DecimalDigitsInputFilter. The arguments are (3, 1) for the amount and (5, 1) for the
        // nutrition fields.
        binding.editNumber.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        binding.editCalorie.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
        binding.editCarbohydrate.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
        binding.editProtein.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
        binding.editFat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
        // All three views use this activity as their listener, so their clicks reach
        // handleViewClick through onClick.
        binding.relativeSelectPhoto.setOnClickListener(this);
        binding.textviewSave.setOnClickListener(this);
        binding.imageviewDeletePhoto.setOnClickListener(this);
    }

    public final void initViewModel() {
        // Both ViewModels are scoped to this activity.
        customFoodViewModel = new ViewModelProvider(this).get(EventAddCustomFoodViewModel.class);
        foodViewModel = new ViewModelProvider(this).get(FoodViewModel.class);
        // Success with msg "None" finishes the screen with RESULT_OK. The other known success
        // messages show a notice and keep the screen open. Unknown success messages do nothing,
        // and a failed result shows save_fail.
        customFoodViewModel.getResult().observe(this, ret -> {
            if(ret.success) {
                if(TextUtils.equals(ret.msg, "None")) {
                    Intent intent = new Intent();
                    CustomeFood customeFood = ret.data;
                    // The "food" extra is added only when editing and the save returned a record.
                    // When adding, the result intent has no extras.
                    if(customeFood != null && foodInfo != null) {
                        // The name comes from the form; the other values come from the returned
                        // record. Empty strings are stored as null, so cleared values end up as
                        // null in foodInfo.
                        foodInfo.name = foodName;
                        foodInfo.setAmount(TextUtils.isEmpty(customeFood.amount) ? null : customeFood.amount);
                        foodInfo.setAmountUnit(TextUtils.isEmpty(customeFood.amount_unit)? null : customeFood.amount_unit);
                        foodInfo.setCalory(TextUtils.isEmpty(customeFood.calory) ? null : customeFood.calory);
                        foodInfo.setCarbohydrate(TextUtils.isEmpty(customeFood.carbohydrate) ? null : customeFood.carbohydrate);
                        foodInfo.setProtein(TextUtils.isEmpty(customeFood.protein) ? null : customeFood.protein);
                        foodInfo.setFat(TextUtils.isEmpty(customeFood.fat) ? null : customeFood.fat);
                        foodInfo.setThumbImageUrl(TextUtils.isEmpty(customeFood.thumb_image_url) ? null : customeFood.thumb_image_url);
                        intent.putExtra("food", JSON.toJSONString(foodInfo));
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(TextUtils.equals(ret.msg, "NotFrequentOperation")) {
                    showMessage("请勿频繁操作");
                } else if(TextUtils.equals(ret.msg, "ContainsSensitiveWords")) {
                    showMessage("包含敏感词");
                } else if(TextUtils.equals(ret.msg, "ExceedMaxNum")) {
                    showMessage("超出食物库最大数量");
                }
            }
            else {
                showMessage(R.string.save_fail);
            }
        });
        customFoodViewModel.getPicture().observe(this, pictureList -> {
            // Only the first entry is used. photoFile is replaced even when the file is missing,
            // but the preview switches only when the file exists.
            photoFile = new File(pictureList.get(0).UrlPath);
            if(photoFile.exists()) {
                binding.imageviewPhoto.setVisibility(View.VISIBLE);
                binding.imageviewDeletePhoto.setVisibility(View.VISIBLE);
                binding.relativeSelectPhoto.setVisibility(View.GONE);
                photoPath = photoFile.getAbsolutePath();
                binding.imageviewPhoto.setImageURI(Uri.fromFile(photoFile));
            }
            Logger.i(TAG, "file:" + photoFile.getAbsolutePath());
        });
        // A null, failed or data-less result keeps the previous foodList.
        foodViewModel.getUserDiet().observe(this, foodListRet -> {
            if(foodListRet != null && foodListRet.success) {
                if(foodListRet.data != null) {
                    foodList = foodListRet.data;
                }
            }
        });
        foodViewModel.getUserDietLib("CustomizeLib");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a return from the settings screen, a granted permission retries the action for that
        // request code. Otherwise the return is ignored.
        if(requestCode == 100 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else if(requestCode == 101 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a join point with this activity as this and target and the view as the
            // argument. SystemClickAspect then decides whether ViewClickClosure runs
            // handleViewClick; the handler is not called directly.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new ViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable leaves onClick unchanged, checked ones included, through the unchecked
            // generic cast.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so foodInfo and editType are already set while
        // the superclass creation runs.
        Intent intent = getIntent();
        if(intent.hasExtra("foodInfo")) {
            foodInfo = (FoodInfo) intent.getSerializableExtra("foodInfo");
        }
        if(intent.hasExtra("editType")) {
            editType = intent.getStringExtra("editType");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // ViewModels and their observers are set up only after super.onCreate has returned.
        initViewModel();
    }

    @Override
    public void onModeSelect(int mode) {
        // Called by SelectPictureDialog. Other mode values are ignored, and both paths check
        // permission before acting.
        if(mode == SelectPictureDialog.MODE_CAMERA) {
            takePhoto();
        } else if(mode == SelectPictureDialog.MODE_LIBRARY) {
            pickFromGallery();
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public int getTitleId() {
        return R.string.add_customize_food;
    }

    @Override
    public boolean needSoftKeyBoardMonitor() {
        return true;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    public void takePhoto() {
        // If the camera is granted, the ViewModel starts the capture. If a rationale should be
        // shown, which happens after an earlier denial, the settings dialog is shown instead of
        // asking again. Otherwise the permission is requested with code 100, answered in
        // onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionFailDialog();
            } else {
                ActivityCompat.requestPermissions(EventAddCustomFoodActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 100);
            }
        } else {
            customFoodViewModel.takePhoto(this);
        }
    }

    public void pickFromGallery() {
        // Same flow as takePhoto for storage, with code 101 and the gallery picker.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                showStoragePermissionFailDialog();
            }
            else {
                ActivityCompat.requestPermissions(EventAddCustomFoodActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else {
            customFoodViewModel.pickFromGallery(this, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        // The join point carries the boxed request code, the permissions and the results. It is
        // passed as both JoinPoint and ProceedingJoinPoint to PermissionTipUtil's advice, which
        // does the handling.
        JoinPoint point = Factory.makeJP(requestPermissionsJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        requestPermissionsResultAround(this, requestCode, permissions, grantResults, point,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static handler a way to reach the superclass implementation, which a static method
     * cannot call through super.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
