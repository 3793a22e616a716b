/*
 * Runs a camera screen that turns a food photo, a gallery picture or a live barcode scan into
 * nutrition figures. Once the camera permission is granted, startCamera binds a CameraX preview
 * and capture use case and feeds the preview into the texture view, with updateTextureViewSize
 * correcting its scale. In AI mode a captured or picked image is handed to FoodAnalysis. In
 * barcode mode the view model decodes images or scans live, and its lookup result is converted
 * into a BooheeFoodDetail and shown through applyFoodDetail. Clicks and permission callbacks are
 * routed through AspectJ aspects (SystemClickAspect, PermissionTipUtil) by building join points
 * from the static parts set up in initStaticParts.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.scancode.export.adapter.MPScanError;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityScanFoodBinding;
import com.norvefen.cgm.utils.FileManager;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.PictureUtil;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BooheeAiFoodEditDialog;
import com.norvefen.cgm.view.dialog.FoodAiTipDialog;
import com.norvefen.cgm.view.normal.event.food.AddFood;
import com.norvefen.cgm.view.widget.scan.APTextureView;
import com.norvefen.cgm.view.widget.scan.ScanFoodView;
import com.norvefen.cgm.vm.ScanFoodViewModel;
import com.norvefen.click.SystemClickAspect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanFoodActivity extends ToolbarActivity implements QrScannerUtil.OnQrScanListener, View.OnClickListener {
    
    // 切面织入用的连接点静态信息
    public static JoinPoint.StaticPart permissionFailForeverPart;
    /**
     * The static parts are built once from the static initializer and shared by every instance;
     * onClick and the three permission callbacks pass them to Factory.makeJP.
     */
    public static JoinPoint.StaticPart permissionFailPart;
    public static JoinPoint.StaticPart permissionSuccessPart;
    public static JoinPoint.StaticPart clickPart;
    
    public APTextureView textureView;
    public ScanFoodView scanfoodView;  // 自定义View，包含顶部AI和条形码选择以及底部控制按钮
    
    /**
     * Set together with imageCapture once the camera is bound, so turnOn and turnOff do nothing
     * before that or when the permission was refused.
     */
    public CameraControl cameraControl;
    
    /**
     * Stays null until the camera provider listener in startCamera has run, and takePhoto returns
     * early while it is null.
     */
    public ImageCapture imageCapture = null;
    
    public PictureUtil pictureUtil = new PictureUtil();
    /**
     * Read from the intent extra that both start overloads write, then passed unchanged to
     * FoodAnalysis and AddFood.
     */
    public String selectedFood;
    public ConstraintLayout analysisFailedLayout;
    public ConstraintLayout analysisResultLayout;
    public ImageView foodImage;
    public TextView foodNameText;
    public TextView editButton;
    /**
     * Holds the last successful result; editFoodItem replaces its items in place and the edit and
     * add click cases read it.
     */
    public BooheeFoodDetail foodDetail;
    public TextView calorieText;
    public TextView carbohydrateText;
    public TextView proteinText;
    public TextView fatText;
    public TextView weightText;
    public TextView unitText;
    
    public String scanMode = "AI";  // 当前选中的是AI还是条形码扫描（默认AI）
    public ScanFoodViewModel viewModel;
    public boolean isScanStarted;
    
    // 保存预览配置信息用于重新应用
    public int previewWidth = 0;
    /**
     * Both stay 0 until provideCameraSurface records the camera resolution; onStartScan re-applies
     * the transform only when both are positive.
     */
    public int previewHeight = 0;
    
    static {
        initStaticParts();
    }
    
    public static void initStaticParts() {
        // Each makeSJP call describes one method execution of this class (modifiers, name,
        // declaring type, parameter types and names, return type) for the join points built in the
        // matching callbacks.
        Factory factory = new Factory("ScanFoodActivity.java", ScanFoodActivity.class);
        permissionFailForeverPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.event.ScanFoodActivity", "java.lang.String", "strPermission", "", "void"),
                401);
        permissionFailPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.event.ScanFoodActivity", "java.lang.String", "strPermission", "", "void"),
                406);
        permissionSuccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.event.ScanFoodActivity", "", "", "", "void"), 411);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.ScanFoodActivity",
                "android.view.View", "v", "", "void"), 712);
    }
    
    public static void start(Context context, String selectedFood) {
        Intent intent = new Intent(context, ScanFoodActivity.class);
        // Stored under the key "selectedFood", which onCreate reads back.
        intent.putExtra("selectedFood", selectedFood);
        context.startActivity(intent);
    }
    
    public static void start(Context context, List<FoodInfo> selectedFoodList) {
        Intent intent = new Intent(context, ScanFoodActivity.class);
        // A null or empty list leaves the extra as "", so the receiving screen gets an empty
        // string rather than "[]".
        String selectedFood = "";
        if (selectedFoodList != null && !selectedFoodList.isEmpty()) {
            // The list is serialized to JSON, parsed into a JSON array and written back as text,
            // so one item yields text of the form "[{...}]".
            selectedFood = JSON.parseArray(JSON.toJSONString(selectedFoodList)).toJSONString();
        }
        intent.putExtra("selectedFood", selectedFood);
        context.startActivity(intent);
    }
    
    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set for any code the base class runs
        // during creation.
        selectedFood = getIntent().getStringExtra("selectedFood");
        super.onCreate(savedInstanceState);
        // Asks for the permissions returned by getPermission; the outcome is handled by the
        // onPermissionRequest overrides, and the camera starts only on success.
        requestPermission();
    }
    
    @Override
    public String[] getPermission() {
        return ConstantsLibrary.CAMERA_PERMISSION;
    }
    
    @Override
    public void initView() {
        ActivityScanFoodBinding binding = ActivityScanFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // 使用ViewBinding绑定控件
        textureView = binding.aptextureview;
        scanfoodView = binding.scanfoodview;
        TextView textTitle = binding.textTitle;
        ImageView imageviewBack = binding.imageviewBack;
        analysisFailedLayout = binding.layoutFoodAnalysisFailed;
        analysisResultLayout = binding.layoutFoodAnalysisResult;
        foodImage = binding.imageviewFood;
        foodNameText = binding.textviewFoodName;
        editButton = binding.textviewEdit;
        calorieText = binding.textHeatValue;
        carbohydrateText = binding.textviewCarbohydrateValue;
        proteinText = binding.textviewProteinValue;
        fatText = binding.textviewFatValue;
        weightText = binding.textviewWeightValue;
        unitText = binding.textviewUnit;
        ImageView imageviewQuestion = binding.imageviewQuestion;
        // The close, add and retry views share the activity as click listener, so their taps go
        // through onClick and the click aspect; the edit button is wired later in showFoodResult.
        binding.imageSingleResultClose.setOnClickListener(this);
        binding.textviewSingleResultAdd.setOnClickListener(this);
        TextView retryButton = analysisFailedLayout.findViewById(R.id.textview_retry);
        retryButton.setOnClickListener(this);
        
        textTitle.setText(R.string.food_ai_kcal);
        // Back is handled directly by this lambda rather than through onClick.
        imageviewBack.setOnClickListener(v -> onBackPressed());
        imageviewQuestion.setOnClickListener(v -> FoodAiTipDialog.show(getSupportFragmentManager()));
        // The tip dialog opens on its own only while the stored preference reports it has not been
        // shown.
        if (!PreferenceSource.isFoodAiTipShow()) {
            FoodAiTipDialog.show(getSupportFragmentManager());
        }
        // Both callbacks either start AI analysis on the file's URI or decode the file into a
        // bitmap for the barcode decoder; a file that cannot be decoded gives a null bitmap and is
        // dropped without a message.
        pictureUtil.setPictureListener(new PictureUtil.PictureListener() {
            @Override
            public void onTakePictureSuccess(File picture) {
                if (picture == null) {
                    return;
                }
                Uri uri = Uri.fromFile(picture);
                Logger.i("ScanFoodActivity", "onTakePictureSuccess: " + uri);
                // The capture path decides by scanMode, which the tab callbacks keep in step with
                // the tab the user selects.
                if ("AI".equals(scanMode)) {
                    FoodAnalysis.start(ScanFoodActivity.this, uri, scanfoodView.getType(), selectedFood);
                } else {
                    // 条形码扫描
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            viewModel.scanBarCodeFromBitMap(bitmap);
                        }
                    } catch (IOException e) {
                        Logger.e("ScanFoodActivity", "scanBarCodeFromBitMap", e);
                    }
                }
            }
            
            @Override
            public void onPickFromGallerySuccess(List<File> filePathList) {
                if (filePathList == null || filePathList.isEmpty()) {
                    return;
                }
                // Only the first file is used, matching the limit of 1 passed to pickFromGallery.
                File picture = filePathList.get(0);
                Uri uri = Uri.fromFile(picture);
                Logger.i("ScanFoodActivity", "onPickFromGallerySuccess: " + uri);
                // The gallery path decides by the scan view's current type rather than by
                // scanMode.
                if ("AI".equals(scanfoodView.getType())) {
                    FoodAnalysis.start(ScanFoodActivity.this, uri, scanfoodView.getType(), selectedFood);
                } else {
                    // 条形码扫描
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            viewModel.scanBarCodeFromBitMap(bitmap);
                        }
                    } catch (IOException e) {
                        Logger.e("ScanFoodActivity", "scanBarCodeFromBitMap", e);
                    }
                }
            }
        });
        
        scanfoodView.setOnScanFoodListener(new ScanFoodView.OnScanFoodListener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }
            
            @Override
            public void onOpenGallery() {
                pictureUtil.pickFromGallery(ScanFoodActivity.this, FileManager.getImageDir(ScanFoodActivity.this), 1);
            }
            
            @Override
            public void onAiTabSelected() {
                textTitle.setText(R.string.food_ai_kcal);
                scanMode = "AI";
                // Leaving barcode mode stops the live scanner, so no barcode result arrives while
                // the AI tab is active.
                viewModel.stopScan();
            }
            
            @Override
            public void onBarCodeTabSelected() {
                // 切换到条形码扫描
                textTitle.setText("条形码");
                scanMode = "BAR_CODE";
                // Posting defers the scan start until this tab callback has returned and the
                // texture view processes its queue.
                textureView.post(() -> startBarCodeScan());
            }
            
            @Override
            public void onFlashTurnOff() {
                // The feature check only covers whether the device has a flash; turnOn and turnOff
                // still need a bound camera.
                if (isFlashSupported()) {
                    turnOff();
                }
            }
            
            @Override
            public void onFlashTurnOn() {
                if (isFlashSupported()) {
                    turnOn();
                }
            }

            private void startBarCodeScan() {
                viewModel.startScan();
            }
        });
        initViewModel();
    }
    
    public boolean isFlashSupported() {
        PackageManager packageManager = getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
    
    /**
     * The scanner is initialised with the texture and scan views before this activity is
     * registered as its listener, and the scan result is observed for as long as the activity is
     * alive.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScanFoodViewModel.class);
        viewModel.initQrScan(this, textureView, scanfoodView);
        viewModel.setQrScannerListener(this);
        
        viewModel.getScanResult().observe(ScanFoodActivity.this, result -> {
            // A null result, a failed call or missing data all lead to the failure panel through
            // applyFoodDetail.
            if (result == null || !result.success || result.data == null) {
                applyFoodDetail(Ret.newRet(false));
                return;
            }
            // 条形码扫描结果，要转换为AI分析结果格式
            FoodDetailResponse detailResponse = result.data;
            BooheeFoodDetail bAiResult = new BooheeFoodDetail();
            bAiResult.status = 2;
            ArrayList<BooheeFoodDetail.EatingItemsDTO> eatingItemsDTOS = new ArrayList<>();
            BooheeFoodDetail.EatingItemsDTO eatingItemsDTO = new BooheeFoodDetail.EatingItemsDTO();
            eatingItemsDTO.food_name = detailResponse.food.name;
            List<FoodDetailResponse.Item> items = detailResponse.calory;
            // Nutrients are looked up by their English name; the last match wins, a missing entry
            // leaves the default, and the int cast drops the fraction, so 52.7 becomes 52.
            for (FoodDetailResponse.Item item : items) {
                if ("total_calory".equals(item.name_en)) {
                    eatingItemsDTO.calorie = (int) item.value;
                }
            }
            items = detailResponse.base_ingredients;
            for (FoodDetailResponse.Item item : items) {
                // 碳水化合物
                if ("carbohydrate".equals(item.name_en)) {
                    eatingItemsDTO.carbohydrate = item.value;
                }
                // 蛋白质
                if ("protein".equals(item.name_en)) {
                    eatingItemsDTO.protein = item.value;
                }
                // 脂肪
                if ("fat".equals(item.name_en)) {
                    eatingItemsDTO.fat = item.value;
                }
            }
            eatingItemsDTO.code = detailResponse.food.code;
            // The barcode values are per 100 g, so an amount of 100 makes applyFoodDetail's
            // scaling a no-op: for example 30 per 100 g times 100/100 stays 30.
            eatingItemsDTO.amount = 100;
            eatingItemsDTO.unit_name = "克";
            eatingItemsDTO.thumb_img_url = detailResponse.food.thumb_image_url;
            eatingItemsDTOS.add(eatingItemsDTO);
            bAiResult.eating_items = eatingItemsDTOS;
            Ret<BooheeFoodDetail> bAiRet = new Ret<>();
            bAiRet.success = true;
            bAiRet.data = bAiResult;
            applyFoodDetail(bAiRet);
        });
    }
    
    // 点击事件经由 SystemClickAspect 处理后再执行 dispatchViewClick
    @Override
    public void onClick(View view) {
        try {
            // The join point records this activity as both this and target, with the view as the
            // argument.
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The aspect receives a closure holding {activity, view, join point};
            // dispatchViewClick runs only when the aspect proceeds into that closure.
            aspect.aroundSystemClick(new ScanFoodActivity$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public static final void dispatchViewClick(ScanFoodActivity activity, View view, JoinPoint point) {
        // Ids not listed fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.image_single_result_close:
                activity.closeResult();
                break;
            case R.id.imageview_back:
                activity.onBackPressed();
                break;
            case R.id.textview_edit:
                // Editing always targets the first item, with isClose true, so deleting it from
                // the dialog finishes the screen.
                activity.editFoodItem(activity.foodDetail.eating_items.get(0), 0, true);
                break;
            case R.id.textview_retry:
                activity.retryScan();
                break;
            case R.id.textview_single_result_add:
                activity.openAddFood(activity.foodDetail.eating_items);
                break;
            default:
                break;
        }
    }
    
    public final void openAddFood(List<BooheeFoodDetail.EatingItemsDTO> eatingItems) {
        AddFood.start(this, eatingItems, selectedFood);
    }
    
    /**
     * Also hides both panels and, in barcode mode, restarts the live scan that showAnalysisFailed
     * stopped; in AI mode the user simply returns to the preview.
     */
    public final void retryScan() {
        // 隐藏结果和错误提示，条形码模式下重新开始扫描
        analysisFailedLayout.setVisibility(View.GONE);
        analysisResultLayout.setVisibility(View.GONE);
        if ("BAR_CODE".equals(scanfoodView.getType())) {
            viewModel.startScan();
        }
    }
    
    public final void closeResult() {
        // 隐藏结果和错误提示，条形码模式下重新开始扫描
        analysisFailedLayout.setVisibility(View.GONE);
        analysisResultLayout.setVisibility(View.GONE);
        if ("BAR_CODE".equals(scanfoodView.getType())) {
            viewModel.startScan();
        }
    }
    
    /**
     * The listener closes over foodDetail, so confirming writes the edited item back at the given
     * position and redraws the result panel.
     */
    public final void editFoodItem(BooheeFoodDetail.EatingItemsDTO eatingItems, int position, boolean isClose) {
        BooheeAiFoodEditDialog.show(getSupportFragmentManager(), eatingItems, position, new BooheeAiFoodEditDialog.OnFoodEditListener() {
            @Override
            public void onConfirm(int position, BooheeFoodDetail.EatingItemsDTO eatingItem) {
                if (foodDetail.eating_items != null && !foodDetail.eating_items.isEmpty()) {
                    // The position must lie within the item list; set replaces the item rather
                    // than inserting one.
                    foodDetail.eating_items.set(position, eatingItem);
                    showFoodResult();
                }
            }

            @Override
            public void onDelete(int position) {
                // Deleting finishes the activity when isClose is true or at most one item is left;
                // otherwise the list and the panel are left unchanged.
                if (isClose || foodDetail.eating_items.size() <= 1) {
                    finish();
                }
            }
        });
    }
    
    /**
     * Only the first item is displayed, although the add action passes the whole list on.
     */
    public final void showFoodResult() {
        analysisFailedLayout.setVisibility(View.GONE);
        analysisResultLayout.setVisibility(View.VISIBLE);
        // An empty item list still shows the result panel, but leaves the old texts in place.
        if (foodDetail.eating_items.size() > 0) {
            BooheeFoodDetail.EatingItemsDTO eatingItem = foodDetail.eating_items.get(0);
            foodNameText.setText(eatingItem.food_name);
            calorieText.setText(eatingItem.calorie + "");
            carbohydrateText.setText(eatingItem.carbohydrate + "");
            proteinText.setText(eatingItem.protein + "");
            fatText.setText(eatingItem.fat + "");
            weightText.setText(String.valueOf(eatingItem.amount));
            unitText.setText(String.valueOf(eatingItem.unit_name));
            // The edit button becomes clickable only once a result has been shown, so the edit
            // case in dispatchViewClick always finds foodDetail set.
            editButton.setOnClickListener(this);
            // With no thumbnail URL the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(foodDetail.eating_items.get(0).thumb_img_url)) {
                Glide.with(this).load(foodDetail.eating_items.get(0).thumb_img_url).placeholder(R.drawable.ic_place_holder).into(foodImage);
            }
        }
    }
    
    public final void showAnalysisFailed() {
        analysisFailedLayout.setVisibility(View.VISIBLE);
        analysisResultLayout.setVisibility(View.GONE);
        // The live scanner is stopped so it does not keep delivering results behind the failure
        // panel; retryScan or closeResult start it again.
        if ("BAR_CODE".equals(scanfoodView.getType())) {
            viewModel.stopScan();
        }
    }
    
    @Override
    public void onDestroy() {
        // The torch is switched off after the base teardown; this does nothing if the camera was
        // never bound.
        super.onDestroy();
        if (scanfoodView != null) {
            scanfoodView.onStopScan();
        }
        turnOff();
    }
    
    @Override
    public void onSuccess(MPScanResult result) {
        // 扫描成功，停止扫描并按条形码查询食物详情
        viewModel.stopScan();
        // The scanner was stopped above so it does not report the same code again while the lookup
        // runs; the lookup result arrives through the observer set up in initViewModel.
        viewModel.getFoodDetailByBarCode(result);
    }
    
    @Override
    public void onError(MPScanError error) {
        // Scanner errors show the failure panel, which in barcode mode also stops scanning.
        Logger.i("ScanFoodActivity", "onError " + error.getMsg());
        // 识别错误，显示识别失败
        showAnalysisFailed();
    }
    
    @Override
    public void onStartScan() {
        // The scan-rect setup is moved onto the UI thread and skipped once the activity is
        // finishing.
        if (!isScanStarted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        viewModel.initScanRect(ScanFoodActivity.this);
                        
                        // 确保变换在布局完成后重新应用
                        if (previewWidth > 0 && previewHeight > 0) {
                            // The 100 ms delay lets the scan view finish its layout before the
                            // stored preview size is used to rescale the texture view again.
                            textureView.postDelayed(() -> reapplyTransform(), 100);
                        }
                    }
                }
                
                private void reapplyTransform() {
                    Logger.d("ScanFoodActivity", "onStartScan: Re-applying correct transform");
                    // 重新应用变换
                    updateTextureViewSize(previewWidth, previewHeight);
                }
            });
        }
    }
    
    @Override
    public void onPermissionRequestSuccess() {
        // Each permission callback builds a join point and hands it straight to the matching
        // advice method below, which runs the real body.
        JoinPoint point = Factory.makeJP(permissionSuccessPart, this, this);
        permissionSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailPart, this, this, strPermission);
        permissionFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }
    
    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverPart, this, this, strPermission);
        permissionFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }
    
    public static final void permissionSuccessBody(ScanFoodActivity activity, JoinPoint point) {
        // The camera is bound first, then the scan view is put in its stopped state, so barcode
        // scanning waits until that tab is chosen.
        activity.startCamera();
        ScanFoodView scanfoodView = activity.scanfoodView;
        if (scanfoodView != null) {
            scanfoodView.onStopScan();
        }
    }
    
    // 权限回调经由 PermissionTipUtil 切面处理：关闭权限提示框后执行原方法体
    public static final void permissionSuccessAdvice(ScanFoodActivity activity, JoinPoint point, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingPoint) {
        try {
            // The tip util's mNeedShow flag is cleared and its dialog dismissed before the body
            // runs, so the permission tip does not stay over the camera or over the failure
            // message.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {}
    }
    
    public static final void permissionFailBody(ScanFoodActivity activity, String strPermission, JoinPoint point) {
        // Temporary and permanent denial show the same message and leave the camera unbound.
        activity.showMessage(R.string.camera_permission_fail);
    }
    
    public static final void permissionFailAdvice(ScanFoodActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }
    
    public static final void permissionFailForeverBody(ScanFoodActivity activity, String strPermission, JoinPoint point) {
        activity.showMessage(R.string.camera_permission_fail);
    }
    
    public static final void permissionFailForeverAdvice(ScanFoodActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }
    
    public final void takePhoto() {
        // A tap before the camera is bound, or after the permission was refused, does nothing.
        if (imageCapture == null) {
            return;
        }
        
        // 创建照片保存文件
        File imageFile = new File(FileManager.getImageDir(ScanFoodActivity.this), System.currentTimeMillis() + ".jpg");
        
        // 创建输出选项
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(imageFile).build();
        
        // 执行拍照
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // The saved URI is used for both modes; the capture file is named after the
                // current time in milliseconds inside the app's image directory.
                Uri savedUri = outputFileResults.getSavedUri();
                
                Logger.i("ScanFoodActivity", "Photo capture succeeded: " + savedUri);
                
                // The branch is chosen when the image is saved, not when the shutter was pressed,
                // so a tab switch in between changes how the picture is used.
                if ("AI".equals(scanMode)) {
                    FoodAnalysis.start(ScanFoodActivity.this, savedUri, scanfoodView.getType(), selectedFood);
                } else {
                    // 条形码扫描
                    try (InputStream inputStream = getContentResolver().openInputStream(savedUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            viewModel.scanBarCodeFromBitMap(bitmap);
                        }
                    } catch (IOException e) {
                        Logger.e("ScanFoodActivity", "scanBarCodeFromBitMap", e);
                    }
                }
            }
            
            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Logger.i("ScanFoodActivity", "Photo capture failed: " + exception.getMessage());
                // A failed capture only shows a message; the preview stays bound and the user can
                // try again.
                showMessage(R.string.take_picture_fail);
            }
        });
    }
    
    public final void startCamera() {
        // The provider arrives asynchronously; the listener runs on the main executor, so the
        // fields and views it touches are only changed on the UI thread.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        
        cameraProviderFuture.addListener(() -> {
            try {
                // The future has already completed when the listener runs, so get does not block.
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                
                // 创建预览Use Case
                Preview preview = new Preview.Builder().build();
                
                // 创建拍照Use Case
                imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
                
                // 选择后置相机
                CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                
                // 取消之前的绑定并绑定新的Use Cases
                cameraProvider.unbindAll();
                // Tying the use cases to this activity's lifecycle lets CameraX start and stop the
                // camera with it, and the unbindAll before it keeps a second call from binding
                // twice.
                androidx.camera.core.Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
                cameraControl = camera.getCameraControl();
                
                // 在 CameraX 中设置表面提供者
                preview.setSurfaceProvider(new Preview.SurfaceProvider() {
                    @Override
                    public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                        // If the texture is not ready yet, the request is held in a listener and
                        // answered when the texture becomes available.
                        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                        if (surfaceTexture != null) {
                            provideCameraSurface(request, surfaceTexture);
                        } else {
                            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                                @Override
                                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                                    provideCameraSurface(request, surface);
                                }
                                
                                @Override
                                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                                }
                                
                                @Override
                                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                                    return false;
                                }
                                
                                @Override
                                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                                }
                            });
                        }
                    }
                });
                
            } catch (ExecutionException | InterruptedException e) {
                Logger.e("ScanFoodActivity", "startCamera error: ", e);
            }
        }, ContextCompat.getMainExecutor(this));
    }
    
    public final void provideCameraSurface(@NonNull SurfaceRequest request, @NonNull SurfaceTexture surfaceTexture) {
        // The resolution is kept in fields so onStartScan can re-apply the same transform later.
        previewWidth = request.getResolution().getWidth();
        previewHeight = request.getResolution().getHeight();
        
        Logger.d("ScanFoodActivity", "Camera resolution: " + previewWidth + "x" + previewHeight);
        
        // The texture buffer must match the requested resolution, otherwise the camera frames are
        // scaled into a buffer of another size.
        surfaceTexture.setDefaultBufferSize(previewWidth, previewHeight);
        Surface surface = new Surface(surfaceTexture);
        
        // The surface is released in the result callback, once the camera has stopped using it,
        // not when this method returns.
        request.provideSurface(surface, ContextCompat.getMainExecutor(this), result -> {
            surface.release();
            Logger.d("ScanFoodActivity", "Camera surface released");
        });
        
        // Posted so the transform is computed with the texture view's laid-out size.
        textureView.post(() -> updateTextureViewSize(previewWidth, previewHeight));
    }
    
    public void turnOn() {
        if (cameraControl != null) {
            cameraControl.enableTorch(true);
            // The scan view is told only after a bound camera accepted the call; with no camera
            // its flash state stays as it was.
            scanfoodView.turnOnSuccess();
            Logger.d("ScanFoodActivity", "闪光灯已开启");
        }
    }
    
    public void turnOff() {
        if (cameraControl != null) {
            cameraControl.enableTorch(false);
            scanfoodView.turnOffSuccess();
            Logger.d("ScanFoodActivity", "闪光灯已关闭");
        }
    }
    
    /**
     * Scales the preview so the camera image fills the view without distortion, cropping the
     * overflow around the centre. For a 1920x1080 preview in portrait on a 1080x2340 view, the
     * buffer becomes 1080x1920 (aspect 0.5625) against a view aspect of about 0.4615, so scaleX is
     * 0.5625/0.4615 ≈ 1.219 and scaleY stays 1, cutting the sides.
     */
    public final void updateTextureViewSize(int previewWidth, int previewHeight) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        
        Logger.d("ScanFoodActivity", "View size: " + viewWidth + "x" + viewHeight + ", Preview size: " + previewWidth + "x" + previewHeight);
        
        // Check if view dimensions are valid
        if (viewWidth == 0 || viewHeight == 0) {
            // View not ready yet, retry after the next layout pass
            final int finalPreviewWidth = previewWidth;
            final int finalPreviewHeight = previewHeight;
            // A zero size means the view has not been laid out yet; the call repeats on the view's
            // queue until it has a size.
            textureView.post(() -> updateTextureViewSize(finalPreviewWidth, finalPreviewHeight));
            return;
        }
        
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Logger.d("ScanFoodActivity", "Device rotation: " + rotation);
        
        // Create a mutable copy of preview dimensions
        int adjustedWidth = previewWidth;
        int adjustedHeight = previewHeight;
        
        int bufferWidth = adjustedWidth;
        int bufferHeight = adjustedHeight;
        
        // Swap buffer dimensions in portrait orientation
        if (rotation == android.view.Surface.ROTATION_0 || rotation == android.view.Surface.ROTATION_180) {
            // In ROTATION_0 and ROTATION_180 the camera's landscape buffer is shown upright, so
            // width and height are swapped before comparing aspects.
            bufferWidth = adjustedHeight;
            bufferHeight = adjustedWidth;
        }
        
        Logger.d("ScanFoodActivity", "Adjusted buffer size: " + bufferWidth + "x" + bufferHeight);
        
        float viewAspectRatio = (float) viewWidth / viewHeight;
        float bufferAspectRatio = (float) bufferWidth / bufferHeight;
        
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        
        // The side that is too narrow compared with the buffer is stretched; the other axis keeps
        // a factor of 1.
        if (viewAspectRatio > bufferAspectRatio) {
            scaleY = viewAspectRatio / bufferAspectRatio;
        } else {
            scaleX = bufferAspectRatio / viewAspectRatio;
        }
        
        Logger.d("ScanFoodActivity", "Scale: " + scaleX + "x" + scaleY + ", viewAspect: " + viewAspectRatio + ", bufferAspect: " + bufferAspectRatio);
        
        Matrix matrix = new Matrix();
        // Scaling about the view's centre splits the overflow equally on both sides.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }
    
    public final void applyFoodDetail(Ret<BooheeFoodDetail> ret) {
        // The item values are taken as per 100 units and rewritten in place as totals for the
        // item's amount, then rounded: 250 kcal per 100 with an amount of 150 becomes round(250 /
        // 100 × 150) = 375.
        if (ret.success && ret.data != null) {
            foodDetail = ret.data;
            List<BooheeFoodDetail.EatingItemsDTO> eatingItems = foodDetail.eating_items;
            for (BooheeFoodDetail.EatingItemsDTO item : eatingItems) {
                item.calorie = Math.round(item.calorie / 100.0f * item.amount);
                item.carbohydrate = Math.round(item.carbohydrate / 100.0f * item.amount);
                item.protein = Math.round(item.protein / 100.0f * item.amount);
                item.fat = Math.round(item.fat / 100.0f * item.amount);
            }
            showFoodResult();
        } else {
            showAnalysisFailed();
        }
    }
    
    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method always throws; its RuntimeException return type only lets callers write throw
        // rethrow(t) so that a checked Throwable passes through a method that declares none.
        throw (T) thrown;
    }

}
