/*
 * Applies for a refund only, or for a refund with returned goods, on one order: it shows the paid
 * amount and submits a reason, details and uploaded pictures. Callers open it through start, whose
 * extras type, orderCode, payment and durationHours are read in onCreate, initView and
 * commitRequest. To add pictures, addPic stores the chosen source in pendingPermissionType and
 * calls requestPermission. getPermission, and the success and failure callbacks, then pick camera,
 * gallery or a matching settings dialog from that field. Clicks and permission callbacks are
 * handed to SystemClickAspect or PermissionTipUtil before their static bodies run.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.postsale.ApplyRefundAndGoodData;
import com.norvefen.cgm.databinding.ActivityReturnGoodsMoneyBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.event.EventFoodViewModel;
import com.norvefen.cgm.vm.postsale.PostSaleViewModel;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for the reason row and the submit button, and as the picture
 * grid's PhotoCallback for preview and add.
 */
public class GoodsAndMoneyReturnActivity extends ToolbarActivity implements View.OnClickListener, PictureAdapter.PhotoCallback {
    /**
     * Any other type value, including the 0 that onCreate falls back to when the extra is missing,
     * follows every goods-and-money branch: title, reason list and the RefundAndGood request type.
     */
    public static final int ONLY_MONEY = 1; //仅退款
    public static final int Goods_MONEY = 2; // 退货退款
    /**
     * Join point descriptions for the four intercepted methods, built once in the static
     * initializer and reused for every call.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public ActivityReturnGoodsMoneyBinding binding;
    public PostSaleViewModel postSaleViewModel;
    //从intent传过来的退货类型, 只退款还是退货退款
    public int mActivityType;
    public PictureAdapter pictureAdapter;
    public AvatarSelector avatarSelector;
    public List<String> pictureList;
    public EventFoodViewModel eventFoodViewModel;
    /**
     * -1 means no picture source has been picked yet. addPic sets it from the picture dialog, and
     * getPermission, showPermissionFailDialog and the permission-success body all branch on it,
     * doing nothing for unmatched values.
     */
    public int pendingPermissionType = -1;
    /**
     * Replaced on each openAppSettings call; its callback reads this field to unregister the
     * launcher that just returned.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("GoodsAndMoneyReturnActivity.java", GoodsAndMoneyReturnActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.postsale.GoodsAndMoneyReturnActivity",
                        "android.view.View", "v", "", "void"), 217);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.postsale.GoodsAndMoneyReturnActivity", "", "", "", "void"), 332);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.postsale.GoodsAndMoneyReturnActivity", "java.lang.String", "strPermission",
                        "", "void"), 343);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.postsale.GoodsAndMoneyReturnActivity", "java.lang.String", "strPermission",
                        "", "void"), 348);
    }

    @Override
    public void onClick(ImageView view, int previewPosition) {
        ArrayList<String> result = (ArrayList<String>) pictureAdapter.getData();
        if (result == null || result.isEmpty()) return;

        PhotoViewer.INSTANCE
                .setData(result)
                .setCurrentPage(previewPosition)
                .setImgContainer(binding.recyclerviewPicture)
                .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                    @Override
                    public void show(@NonNull ImageView iv, @NonNull String url) {
                        // Each shown url is loaded with a center crop followed by corners rounded
                        // at radius 20, applied in that order by MultiTransformation.
                        Glide.with(GoodsAndMoneyReturnActivity.this)
                                .load(url)
                                .apply(RequestOptions
                                        .bitmapTransform(new MultiTransformation<>(
                                                new CenterCrop(),
                                                new RoundedCorners(20))))
                                .into(iv);
                    }
                })
                .start(this);
    }

    public void deletePic(int previewPosition) {

    }

    @Override
    public void addPic() {
        // The chosen type must be stored before requestPermission, because getPermission reads it
        // to decide which permissions to ask for.
        PostSalePictureDialog.show(getSupportFragmentManager(), type -> {
            pendingPermissionType = type;
            requestPermission();
        });
    }


    @Override
    public int getTitleId() {
        // Reads mActivityType, so it gives the right title only after onCreate has read the type
        // extra.
        return mActivityType == ONLY_MONEY ? R.string.title_only_return_money : R.string.title_return_money_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the type is already set if the base class asks for the
        // title or builds the view during its own creation.
        mActivityType = getIntent().getIntExtra("type", 0);
        postSaleViewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
        avatarSelector = new AvatarSelector(this, savedInstanceState);
        avatarSelector.getAvatarLiveData().observe(this, file -> onAvatarChanged());
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        eventFoodViewModel = new ViewModelProvider(this).get(EventFoodViewModel.class);
        // Registered after super.onCreate; the callback uses pictureAdapter and pictureList, which
        // initView creates. Each delivered batch is turned into its UrlPath strings, e.g. two
        // picked images become two strings appended to both.
        eventFoodViewModel.getPicture().observe(this, pictureData -> {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < pictureData.size(); i++) {
                list.add(pictureData.get(i).UrlPath);
            }

            pictureAdapter.addData(list);
            pictureList.addAll(list);
        });
    }

    public final void onAvatarChanged() {

    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public void initView() {
        // binding exists only from here on; every other method that touches views relies on
        // initView having run.
        binding = ActivityReturnGoodsMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.framelayoutReason.setOnClickListener(this);
        binding.edittextReasonDetails.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 200-character cap set by the length filter
                // below, e.g. 15 characters display as 15/200.
                binding.textviewWordCount.setText(s.toString().length() + "/200");
            }
        });

        final int spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        binding.recyclerviewPicture.setLayoutManager(gridLayoutManager);
        pictureList = new ArrayList<>();
        // The cast holds because pictureList was just created as an ArrayList.
        pictureAdapter = new PictureAdapter(this, (ArrayList<String>) pictureList);
        pictureAdapter.setCallback(this);
        binding.recyclerviewPicture.setAdapter(pictureAdapter);
        // 设置过滤效果 始终不允许过度滚动
        binding.recyclerviewPicture.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.textviewSureRequest.setOnClickListener(this);
        String payment = getIntent().getStringExtra("payment");
        // 检查是否是按时长计费
        double durationHours = getIntent().getDoubleExtra("durationHours", 0);

        // Zero takes the plain branch below; start passes it for per-item orders, and it is also
        // the default when the extra is missing.
        if (durationHours > 0) {
            // 按时长计费的商品：隐藏货币符号，格式化：时长小时 + ¥支付金额
            binding.textviewCurrencySymbol.setVisibility(View.GONE);
            // 使用Spannable调整各部分的字号
            String durationValue;
            // Whole hours drop the decimal part: 2.0 prints as 2, while 1.5 stays 1.5.
            if (durationHours == (long) durationHours) {
                durationValue = String.valueOf((long) durationHours);
            } else {
                durationValue = String.valueOf(durationHours);
            }
            // The ¥ sign is stripped because it is added back below with its own smaller span; a
            // null payment leaves the price empty.
            String priceStr = payment != null ? payment.replace("¥", "").trim() : "";
            String hourText = getString(R.string.store_duration_hour);

            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

            // 添加时长数值
            spannableBuilder.append(durationValue);

            // 添加时长单位文本，使用相对大小设置为约58%大小
            int hourStart = spannableBuilder.length();
            spannableBuilder.append(hourText);
            int hourEnd = spannableBuilder.length();
            // Exclusive-exclusive spans do not grow when text is appended right after them, so the
            // plus sign and price keep their own sizes.
            spannableBuilder.setSpan(new RelativeSizeSpan(0.5833333F), hourStart, hourEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 添加加号，使用相对大小
            int plusStart = spannableBuilder.length();
            spannableBuilder.append(" + ");
            // 设置加号为原来的2/3大小
            spannableBuilder.setSpan(new RelativeSizeSpan((float) 88 / 132), plusStart, spannableBuilder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 给支付金额添加货币符号，使用相对大小
            int currencyStart = spannableBuilder.length();
            final double goldPriceRatio = 0.6666667;
            final String currencySymbol = "¥";
            spannableBuilder.append(currencySymbol);
            spannableBuilder.setSpan((new RelativeSizeSpan((float) goldPriceRatio)), currencyStart, spannableBuilder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The price itself gets no span and keeps the full text size. For durationHours 2 and
            // payment ¥30 the text reads 2, the hour string at reduced size, a reduced plus, a
            // reduced ¥ and then 30.
            spannableBuilder.append(priceStr);
            binding.textviewPayment.setText(spannableBuilder);
        } else {
            // 普通商品：显示原始货币符号
            binding.textviewCurrencySymbol.setVisibility(View.VISIBLE);
            // Per-item orders show payment exactly as passed, next to the separate currency view.
            binding.textviewPayment.setText(payment);
        }
        int maxLength = 200;
        binding.edittextReasonDetails.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new UserActivity.EmojiInputFilter()});
    }

    @Override
    public void onClick(View v) {
        // 点击事件交由点击切面处理，再执行handleClick
        try {
            // Builds the join point for this click and wraps the activity, view and point in a
            // closure; SystemClickAspect decides when to run it, and running it calls handleClick.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new GoodsAndMoneyReturnActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any Throwable from the aspect is rethrown unchanged, even though onClick declares no
            // checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reached only through the closure. The reason row loads the reason lists and opens a picker,
     * the submit button starts commitRequest, and other ids are ignored.
     */
    public static final void handleClick(GoodsAndMoneyReturnActivity activity, View v, JoinPoint point) {
        final int viewId = v.getId();

        if (viewId == R.id.framelayout_reason) {
            // Loading is shown before the request and dismissed on both the result path and the
            // error path.
            StoreUtils.getInstance().showLoading(activity);
            activity.postSaleViewModel.getReturnReason()
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                    .subscribe(ret -> {
                        StoreUtils.getInstance().dismissLoading();

                        if (ret.success) {
                            // The list shown matches the screen type, and the current reason text
                            // is passed in so the dialog can start from it. The picked reason is
                            // written back into textviewReason, which commitRequest later
                            // requires.
                            if (activity.mActivityType == ONLY_MONEY) {
                                PostSaleReasonDialog.show(activity.getSupportFragmentManager(), ret.data.OnlyRefund, activity.binding.textviewReason.getText().toString(), (type, reason) -> activity.binding.textviewReason.setText(reason));
                            } else {
                                PostSaleReasonDialog.show(activity.getSupportFragmentManager(), ret.data.RefundAndGood, activity.binding.textviewReason.getText().toString(), (type, reason) -> activity.binding.textviewReason.setText(reason));
                            }
                        } else {
                            // A failed result shows the server message; an error only hides the
                            // loading.
                            Toast.makeText(activity, ret.msg, Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> StoreUtils.getInstance().dismissLoading());
        } else if (viewId == R.id.textview_sure_request) {
            activity.commitRequest();
        }
    }

    /**
     * 提交申请
     */
    public final void commitRequest() {
        // 判断原因是否为空
        if (TextUtils.isEmpty(binding.textviewReason.getText().toString())) {
            // Without a reason, nothing is uploaded or sent.
            Toast.makeText(this, getString(R.string.select_postsale_reason), Toast.LENGTH_SHORT).show();
            return;
        }
        Observable.fromIterable(pictureAdapter.getData())
                .concatMap(path -> postSaleViewModel.uploadImage(path))
                .map(ret -> ret.data.get(0).urlPath)
                .collect(() -> new ArrayList<String>(), List::add)
                .toObservable()
                .map(urlList -> new ApplyRefundAndGoodData(getIntent().getStringExtra("orderCode"), (mActivityType == ONLY_MONEY ? "OnlyRefund" : "RefundAndGood")
                        , binding.textviewReason.getText().toString(), binding.edittextReasonDetails.getText().toString(),
                        urlList.stream().collect(Collectors.joining(","))))
                .concatMap(applyBean -> postSaleViewModel.applyRefundAndGood(applyBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    if (ret.success) {
                        String refundCode = ret.data;
                        // REFRESH is posted before finishing so listeners can react to the new
                        // request.
                        EventBus.getDefault().post(new StoreActionBean(StoreActionBean.REFRESH, null));
                        finish();
                    } else {
                        // A server-side refusal shows its message and leaves the screen open for
                        // another try.
                        Toast.makeText(this, ret.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // Errors from any upload or from the request itself end here: they log the
                    // exception and show its message, and the screen stays open.
                    Logger.e("commitRequest", "commitRequest: ", e);
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pictures are saved as a copy under pictureList, the key that onRestoreInstanceState
        // reads back.
        avatarSelector.onSavedInstanceState(outState);
        outState.putStringArrayList("pictureList", new ArrayList<>(pictureAdapter.getData()));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the picture observer has been started, so the saved list replaces whatever it
        // delivered again.
        ArrayList<String> saved = savedInstanceState.getStringArrayList("pictureList");
        // Nothing is changed when the bundle holds no list under that key.
        if (saved != null) {
            pictureAdapter.setData(saved);
        }
    }

    @Override
    public String[] getPermission() {
        // Camera mode asks for the camera set and library mode for the storage set; any other
        // value, including the initial -1, yields null.
        if (pendingPermissionType == PostSalePictureDialog.MODE_CAMERA) {
            return ConstantsLibrary.CAMERA_PERMISSION;
        } else if (pendingPermissionType == PostSalePictureDialog.MODE_LIBRARY) {
            return ConstantsLibrary.STORAGE_PERMISSION;
        }
        return null;
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // The join point carries the denied permission string. It goes, with the PermissionTipUtil
        // aspect instance, to the around helper, which in turn runs the body.
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        onPermissionRequestFailAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestFailBody(GoodsAndMoneyReturnActivity activity, String strPermission, JoinPoint point) {
        // Both failure callbacks end here, so a denial and a permanent denial show the same
        // dialog.
        activity.showPermissionFailDialog();
    }

    // 权限提示切面：关闭提示弹窗后再执行原方法体
    public static final void onPermissionRequestFailAround(GoodsAndMoneyReturnActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            // Sets the tip aspect's mNeedShow to false and dismisses its dialog before the body
            // runs; a Throwable from any of these steps is caught and not rethrown.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        // Follows the same path as onPermissionRequestFail, using the fail-forever join point.
        onPermissionRequestFailForeverAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestFailForeverBody(GoodsAndMoneyReturnActivity activity, String strPermission, JoinPoint point) {
        activity.showPermissionFailDialog();
    }

    // 权限提示切面：关闭提示弹窗后再执行原方法体
    public static final void onPermissionRequestFailForeverAround(GoodsAndMoneyReturnActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The success join point takes no arguments; the around helper clears the permission tip
        // before the body runs.
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        onPermissionRequestSuccessAround(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void onPermissionRequestSuccessBody(GoodsAndMoneyReturnActivity activity, JoinPoint point) {
        // The base class's success handling runs first, through a private helper, since a static
        // method cannot call super.
        activity.superOnPermissionRequestSuccess();
        if (activity.pendingPermissionType == PostSalePictureDialog.MODE_CAMERA) {
            activity.eventFoodViewModel.takePhoto(activity);
        } else if (activity.pendingPermissionType == PostSalePictureDialog.MODE_LIBRARY) {
            // 计算最大可选数量，没有图片数据时只允许选择一张
            int remainingCount = activity.pictureAdapter.getData() != null ? 5 - activity.pictureAdapter.getData().size() : 1;
            activity.eventFoodViewModel.pickFromGallery(activity, remainingCount);
        }
    }

    // 权限提示切面：关闭提示弹窗后再执行原方法体
    public static final void onPermissionRequestSuccessAround(GoodsAndMoneyReturnActivity activity, JoinPoint point,
            PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            onPermissionRequestSuccessBody(activity, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Passing 0 as durationHours selects the plain payment display in initView.
     */
    public static void start(Context context, int mActivityType, String orderCode, String payment) {
        // 调用重载方法，不传入时长参数（按件计费）
        start(context, mActivityType, orderCode, payment, 0);
    }

    /**
     * Each extra is read back under the same key: type in onCreate, payment and durationHours in
     * initView, orderCode in commitRequest.
     */
    public static void start(Context context, int mActivityType, String orderCode, String payment, double durationHours) {
        Intent intent = new Intent(context, GoodsAndMoneyReturnActivity.class);
        intent.putExtra("type", mActivityType);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("payment", payment);
        // 添加时长参数，按件计费的商品传0
        intent.putExtra("durationHours", durationHours);
        context.startActivity(intent);
    }

    /**
     * 根据权限类型显示对应的失败对话框
     */
    public final void showPermissionFailDialog() {
        // Picks the dialog from the source the user chose; with no source set, nothing is shown.
        if (pendingPermissionType == PostSalePictureDialog.MODE_CAMERA) {
            showCameraPermissionFailDialog();
        } else if (pendingPermissionType == PostSalePictureDialog.MODE_LIBRARY) {
            showStoragePermissionFailDialog();
        }
    }

    /**
     * 显示摄像头权限失败对话框
     */
    public final void showCameraPermissionFailDialog() {
        // The listener opens the app settings when pressed; the other button gets no listener.
        DialogUtil.showPermissionRequestFailDialog(
                this,
                new GoodsAndMoneyReturnActivity$CameraPermissionClickListener(this),
                null,
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message)
        );
    }

    /**
     * 显示存储权限失败对话框
     */
    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(
                this,
                new GoodsAndMoneyReturnActivity$StoragePermissionClickListener(this),
                null,
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message)
        );
    }

    /**
     * 打开应用设置页面
     */
    public final void openAppSettings() {
        // Registering straight on the registry with a fixed key is allowed after the activity has
        // started, unlike registerForActivityResult. On return from settings the callback asks for
        // the permission again, then unregisters so the next call can register the same key
        // afresh.
        settingsLauncher = getActivityResultRegistry().register("GoodsAndMoneyReturnActivity", new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // 用户从设置页面返回
                // 重新请求权限
                requestPermission();
                settingsLauncher.unregister();
            }
        });
        // Opens the system details page for this app, addressed as a package URI built from the
        // package name.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        settingsLauncher.launch(intent);
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable passes through a
     * method that declares none; the return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static success body access to the base class's onPermissionRequestSuccess.
     */
    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }
}
