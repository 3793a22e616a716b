/*
 * Runs the app's main screen: taps on a bottom navigation bar load tab fragments into R.id.content
 * through a Switcher, and the stored preferences pick the hospital, care or normal variant of each
 * tab. onCreate sets up the window, view models, receivers and network listener; initViewModel
 * registers the LiveData observers before sending the first requests, and transmitter results then
 * load the monitor tab. Device-state callbacks, network changes and EventBus messages drive
 * syncing, permission prompts and dialogs, with flags such as permissionChecking, firstNetwork and
 * firstPreload keeping steps from repeating. onResume passes through SystemClickAspect and
 * SingleClickAspect before resumeBody runs, and onDestroy releases subscriptions, observers,
 * receivers and dialogs.
 */
package com.norvefen.cgm.view.normal.home;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.UrineData;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.EndWearActivityBean;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.TransformHosToOutQrCode;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.model.local.ZyWatchStatus;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.local.store.UserShoppingCouponPopupOutputDto;
import com.norvefen.cgm.data.model.remote.request.watch.UpdateSelfDeviceOtaResultReq;
import com.norvefen.cgm.data.model.remote.response.watch.OnlineWatchInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ActivityHomeBinding;
import com.norvefen.cgm.service.FloatingBallService;
import com.norvefen.cgm.service.LogService;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.LogoutUtil;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NetworkUtil;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.utils.Switcher;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.VersionUtil;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.care.home.mine.MineCare;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CouponDialog;
import com.norvefen.cgm.view.dialog.DoctorShareConfirmDialog;
import com.norvefen.cgm.view.dialog.ReinforcementStickerDialog;
import com.norvefen.cgm.view.dialog.ScanBindDialog;
import com.norvefen.cgm.view.normal.dialog.InHospitalToOutDialog;
import com.norvefen.cgm.view.normal.dialog.gluua.GluUaResultDialog;
import com.norvefen.cgm.view.normal.home.analysis.Analysis;
import com.norvefen.cgm.view.normal.home.analysis.HospitalAnalysis;
import com.norvefen.cgm.view.normal.home.analysis.TransmitterUtil;
import com.norvefen.cgm.view.normal.home.guide.ct3.SeparateTransmitter;
import com.norvefen.cgm.view.normal.home.mine.Mine;
import com.norvefen.cgm.view.normal.home.monitor.Monitor;
import com.norvefen.cgm.view.normal.home.monitor.hospital.HospitalMonitor;
import com.norvefen.cgm.view.normal.home.service.Service;
import com.norvefen.cgm.view.normal.report.dialog.UnbindActivityCommendDialog;
import com.norvefen.cgm.view.normal.settings.CheckKeepAliveDialog;
import com.norvefen.cgm.view.normal.smartdevice.GluConnectedDialog;
import com.norvefen.cgm.view.widget.BottomNavigationView;
import com.norvefen.cgm.vm.GluUaViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.LoginViewModel;
import com.norvefen.cgm.vm.MallViewModel;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.cgm.vm.store.StoreAddAddressViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.cgm.vm.watch.WatchViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The NetworkUtil.OnNetStateListener side receives onNetworkValidated and onNetworkInValidated,
 * and the BottomNavigationView listener receives tab taps; permissiontool, hasPermission,
 * requestPermission and the device-state callbacks overridden below are inherited, as none is
 * declared here.
 */
public class Home extends ToolbarActivity implements NetworkUtil.OnNetStateListener, BottomNavigationView.OnItemSelectedListener {
    /**
     * Static join-point descriptors, filled by ajc$preClinit from the static block; each is later
     * passed to Factory.makeJP when the matching method runs, so the aspects know which method
     * they wrap.
     */
    public static JoinPoint.StaticPart resumeStaticPart;
    public static JoinPoint.StaticPart permissionFailStaticPart;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart;
    public static JoinPoint.StaticPart permissionSuccessStaticPart;

    static {
        // Must run before any instance reaches onResume or the permission callbacks, because those
        // read the static parts above.
        ajc$preClinit();
    }

    /**
     * Request codes checked in onActivityResult: REQUEST_USER re-registers sharing and
     * REQUEST_CARE_MODE reads the care flag from the returned intent.
     */
    public static final int REQUEST_USER = 1;
    public static final int REQUEST_CARE_MODE = 4;
    /**
     * Broadcast action that couponReceiver listens for; each broadcast refreshes the unread coupon
     * state.
     */
    public static final String NEW_COUPON = "NEW_COUPON";
    public NetworkUtil networkUtil = new NetworkUtil();
    /**
     * Stays true until the first validated network runs firstSyncData. While it is still true,
     * losing the network ends the sync as failed. onTransmitterUnbound sets it back to true, so
     * the next validated network again runs the full first sync.
     */
    public boolean firstNetwork = true;
    /**
     * Set by INIT_SUCCESS and used once by the transmitter observer, which then checks hospital
     * treatment for a hospital-source transmitter and clears it.
     */
    public boolean checkHospitalPending = false;
    /**
     * Starts true. The first finished sync fetches the online watch and clears it, and
     * refreshZyWatchData queries the watch status only after that.
     */
    public boolean onlineWatchPending = true;
    /**
     * Set by the watch observers and the watch state callback. Together with a bound transmitter
     * or known glucose devices, it makes getPermission return a permission set instead of null.
     */
    public boolean zyWatchBound = false;
    /**
     * Gates the periodic watch sync and the counting of sync failures; getPermission does not read
     * it.
     */
    public boolean oppoWatchBound = false;
    /**
     * Lets only the first successful transmitter result fetch the coupon unread state. While it is
     * still true, mall unread results hide the service badge.
     */
    public boolean firstPreload = true;
    /**
     * Keeps initDeviceControllers from starting the glucose-meter service more than once; no shown
     * code sets it back to false.
     */
    public boolean bleServiceStarted = false;
    /**
     * Read from the "care" extra in initView and replaced by REQUEST_CARE_MODE results; it selects
     * the care bar layout and MineCare.
     */
    public boolean careMode;
    /**
     * Assigned only when a loaded transmitter is bound, and cleared by onTransmitterUnbound. A
     * non-null bound value is what lets the CGM controllers start and lets resume re-check
     * permissions.
     */
    public Transmitter transmitter;
    /**
     * Set in onStop and cleared in resumeBody, so the permission re-check and the backlog and
     * coupon refreshes run only when returning from the stopped state.
     */
    public boolean wasStopped;
    /**
     * Tab ids passed to the Switcher; loadFragment also accepts 5 for the sync-failed page, which
     * has no constant.
     */
    public static final int FRAGMENT_MONITOR = 1;
    public static final int FRAGMENT_ANALYSIS = 2;
    public static final int FRAGMENT_SERVICE = 3;
    public static final int FRAGMENT_MINE = 4;

    /**
     * Message 35 sets this to 1 just before it selects the service tab.
     */
    public static int SERVICE_TAB_SELECTED = 0;
    public ActivityHomeBinding binding;
    public StoreAddAddressViewModel storeAddressViewModel;
    public HomeViewModel homeViewModel;
    public WatchViewModel watchViewModel;
    public LoginViewModel loginViewModel;
    public MallViewModel mallViewModel;
    public ShareViewModel shareViewModel;

    public boolean hasGluDevices = false;
    /**
     * Holds the periodic watch subscription and is cleared in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Non-null and not disposed while the periodic watch sync is running;
     * startPeriodicSyncOPPOWatchData returns early in that state, so there is at most one timer.
     */
    public Disposable periodicSyncDisposable;
    /**
     * Counts consecutive sync errors while the watch is bound and logged in. Reaching 5 stops the
     * periodic sync, and a success, a history trigger or any stop resets it to 0.
     */
    public int syncFailCount = 0;

    /**
     * Set when message 35 carries "MINE_CARD" as its object.
     */
    public static boolean SCROLL_MALL_TO_BOTTOM = false;
    /**
     * Holds the last permission, Bluetooth or GPS dialog shown. Each new prompt overwrites the
     * field, and dismissPermissionRequestDialog closes only the one stored.
     */
    public CommonDialog permissionRequestDialog;
    public CommonDialog bgDialog;
    public CommonDialog bpDialog;
    /**
     * Loading dialogs. The dismiss helpers close and null them, and showSyncingDialog closes the
     * old sync dialog before storing a new one.
     */
    public Dialog waitSyncDialog;
    public Dialog waitPullDialog;

    /**
     * Created in onCreate from the saved instance state and given the outgoing bundle in
     * onSaveInstanceState; getCheckId supplies the tab to reload after transmitter changes.
     */
    public Switcher mSwitcher;

    /**
     * Created and registered once by registerCouponReceiver; the null check there prevents a
     * second registration.
     */
    public BroadcastReceiver couponReceiver;

    /**
     * Non-null while the sticker dialog is held, so showReinforcementSticker opens at most one.
     */
    public ReinforcementStickerDialog reinforcementStickerDialog;
    /**
     * The latest online watch record; QUERY_WATCH_INFO compares its version with the one the watch
     * reports.
     */
    public OnlineWatchInfo onlineWatchInfo;
    /**
     * True while a permission, Bluetooth or GPS prompt flow is in progress.
     * requestPermissionIfNeeded will not start another while it is set, and the result callbacks
     * clear it.
     */
    public boolean permissionChecking;

    /**
     * Shown on glucose-meter CONNECTED, then dismissed and nulled on DISCONNECTED or when a result
     * dialog appears.
     */
    public GluConnectedDialog gluConnectedDialog;

    public GluUaViewModel gluUaViewModel;
    /**
     * Kept between readings so later results update the open dialog; the dialog's callback value 0
     * nulls it.
     */
    public GluUaResultDialog gluUaResultDialog;
    /**
     * An unbind-type user notification clears it, so that unbind does not open the
     * separate-transmitter guide; onTransmitterUnbound sets it back to true afterwards.
     */
    public boolean allowSeparateGuide = true;

    public CGMStateManager cgmStateManager;

    /**
     * Kept in a field because it is registered with observeForever and must be removed by
     * reference in onDestroy.
     */
    public Observer<EndWearActivityBean> endWearObserver;

    /**
     * Builds one static join-point descriptor for each advised method (onResume and the three
     * permission callbacks), using a Factory tied to Home. Each signature names the method, the
     * declaring type, the parameter types and names, and the void return.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("Home.java", Home.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.Home", "", "", "", "void"), 652);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.normal.home.Home",
                        "java.lang.String", "strPermission", "", "void"), 1529);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever", "com.norvefen.cgm.view.normal.home.Home",
                        "java.lang.String", "strPermission", "", "void"), 1538);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.normal.home.Home", "", "",
                        "", "void"), 1582);
    }

    /**
     * Opens Home in non-care mode and also stores care mode as closed.
     */
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Puts the care flag both in the intent extra, which initView reads, and in PreferenceSource.
     */
    public static void start(Context context, boolean care) {
        Logger.i("Home", "start care:" + care);
        Intent intent = new Intent(context, Home.class);
        intent.putExtra("care", care);
        PreferenceSource.setCareModeOpen(care);
        context.startActivity(intent);
    }

    /**
     * Passes a FRAGMENT_* id under "select". onNewIntent turns it into a tab selection, and values
     * below 0 are ignored there; initView does not read it.
     */
    public static void start(Context context, int select) {
        Logger.i("Home", "start select:" + select);
        Intent intent = new Intent(context, Home.class);
        intent.putExtra("select", select);
        context.startActivity(intent);
    }

    /**
     * Same as start(context, care), but the flags clear the target task and start Home at its
     * root.
     */
    public static void startClearTask(Context context, boolean care) {
        Logger.i("Home", "startClearTask care:" + care);
        Intent intent = new Intent(context, Home.class);
        intent.putExtra("care", care);
        PreferenceSource.setCareModeOpen(care);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Marks the intent with reportId. initView or onNewIntent then selects the analysis tab, and
     * loadFragment passes the id on to the fragment.
     */
    public static void startGlucoseReport(Context context) {
        Logger.i("Home", "startGlucoseReport");
        Intent intent = new Intent(context, Home.class);
        intent.putExtra("reportId", "report");
        context.startActivity(intent);
    }

    /**
     * Inflates the layout, sets the bar type from the care extra, and subscribes to EventBus; the
     * unsubscribe is the last step of onDestroy.
     */
    @Override
    public void initView() {
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        careMode = getIntent().getBooleanExtra("care", false);
        binding.bottomNavigation.setType(careMode ? BottomNavigationView.TYPE_CARE : BottomNavigationView.TYPE_NORMAL);
        binding.bottomNavigation.setOnItemSelectedListener(this);
        EventBus.getDefault().register(this);


        String reportId = getIntent().getStringExtra("reportId");
        Logger.i("Home", "reportId = " + reportId);
        // A report request selects the analysis tab at once, and its load moves the reportId extra
        // into the fragment arguments.
        if (!TextUtils.isEmpty(reportId)) {
            binding.bottomNavigation.setAnalysisClick();
        }

    }

    /**
     * mSwitcher and cgmStateManager are set before initViewModel, whose observers call
     * loadFragment and cgmStateManager.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("Home", "onCreate");
        // Resetting the last-sync time to 0 makes onNetworkValidated treat any later network event
        // as due for a sync.
        ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME = 0;
        mSwitcher = new Switcher(this, savedInstanceState, -1);
        cgmStateManager = CGMStateManager.getInstance();
        setupWindowFlags();
        initViewModel();
        registerEventReceiver();
        registerCouponReceiver();
        initNetworkListener();
        VersionUtil.deleteOldVersion();
        // The floating ball starts only when it is enabled in preferences and the overlay
        // permission is granted.
        if (PreferenceSource.getFloatingBallShow() && Settings.canDrawOverlays(this)) {
            FloatingBallService.startService(this);
        }
        // Clears the transmitter shared through TransmitterUtil when the activity is created.
        TransmitterUtil.getInstance().setTransmitter(null);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // After 2 seconds, and only when getIsShowBC is false, queries the glucose-meter device
        // list; the answer sets hasGluDevices in the deviceList observer.
        getHandler().postDelayed(() -> {
            // 检查血糖仪设备列表
            if (!PreferenceSource.getIsShowBC()) {
                gluUaViewModel.queryDeviceList("", "");
            }
        }, 2000);
    }

    /**
     * Lets content draw behind a transparent status bar. FLAG_TRANSLUCENT_STATUS is cleared so
     * setStatusBarColor takes effect, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the
     * bar, and LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out underneath it.
     */
    public final void setupWindowFlags() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Reads the flags back and ORs in LIGHT_STATUS_BAR, so the layout flags set just above are
        // kept and dark icons show on the light bar.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Each NEW_COUPON broadcast asks mallViewModel for unread coupons, and the service badge then
     * follows the getUnread observer.
     */
    public final void registerCouponReceiver() {
        if (couponReceiver == null) {
            couponReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mallViewModel.getCouponUnread();
                }
            };
            IntentFilter intentFilter = new IntentFilter(NEW_COUPON);
            registerReceiver(couponReceiver, intentFilter);
        }
    }

    /**
     * Unregisters only when a receiver was created; the field itself keeps its value.
     */
    public final void unregisterCouponReceiver() {
        if (couponReceiver != null) {
            unregisterReceiver(couponReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Switcher write its state into the same bundle that onCreate later hands back to
        // it.
        mSwitcher.onSaveInstanceState(outState);
    }

    @Override
    public boolean needKeepDefaultDisplay() {
        return true;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    /**
     * Returns null, meaning no prompt, unless there is a bound transmitter, a bound watch
     * (zyWatchBound) or known glucose devices. Below Android 10 it asks only for foreground
     * location, on 10 for LOCATION_PERMISSION, and on 11 for foreground location first and
     * background once foreground is held. On 12 and later it asks for BLE_PERMISSION. Example: API
     * 30 with foreground granted returns BACKGROUND_LOCATION_PERMISSION.
     */
    @Override
    public String[] getPermission() {
        if ((transmitter != null && transmitter.isBound()) || zyWatchBound || hasGluDevices) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                return ConstantsLibrary.LOCATION_PERMISSION;
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {
                return hasPermission(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION) ? ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION : ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
            } else {
                return ConstantsLibrary.BLE_PERMISSION;
            }

        }
        return null;
    }

    /**
     * Builds the join point and routes the call through PermissionTipUtil's advice, which clears
     * the tip before the body runs; the two callbacks below follow the same path.
     */
    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        onPermissionRequestFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        onPermissionRequestFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        onPermissionRequestSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // PermissionTipUtil 切面：关闭权限提示框后再执行原方法
    public static final void onPermissionRequestFailAdvice(Home home, String strPermission, JoinPoint point,
            PermissionTipUtil aspect, ProceedingJoinPoint proceedingPoint) {
        // Sets the aspect's mNeedShow to false and dismisses its tip dialog through its accessors
        // before the body, so the tip state is cleared before the body may show its own dialogs.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            onPermissionRequestFailBody(home, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Same steps as the fail advice, but it continues to the fail-forever body.
     */
    public static final void onPermissionRequestFailForeverAdvice(Home home, String strPermission, JoinPoint point,
            PermissionTipUtil aspect, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            onPermissionRequestFailForeverBody(home, strPermission, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * On success the tip is cleared the same way before onPermissionRequestSuccessBody runs.
     */
    public static final void onPermissionRequestSuccessAdvice(Home home, JoinPoint point, PermissionTipUtil aspect,
            ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(aspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(aspect);
            onPermissionRequestSuccessBody(home, proceedingPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Runs the superclass handler first, then clears permissionChecking so a later
     * requestPermissionIfNeeded may prompt again, and finally shows the dialog that matches the
     * denied permission.
     */
    public static final void onPermissionRequestFailBody(Home home, String strPermission, JoinPoint point) {
        home.super$onPermissionRequestFail(strPermission);
        Logger.i("Home", "onPermissionRequestFail:" + strPermission);
        home.permissionChecking = false;
        home.handlePermissionDenied(strPermission);
    }

    /**
     * Same steps as the single-failure body; both end in handlePermissionDenied.
     */
    public static final void onPermissionRequestFailForeverBody(Home home, String strPermission, JoinPoint point) {
        home.super$onPermissionRequestFailForever(strPermission);
        Logger.i("Home", "onPermissionRequestFailForever:" + strPermission);
        home.permissionChecking = false;
        home.handlePermissionDenied(strPermission);
    }

    /**
     * Continues setup after a grant. On Android 11 background location is requested as a separate
     * step and this returns. Next, Bluetooth and then GPS must be on, and only then is the state
     * manager notified and the device controllers started. Example: API 30 with only foreground
     * location granted asks again and stops here, and the next success gets past this check.
     */
    public static final void onPermissionRequestSuccessBody(Home home, JoinPoint point) {
        Logger.i("Home", "onPermissionRequestSuccess");
        home.dismissPermissionRequestDialog();
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {
            if (!home.hasPermission(ConstantsLibrary.BACKGROUND_LOCATION_PERMISSION)) {
                home.requestPermission();
                return;
            }
        }
        if (!home.checkBleEnabled()) {
            home.showBleCloseDialog();
        } else if (!home.checkGpsEnabled()) {
            home.showGpsCloseDialog();
        } else {
            home.cgmStateManager.notifyCurrentState();
            home.initDeviceControllers();
        }
    }

    /**
     * Bluetooth permissions open the Bluetooth dialog and the three location permissions open the
     * location dialog; any other permission string shows nothing.
     */
    public final void handlePermissionDenied(String permission) {

        switch (permission) {
            case Manifest.permission.BLUETOOTH:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                showBleFailDialog();
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                showLocationPermissionDialog(permission);
                break;
            default:
                break;
        }
    }

    /**
     * Confirm opens the app settings page with request code 2, and onActivityResult answers that
     * by requesting permissions again; cancel does nothing.
     */
    public final void showBleFailDialog() {
        TrackingUtil.onEvent(this, "登录后授权弹窗（蓝牙、地理位置等）");
        permissionRequestDialog = CommonDialog.showDialog(getString(R.string.ble_permission_fail_title), getString(R.string.ble_permission_fail_message), null, "暂不", "打开", "OpenBle", new CommonDialog.OnBtnClickListener() {

            @Override
            public void doCancel() {

            }

            @Override
            public void doConfirm() {
                openAppDetailsSettings(2);
            }
        });
    }

    /**
     * The message text depends on whether Android 10 or later is running. Cancelling a denied
     * background location still lets setup continue without it through onBackgroundLocationDenied,
     * and confirm opens the app settings with code 2.
     */
    public final void showLocationPermissionDialog(String permission) {
        TrackingUtil.onEvent(this, "登录后授权弹窗（蓝牙、地理位置等）");
        permissionRequestDialog = CommonDialog.showDialog(getString(R.string.location_permission_fail_title), getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.location_permission_fail_message_q : R.string.location_permission_fail_message), null, "取消", "打开", "OpenLocation", new CommonDialog.OnBtnClickListener() {

            @Override
            public void doCancel() {
                // 如果当前权限是后台定位权限，且被拒绝，执行相应逻辑
                if (permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    Logger.i("Home", "background location denied by user");
                    onBackgroundLocationDenied();
                }
            }

            @Override
            public void doConfirm() {
                openAppDetailsSettings(2);
            }
        });
    }

    /**
     * Continues device setup without background location: it prompts for Bluetooth or GPS if
     * either is off, and otherwise starts the controllers.
     */
    public final void onBackgroundLocationDenied() {
        Logger.i("Home", "onBackgroundLocationDenied");
        if (!checkBleEnabled()) {
            showBleCloseDialog();
            return;
        }
        if (!checkGpsEnabled()) {
            showGpsCloseDialog();
            return;
        }
        initDeviceControllers();
    }

    /**
     * Opens this package's system settings page; the result returns to onActivityResult with the
     * given request code.
     */
    public final void openAppDetailsSettings(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Confirm sets permissionChecking to whatever openBle returns, so onBleOpenResult shows this
     * dialog again on failure only while that flag is true; cancel ends the flow.
     */
    public final void showBleCloseDialog() {
        permissionRequestDialog = CommonDialog.showDialog(getString(R.string.ble_close), getString(R.string.ble_close_forever_message), null, "取消", "打开", "BleOpenFail", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                permissionChecking = permissiontool.openBle();
            }

            @Override
            public void doCancel() {
                permissionChecking = false;
            }
        });
    }

    /**
     * Confirm marks the flow as active and asks permissiontool to enable GPS, with the answer
     * arriving in onGPSOpenResult; cancel ends the flow.
     */
    public final void showGpsCloseDialog() {
        permissionRequestDialog = CommonDialog.showDialog(getString(R.string.gps_close), getString(R.string.gps_close_forever_message), null, "取消", "打开", "OpenGPS", new CommonDialog.OnBtnClickListener() {

            @Override
            public void doConfirm() {
                permissionChecking = true;
                permissiontool.openGps();
            }

            @Override
            public void doCancel() {
                permissionChecking = false;
            }
        });
    }

    /**
     * The flag is cleared first so that an earlier prompt does not block
     * requestPermissionIfNeeded.
     */
    @Override
    public void onBleOn() {
        super.onBleOn();
        permissionChecking = false;
        requestPermissionIfNeeded();
    }

    /**
     * Posts a notification only while the app is in the background, then restarts the permission
     * check, and closes the watch connection when a watch QR code is stored and connected.
     */
    @Override
    public void onBleOff() {
        super.onBleOff();
        // 应用在后台时只发送通知提醒
        if(CGMApplication.getInstance().isAppInBackground()){
            UserNotification userNotification = new UserNotification(getString(R.string.ble_close_tip_1), getString(R.string.ble_close), getString(R.string.ble_close_tip_1), 0, false, false, enumSound.NONE.getSoundId(), UserNotification.TYPE_NONE);
            MessageSender.getInstance().sendNotification(userNotification);
        }
        permissionChecking = false;
        requestPermissionIfNeeded();
        if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()) {
            WatchCGMController.getInstance().close();
        }
    }

    /**
     * After Bluetooth opens, GPS is checked next. On failure the Bluetooth dialog is shown again
     * only while a prompt flow is active; otherwise the result is just logged.
     */
    @Override
    public void onBleOpenResult(boolean success) {
        Logger.i("Home", "onBleOpenResult:" + success);
        if (success) {
            if (!permissiontool.isGpsEnable()) {
                showGpsCloseDialog();
            } else {
                initDeviceControllers();
            }
        } else if (permissionChecking) {
            //蓝牙开关提醒
            showBleCloseDialog();
        } else {
            Logger.i("Home", "onBleOpenResult mPermissionChecking" + permissionChecking);
        }
    }

    /**
     * GPS turning on completes the chain and starts the controllers; failure ends the flow and
     * shows the GPS dialog again.
     */
    @Override
    public void onGPSOpenResult(boolean success) {
        Logger.i("Home", "onGPSOpenResult:" + success);
        if (success) {
            initDeviceControllers();
        } else {
            permissionChecking = false;
            showGpsCloseDialog();
        }
    }

    public final boolean checkBleEnabled() {
        if (!permissiontool.isBleEnable()) {
            Logger.i("Home", "Ble disabled");
            return false;
        }
        return true;
    }

    /**
     * Called on transmitter disconnect. It always dismisses the pull-data dialog, and notifies the
     * view model only when Bluetooth hardware exists but is switched off, which feeds the
     * getNotifyBleDisabled notification.
     */
    public final void checkBleDisabled() {
        dismissWaitPullDialog();
        if (permissiontool.isBleExist() && !permissiontool.isBleEnable()) {
            homeViewModel.notifyBleDisabled();
        }

    }

    public final boolean checkGpsEnabled() {
        if (!permissiontool.isGpsEnable()) {
            Logger.i("Home", "Gps disabled");
            return false;
        }
        return true;
    }

    /**
     * The single entry point for prompting. Nothing happens when getPermission is null or a prompt
     * is already running. On devices without Bluetooth it shows a message and resets the flag so
     * later calls are not blocked.
     */
    public final void requestPermissionIfNeeded() {
        if (getPermission() != null) {
            if (!permissionChecking) {
                permissionChecking = true;
                if (permissiontool.isBleExist()) {
                    requestPermission();
                } else {
                    permissionChecking = false;
                    showMessage(R.string.do_not_support_ble);
                }
            } else {
                Logger.i("Home", "PermissionChecking");
            }
        } else {
            Logger.i("Home", "empty permission");
        }
    }

    /**
     * End of the permission chain. With a bound transmitter, a stored watch QR code selects the
     * watch controller instead of the CGM controller. The glucose-meter service starts at most
     * once, only when getIsShowBC is false and devices are known.
     */
    public final void initDeviceControllers() {
        permissionChecking = false;
        if (transmitter != null && transmitter.isBound()) {
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                homeViewModel.initZyWatchController(this);
                Logger.i("Home", "自研手表场景, 不扫描BGM设备");
            } else {
                homeViewModel.initCGMController(this);
            }
        }
        if (!PreferenceSource.getIsShowBC() && !bleServiceStarted && hasGluDevices) {
            bleServiceStarted = true;
            gluUaViewModel.startService(this, false);
        }

    }

    /**
     * Maps bar positions to tabs: 0 is monitor and 1 is analysis; 2 is service in the normal
     * layout but mine in the care layout; 3 is mine. Other positions do nothing.
     */
    @Override
    public void onNavigationItemSelected(int id) {
        Logger.i("Home", "onNavigationItemSelected:" + id);
        switch (id) {
            case 0:
                TrackingUtil.onEvent(this, "监测");
                loadFragment(FRAGMENT_MONITOR);
                break;
            case 1:
                TrackingUtil.onEvent(this, "分析");
                loadFragment(FRAGMENT_ANALYSIS);
                break;
            case 2:
                TrackingUtil.onEvent(this, binding.bottomNavigation.getType() != BottomNavigationView.TYPE_CARE ? "服务" : "我的");
                loadFragment(binding.bottomNavigation.getType() != BottomNavigationView.TYPE_CARE ? FRAGMENT_SERVICE : FRAGMENT_MINE);
                break;
            case 3:
                TrackingUtil.onEvent(this, "我的");
                loadFragment(FRAGMENT_MINE);
                break;
        }
    }

    /**
     * Takes FRAGMENT_* ids rather than bar positions and clicks the matching bar item; other
     * values are ignored.
     */
    public final void selectNavigationTab(int id) {
        switch (id) {
            case FRAGMENT_MONITOR:
                binding.bottomNavigation.setMonitorClick();
                break;
            case FRAGMENT_ANALYSIS:
                binding.bottomNavigation.setAnalysisClick();
                break;
            case FRAGMENT_SERVICE:
                binding.bottomNavigation.setServiceClick();
                break;
            case FRAGMENT_MINE:
                binding.bottomNavigation.setMineClick();
                break;
        }
    }

    /**
     * Resolves the fragment class for a tab id and hands it to the Switcher under the same id.
     * isHospitalMode also writes the ShowBC preference as a side effect. A pending reportId is
     * copied into the arguments and removed from the intent, so only this one load receives it.
     * Unknown ids leave the class null, and nothing loads.
     */
    public final void loadFragment(int checkId) {
        boolean bNeedShowBC = isHospitalMode();
        Logger.i("Home", "loadFragment:" + checkId + " bNeedShowBC:" + bNeedShowBC);
        Bundle args = new Bundle();
        args.putBoolean("care", careMode);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("reportId"))) {
            args.putString("reportId", getIntent().getStringExtra("reportId"));
            getIntent().removeExtra("reportId");
        }
        Class<? extends Fragment> fragmentClass = null;
        switch (checkId) {
            case FRAGMENT_MONITOR:
                fragmentClass = bNeedShowBC ? HospitalMonitor.class : Monitor.class;
                // Each load of the monitor tab also refreshes the online watch info.
                homeViewModel.getOnlineWatch();
                break;
            case FRAGMENT_ANALYSIS:
                fragmentClass = bNeedShowBC ? HospitalAnalysis.class : Analysis.class;
                break;
            case FRAGMENT_SERVICE:
                fragmentClass = Service.class;
                break;
            case FRAGMENT_MINE:
                fragmentClass = careMode ? MineCare.class : Mine.class;
                break;
            // Id 5 is the sync-failed page that onSyncFinished loads.
            case 5:
                fragmentClass = SyncFailedFragment.class;
                break;
        }
        if (fragmentClass != null && mSwitcher != null) {
            mSwitcher.load(R.id.content, checkId, fragmentClass, args);
        }
    }

    /**
     * True when getIsShowBC is set or the stored device source equals "3"; every call also saves
     * the answer with setNeedShowBC.
     */
    public final boolean isHospitalMode() {
        String source = PreferenceSource.getDeviceSource();
        if (PreferenceSource.getIsShowBC() || source.equals("3")) {
            PreferenceSource.setNeedShowBC(true);
            return true;
        }
        PreferenceSource.setNeedShowBC(false);
        return false;
    }

    /**
     * setIntent comes first so that later getIntent reads, including loadFragment's reportId
     * check, see the new extras. For a report request the cached analysis fragment is removed, so
     * the following click loads it again with the reportId argument.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("Home", "onNewIntent");
        setIntent(intent);
        String reportId = getIntent().getStringExtra("reportId");
        Logger.i("Home", "reportId = " + reportId);
        if (!TextUtils.isEmpty(reportId)) {
            if (mSwitcher != null) {
                mSwitcher.removeFragment(FRAGMENT_ANALYSIS, isHospitalMode() ? HospitalAnalysis.class : Analysis.class);
            }
            binding.bottomNavigation.setAnalysisClick();
        }
        // "select" carries a FRAGMENT_* id, and -1 means none was given.
        int select = intent.getIntExtra("select", -1);
        if (select > -1) {
            selectNavigationTab(select);
        }
    }

    /**
     * Every LiveData observer is registered before the requests at the end, so the first responses
     * find their observers. Most observers are bound to this activity's lifecycle; the end-wear
     * observer uses observeForever instead.
     */
    public final void initViewModel() {
        storeAddressViewModel = new ViewModelProvider(this).get(StoreAddAddressViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        watchViewModel = new ViewModelProvider(this).get(WatchViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
        gluUaViewModel = new ViewModelProvider(this).get(GluUaViewModel.class);
        // When glucose devices are present and getIsShowBC is false, the meter service starts at
        // once if the permissions are held and Bluetooth is on; otherwise the permission prompt
        // runs first. A null getPermission skips both paths.
        gluUaViewModel.getDeviceList().observe(this, deviceList -> {
            hasGluDevices = deviceList != null && !deviceList.isEmpty();
            Logger.i("Home", "deviceList changed, mHasGluDevices:" + hasGluDevices);
            if (hasGluDevices && !PreferenceSource.getIsShowBC()) {
                String[] permission = getPermission();
                if (permission == null) {
                    Logger.i("Home", "deviceList callback: no permission needed, skip");
                    return;
                }
                if (hasPermission(permission) && permissiontool.isBleEnable()) {
                    gluUaViewModel.startService(this, false);
                } else {
                    requestPermissionIfNeeded();
                }
            }
        });

        // A bound preloaded transmitter becomes the current one, and its source and real-time flag
        // are stored; a failed load clears the device source. In both cases the monitor tab is
        // loaded afterwards.
        homeViewModel.getTransmitterPreload().observe(this, ret -> {
            if (ret.success) {
                Transmitter preTransmitter = ret.data;
                Logger.i("Home", "getTransmitterPreload:" + preTransmitter.toLogSummary());
                if (preTransmitter.isBound()) {
                    transmitter = preTransmitter;
                } else {
                    Logger.i("Home", "transmitter unBind");
                }
                if (!TextUtils.isEmpty(preTransmitter.getFinalSource())){
                    PreferenceSource.setDeviceSource(preTransmitter.getFinalSource());
                }
                if (!TextUtils.isEmpty(preTransmitter.IsRealTime)) {
                    PreferenceSource.setIsRealTime(preTransmitter.IsRealTime);
                }
                // 首次加载时获取优惠券未读状态
                if (firstPreload) mallViewModel.getCouponUnread();
                // Cleared after the first success, so only that result fetches the coupon unread
                // state; the transmitter observer below shares the same flag.
                firstPreload = false;
            } else {
                Logger.i("Home", "getTransmitterPreload: empty");
                PreferenceSource.setDeviceSource("");
            }
            loadFragment(FRAGMENT_MONITOR);
        });
        // Works like the preload observer, but a bound transmitter also registers the Bluetooth
        // state receiver. A hospital-source transmitter checks treatment once, after INIT_SUCCESS
        // has set checkHospitalPending. It reloads whichever tab the Switcher has checked instead
        // of always the monitor tab.
        homeViewModel.getTransmitter().observe(this, ret -> {
            if (ret.success) {
                Transmitter localTransmitter = ret.data;
                Logger.i("Home", "getTransmitterLiveData:" + localTransmitter.toLogSummary());
                if (localTransmitter.isBound()) {
                    transmitter = localTransmitter;
                    registerBleStateReceiver();
                } else {
                    Logger.i("Home", "transmitter unBind");
                }
                if (!TextUtils.isEmpty(localTransmitter.getFinalSource())){
                    PreferenceSource.setDeviceSource(localTransmitter.getFinalSource());
                    // 来源于医院
                    if (localTransmitter.isHospitalSource() && checkHospitalPending) {
                        checkHospitalPending = false;
                        homeViewModel.checkHospitalTreatmentExist(localTransmitter.objId);
                    }
                }
                if (!TextUtils.isEmpty(localTransmitter.IsRealTime)) {
                    PreferenceSource.setIsRealTime(localTransmitter.IsRealTime);
                }
                // 首次加载时获取优惠券未读状态
                if (firstPreload)
                    mallViewModel.getCouponUnread();
                firstPreload = false;
            } else {
                Logger.i("Home", "getTransmitterLiveData: empty");
                PreferenceSource.setDeviceSource("");
            }
            homeViewModel.getRecentDeviceType();
            loadFragment(mSwitcher.getCheckId());
        });
        // A false ret.data still initialises the state manager and asks for permissions; a
        // successful result also checks the battery-optimisation exemption.
        homeViewModel.getInitCompleted().observe(this, ret -> {
            //登录失败也要初始化
            if (!ret.data) {
                cgmStateManager.initDate();
                requestPermissionIfNeeded();
            }
            if (ret.success) {
                checkKeepAlive();
            }
        });
        // Confirm calls finishAll with this activity and posts message 35, which dealMessage here
        // handles by selecting the service tab.
        homeViewModel.getMaxCoupon().observe(this, ret -> {
            if (ret.success) {
                DialogUtil.showRepurchaseDialog(
                        this, ret.data, new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void doConfirm() {
                                NorvefenActivityManager.finishAll(Home.this);
                                Message message = Message.obtain();
                                message.what = 35;
                                EventBus.getDefault().post(message);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
            }

        });
        homeViewModel.getVersion().observe(this, ret -> {
            if (ret.success) {
                DialogUtil.showVersionUpDataDialog(ret.data, false);
            }
        });

        // HomeViewModel splits the integer into syncing, silent and retry flags. A visible sync
        // shows the waiting dialog, with the retry text when retrying; silent syncs show nothing.
        // A non-syncing value counts as success: it records sync success, runs
        // onSyncFinished(true) and fetches the online watch once.
        homeViewModel.getSyncing().observe(this, integer -> {
            boolean isSyncing = HomeViewModel.isSyncing(integer);
            boolean isSilence = HomeViewModel.isSilence(integer);
            boolean isRetry = HomeViewModel.isRetry(integer);
            if (isSyncing) {
                if (!isSilence) {
                    showSyncingDialog(isRetry);
                }
            } else {
                PreferenceSource.setSyncSuccess(true);
                onSyncFinished(true);
                if (onlineWatchPending) {
                    homeViewModel.getOnlineWatch();
                    onlineWatchPending = false;
                }
            }
        });
        // An error ends the sync as failed. While the watch is bound and logged in, errors are
        // counted and a non-error resets the count. Example: errors 1 to 4 keep the timer and the
        // 5th disposes it; because the stop resets the count to 0, later errors start over.
        homeViewModel.getSyncError().observe(this, error -> {
            if (error) {
                onSyncFinished(false);

            }
            // 仅针对已绑定的OPPO手表统计连续同步失败次数
            if (oppoWatchBound && PreferenceSource.getWatchLoggedin()) {
                if (error) {
                    syncFailCount++;
                    if (syncFailCount == 5) {
                        stopPeriodicSyncOPPOWatchData();
                    }
                } else {
                    syncFailCount = 0;
                }
            }
        });
        // Shows the doctor share confirmation through the top activity's fragment manager; the
        // cast requires that activity to be a FragmentActivity.
        homeViewModel.getShareTreatment().observe(this, shareTreatment -> {
            String uid = shareTreatment.getString("ShareTreatmentUID");
            String content = shareTreatment.getString("content");
            FragmentManager fm = ((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager();
            DoctorShareConfirmDialog.show(fm, content, uid, null, null);
        });
        // The hospital real-time notice shows only when the stored source is "3" and the stored
        // real-time flag is "1".
        homeViewModel.getUpdateRealTime().observe(this, isRealTime -> {
            if ("3".equals(PreferenceSource.getDeviceSource()) && "1".equals(PreferenceSource.getIsRealTime())) {
                DialogUtil.showMessageWithTitleDialog(this, getString(R.string.notice),
                        getString(R.string.hospital_realtime_display));
            }
        });
        // Posts a system notification when Bluetooth is reported off for a disconnected
        // transmitter (see checkBleDisabled).
        homeViewModel.getNotifyBleDisabled().observe(this, isBleDisabled -> {
            if (isBleDisabled) {
                NotificationTool.getInstance().createCustomNotification(this, 4, "蓝牙未开启", "蓝牙关闭将接收不到血糖数据，请开启蓝牙");
            }
        });
        // There are three outcomes. A bound watch with a stored QR code sets zyWatchBound, watches
        // Bluetooth state and asks for permissions. A bound, logged-in watch without a QR code
        // starts the periodic sync with a 180-second delay. Anything else clears both flags and
        // stops the sync.
        homeViewModel.isWatchLogin().observe(this, bound -> {
            if (bound && !TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                Logger.i("Home", "自研手表已绑定");
                zyWatchBound = true;
                registerBleStateReceiver();
                requestPermission();
            } else if (bound && PreferenceSource.getWatchLoggedin()) {
                Logger.i("Home", "OPPO手表已绑定");
                oppoWatchBound = true;
                startPeriodicSyncOPPOWatchData(180);
            } else {
                Logger.i("Home", "未绑定手表");
                zyWatchBound = false;
                oppoWatchBound = false;
                stopPeriodicSyncOPPOWatchData();
            }
        });
        homeViewModel.getOnlineWatchInfo().observe(this, onlineWatchInfo -> this.onlineWatchInfo = onlineWatchInfo);
        // A non-empty bindInfo keeps the watch and passes its status to watchViewModel; an empty
        // one starts an unbind of the locally stored watch.
        homeViewModel.getZyWatchBind().observe(this, watchStatus -> {
            Logger.i("Home", "是否绑定自研手表：" + watchStatus.bindInfo);
            if (!TextUtils.isEmpty(watchStatus.bindInfo)) {
                zyWatchBound = true;
                watchViewModel.dealZyWatchData(watchStatus);
                return;
            }
            //服务器未绑定该自研手表，请求解绑
            watchViewModel.unBindZyWatch(PreferenceSource.getZyWatchQrCode());
        });
        // Local cleanup runs whether or not the server unbind succeeded. The watch name is read
        // before clearZyWatch erases the stored watch data.
        watchViewModel.getUnbindZyWatch().observe(this, ret -> {
            if (ret.success) {
                Logger.i("Home", "接口解绑自研手表成功");
            }
            zyWatchBound = false;
            homeViewModel.deleteZyWatchUnFinishTransmitter(PreferenceSource.getZyWatchName());
            WatchCGMController.getInstance().close();
            PreferenceSource.clearZyWatch();
        });

        //自研手表已被服务器解绑的提醒
        homeViewModel.getUnbindWatchTip().observe(this, tip -> {
            // Only a non-empty tip is shown, formatted into the unbind message.
            Logger.i("Home", "解绑提醒:" + tip);
            if (!TextUtils.isEmpty(tip))
                CommonDialog.showDialog("", String.format(getString(R.string.watch_unbind_tip), tip), false, null);
        });
        //血糖仪
        homeViewModel.getGlucoseMeterBindState().observe(this, obj -> {
            // The previous meter dialog is closed first, so bgDialog holds only the new one.
            dismissBgDialog();
            showGlucoseMeterBindDialog(obj);
        });
        //血压计
        homeViewModel.getBpBindState().observe(this, obj -> {
            // The previous blood-pressure dialog is closed first, so bpDialog holds only the new
            // one.
            dismissBpDialog();
            showBpBindDialog(obj);
        });

        // Only a successful result opens the sticker dialog, and only if none is already held.
        homeViewModel.getShowReinforcementSticker().observe(this, stickerRet -> {
            if (stickerRet.success)
                showReinforcementSticker();
        });

        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // A positive unread count shows the mine badge; zero or a failed request hides it.
        shareViewModel.getUnReadNumLiveData().observe(this, unReadNumRet -> {
            if (unReadNumRet.success) {
                int num = unReadNumRet.data;
                Logger.i("Home", "getUnReadNumLiveData: " + num);
                boolean dismiss = num > 0;
                if (dismiss) binding.bottomNavigation.showMineBadge();
                else binding.bottomNavigation.dismissMineBadge();
            } else {
                binding.bottomNavigation.dismissMineBadge();
            }
        });
        // When either agreement needs upgrading, builds one notice that names only the changed
        // documents, adding a link listener for each in the same order, followed by the
        // announcement notes. Declining opens a second dialog, where exiting finishes the task and
        // ends the process; agreeing at either step records consent through
        // userAgreeAgreementandPolicy.
        homeViewModel.getPrivacyAgreementResp().observe(this, privacyAgreementStatus -> {
            if (privacyAgreementStatus.success) {
                if (privacyAgreementStatus.data.userAgreementGetUpdateRsdto.IsNeedUpgrade || privacyAgreementStatus.data.userPrivacyAgreementGetUpdateRsDto.IsNeedUpgrade) {
                    StringBuilder updateMessage = new StringBuilder();
                    List<View.OnClickListener> onClickListeners = new ArrayList<>();
                    updateMessage.append("感谢您使用示例健康助手，我们依据相关监管要求更新了");
                    String licenceUserName = "";
                    String privacyPolicyName = "";
                    if (privacyAgreementStatus.data.userAgreementGetUpdateRsdto.IsNeedUpgrade) {
                        licenceUserName = "《用户协议》";
                        updateMessage.append(licenceUserName);
                        onClickListeners.add(v -> CGMWebViewActivity.start(this, privacyAgreementStatus.data.userAgreementGetUpdateRsdto.AgreementUrl, R.string.software_licence));
                    }
                    if (privacyAgreementStatus.data.userPrivacyAgreementGetUpdateRsDto.IsNeedUpgrade) {
                        privacyPolicyName = "《隐私政策》";
                        updateMessage.append(privacyPolicyName);
                        onClickListeners.add(v -> CGMWebViewActivity.start(this, privacyAgreementStatus.data.userPrivacyAgreementGetUpdateRsDto.AgreementUrl, R.string.legal_notice_privacy));
                    }
                    updateMessage.append("，主要变更内容如下：\n\n");
                    // Notes are separated by blank lines, with nothing after the last; for
                    // example, notes a, b and c give a, blank line, b, blank line, c.
                    for (int i = 0; i < privacyAgreementStatus.data.AnnouncementNotes.size(); i++) {
                        updateMessage.append(privacyAgreementStatus.data.AnnouncementNotes.get(i));
                        if (i < privacyAgreementStatus.data.AnnouncementNotes.size() - 1) {
                            updateMessage.append("\n\n");
                        }
                    }
                    CommonDialog.showDialogLink("更新公告", updateMessage.toString(), new String[]{licenceUserName, privacyPolicyName}, "不同意", "同意", 1
                            , getColor(R.color.privacy_statement_user_agreement), 210, new CommonDialog.OnBtnClickListener() {
                                @Override
                                public void doCancel() {
                                    CommonDialog.showDialog("", "如您仍不同意相关政策内容，很遗憾我们将无法继续为您提供服务。", "退出应用", "同意", 1, new CommonDialog.OnBtnClickListener() {
                                        @Override
                                        public void doCancel() {
                                            finishAffinity(); // 关闭所有当前任务的活动
                                            System.exit(0); // 退出应用程序
                                        }

                                        @Override
                                        public void doConfirm() {
                                            homeViewModel.userAgreeAgreementandPolicy();
                                        }
                                    });
                                }

                                @Override
                                public void doConfirm() {
                                    homeViewModel.userAgreeAgreementandPolicy();
                                }
                            }, onClickListeners);
                }
            }
        });

        // The service badge appears only once firstPreload is false; earlier results and failed
        // requests hide it.
        mallViewModel.getUnread().observe(this, unread -> {
            if (unread.success) {
                if (unread.data && !firstPreload)
                    binding.bottomNavigation.showServiceBadge();
                else binding.bottomNavigation.dismissServiceBadge();
            } else {
                binding.bottomNavigation.dismissServiceBadge();
            }
        });

        mallViewModel.getRead().observe(this, read -> {
            binding.bottomNavigation.dismissServiceBadge();
        });
        // A false wearing state opens the scan-to-bind dialog.
        homeViewModel.getHospitalIsWearing().observe(this, isWearing -> {
            if (!isWearing) {
                ScanBindDialog.showDialog(getSupportFragmentManager());
            }
        });

        // 结束佩戴后的活动推荐或用户通知
        endWearObserver = endWearActivityBean -> {
            Logger.i("Home", "getEndWearActivity: " + endWearActivityBean.toString());
            // 如果 Home 已销毁，或 Activity 已不再有效，忽略
            if (isFinishing() || isDestroyed()) {
                Logger.i("Home", "getEndWearActivity: Home已销毁，忽略");
                return;
            }
            // Dialogs go to the top activity when it can host fragments, and to Home otherwise.
            // Without activity info a plain user notification is shown; otherwise the
            // recommendation dialog opens, and its callback starts Home on the glucose report.
            FragmentActivity topActivity;
            if (NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
                topActivity = (FragmentActivity) NorvefenActivityManager.getTopActivity();
            } else {
                topActivity = this;
            }
            if (endWearActivityBean.activityInfo == null) {
                DialogUtil.showUserNotificationDialog(topActivity, endWearActivityBean.usernotification);
            } else {
                FragmentActivity activity = topActivity;
                UnbindActivityCommendDialog.showDialog(topActivity, endWearActivityBean, integer -> startGlucoseReport(activity));
            }
        };
        // 使用 observeForever，需在 onDestroy 中手动移除
        homeViewModel.getEndWearActivity().observeForever(endWearObserver);

        // The first requests go out only after every observer above is registered.
        homeViewModel.openApp();
        homeViewModel.getPreLoadDevice();
        homeViewModel.getUserNeedUpdateAgreementAndPrivacy();
        shareViewModel.registerShare();

        loginViewModel.getZoneInfos();
        homeViewModel.getReportAiModel();

    }

    /**
     * Request code 2, used by the settings dialogs, requests permissions again whatever the result
     * code. With RESULT_OK, REQUEST_USER re-registers sharing, code 3 re-runs the permission
     * check, and REQUEST_CARE_MODE applies the returned care flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            requestPermission();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_USER) {
                shareViewModel.registerShare();
            } else if (requestCode == 3) {
                requestPermissionIfNeeded();
            } else if (requestCode == REQUEST_CARE_MODE) {
                careMode = data.getBooleanExtra("open_care_mode", false);
                // 关爱模式开关改变后, 需要更新 getIntent()
                setIntent(new Intent().putExtra("care", careMode));
                // switchToMonitorMode reads careMode, so it must come after the assignment above.
                switchToMonitorMode();
            }
        }
    }

    /**
     * Applies a care-mode change: the cached monitor fragment switches mode in place, the analysis
     * fragment is removed, the bar type is swapped and the monitor item is clicked.
     */
    public final void switchToMonitorMode() {
        Fragment fragment = mSwitcher.getFragment( FRAGMENT_MONITOR, Monitor.class);
        if (fragment != null) {
            ((Monitor)fragment).changeMode(careMode);
        }
        mSwitcher.removeFragment(FRAGMENT_ANALYSIS,Analysis.class);
        binding.bottomNavigation.setType(careMode ? BottomNavigationView.TYPE_CARE : BottomNavigationView.TYPE_NORMAL);
        binding.bottomNavigation.setMonitorClick();

    }

    /**
     * 需要首次校准时检查通知是否开启
     */
    public final void notificationCheck() {
        Logger.i("Home", "notificationCheck");
        // Checks notification settings only when the view model says first calibration is needed.
        // The subscription ends with the activity lifecycle, and errors are only logged.
        homeViewModel.needFirstCalibraton()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(needShow -> {
                    if (needShow) {
                        checkNotificationEnabled();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.e("Home", "isDataAvailable", throwable);
                }, () -> {

                });
    }

    /**
     * Because super is not called, the activity is not finished; moveTaskToBack sends the whole
     * task to the background.
     */
    @Override
    public void onBackPressed() {
        //重写此方法，不要退出整个应用
        moveTaskToBack(true);
    }

    // 经 SystemClick 与 SingleClick 切面织入后执行 resumeBody
    @Override
    public void onResume() {
        // Wraps the body in two closures. SystemClickAspect receives the outer one, whose run
        // calls singleClickResume, and that hands the inner one to SingleClickAspect. resumeBody
        // runs only if both around advices proceed. Each closure's state array carries this
        // instance and the join point.
        try {
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] closureState = {this, point};
            aspect.aroundSystemClick(new Home$SingleClickResumeClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any caught throwable, checked or not, leave unchanged through this
            // unchecked method.
            throw rethrow$(throwable);
        }
    }

    /**
     * Second stage of onResume, run from the SystemClickAspect closure with the same join point.
     */
    public static final void singleClickResume(Home home, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = {home, point};
            aspect.aroundSingleClick(new Home$ResumeBodyClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Performs the actual resume. A pending unbind-type notification is handled, and so removed
     * from history, before super.onResume runs.
     */
    public static final void resumeBody(Home home, JoinPoint point) {
        //拦截 history 中的解绑通知，走活动弹框路由
        Object historyObj = MessageSender.getHistory("USER_NOTIFICATION");
        if (historyObj instanceof UserNotification) {
            UserNotification notification = (UserNotification) historyObj;
            if (notification.type == UserNotification.TYPE_UNBIND) {
                Logger.i("Home", "onResume: 拦截 history 中的 TYPE_UNBIND，走活动弹框路由");
                home.handleUserNotification(notification);
            }
        }
        home.super$onResume();
        TrackingUtil.initDelay(home.getApplicationContext());

        // Only a return from onStop re-checks permissions (and only with a bound transmitter) and
        // refreshes the backlog and coupons.
        if (home.wasStopped) {
            // 已绑定传感器, 才提示权限
            if (home.transmitter != null && home.transmitter.isBound()) {
                home.requestPermissionIfNeeded();
            }
            home.homeViewModel.getUserBacklogList();
            home.mallViewModel.getCouponUnread();
        }
        // Cleared here so that the next resume without a stop skips the block above; the refreshes
        // below run on every resume.
        home.wasStopped = false;
        home.homeViewModel.getUnreadMessage(home);
        home.shareViewModel.getUnReadNum();
        // 同步手表数据
        home.refreshZyWatchData();
    }

    /**
     * EventBus handler for store actions, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvNotify(@NonNull StoreActionBean bean) {
        Logger.i("Home", "recvNotify : " + bean);
        handleStoreAction(bean);
        // ACTION_QUIT hides the keyboard, closes the store purchase overlay and restores the
        // white status bar.
        if (bean.getAction() == StoreActionBean.ACTION_QUIT) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            binding.fragmentStoreBuy.setVisibility(View.GONE);
            StatusBarUtils.setWindowStatusBarColorText(this, R.color.white);
        }
    }

    // 这些商城动作目前不做额外处理
    public final void handleStoreAction(@NonNull StoreActionBean bean) {
        bean.getAction();
        bean.getAction();
    }


    /**
     * Handled ids: 35 selects the service tab, also flagging the mall scroll when obj is
     * "MINE_CARD"; 259 tints the status bar and opens the store purchase fragments in
     * fragmentStoreBuy; 260 selects analysis. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message msg) {
        switch (msg.what) {
            case 35: {
                SERVICE_TAB_SELECTED = 1;
                if ("MINE_CARD".equals(msg.obj)) {
                    SCROLL_MALL_TO_BOTTOM = true;
                }
                binding.bottomNavigation.setServiceClick();
            }
            break;
            case 259:
                StatusBarUtils.setWindowStatusBarColorText(this, R.color.store_by_background);
                StoreUtils.getInstance().startBuyFragments(this, binding.fragmentStoreBuy);
                break;
            case 260:
                binding.bottomNavigation.setAnalysisClick();
                break;

        }
    }

    /**
     * Marks the stop so the next resume runs its return-from-background refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i("Home", "onStateChange: " + state);
        switch (state.newState) {
            case TransmitterState.DISCONNECTED:
                checkBleDisabled();
                break;
            case TransmitterState.CONNECTED:
                NotificationTool.getInstance().cancelDeviceStateNotification();
                break;
            // Ignored unless the watch is bound and logged in. extras holds 1 to sync now (counter
            // reset, no initial delay) or 0 to stop; other values do nothing. If a timer is
            // already running, startPeriodicSyncOPPOWatchData keeps it, and no immediate sync
            // happens.
            case TransmitterState.OPPO_SYNC_DATA:
                if (oppoWatchBound && PreferenceSource.getWatchLoggedin()){
                    Logger.i("Home", "当前正绑定OPPO手表");
                } else {
                    Logger.i("Home", "当前未绑定OPPO手表");
                    break;
                }
                int historyNum = (int) state.extras;
                // 立即同步OPPO手表数据
                if (historyNum == 1) {
                    syncFailCount = 0;
                    startPeriodicSyncOPPOWatchData(0);
                } else if (historyNum == 0) {
                    // 停止定时同步OPPO手表数据
                    stopPeriodicSyncOPPOWatchData();
                }
                break;
            // After a data pull ends: repurchase reminder, notification check, pull dialog closed
            // and wear tip shown.
            case TransmitterState.PULLING_DATA_END:
                homeViewModel.repurchaseReminder(transmitter);
                notificationCheck();
                hideWaitPullDialog();
                showWearTip();
                break;
            case TransmitterState.NEW_DATA_PUSH:
                homeViewModel.repurchaseReminder(transmitter);
                notificationCheck();
                showWearTip();
                break;
            // Unbind resets the local transmitter state, stops watching Bluetooth state and syncs.
            case TransmitterState.UNBINDED:
                onTransmitterUnbound();
                unregisterBleStateReceiver();
                homeViewModel.syncData(false, true);
                break;
            case TransmitterState.REFRESH_BACKLOG:
                homeViewModel.getUserBacklogList();
                break;
            // INIT_SUCCESS has no break. After flagging the hospital check, reloading the current
            // tab and fetching the latest device and sticker state, it also runs the sync of the
            // three cases below.
            case TransmitterState.INIT_SUCCESS:
                checkHospitalPending = true;
                loadFragment(mSwitcher.getCheckId());
                homeViewModel.getLatestDevice();
                homeViewModel.getReinforcementSticker();
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.CALIBRATION:
            case TransmitterState.CANCEL_CALIBRATION:
                homeViewModel.syncData(false, true);
                break;
        }
    }

    /**
     * Opens the separate-transmitter guide for CT3 or CT4 series unless an unbind notification
     * turned it off. It then resets the first-network and guide flags, closes the related dialogs
     * and notifications, broadcasts the NONE state and clears the state manager.
     */
    public final void onTransmitterUnbound() {
        if (transmitter != null) {
            if (allowSeparateGuide && (transmitter.isCT3Series() || transmitter.isCT4Series())) {
                SeparateTransmitter.start(this);
            }
            transmitter = null;
        }
        firstNetwork = true;
        allowSeparateGuide = true;
        dismissWaitPullDialog();
        dismissReinforcementStickerDialog();
        NotificationTool.getInstance().cancelNotification(3);
        NotificationTool.getInstance().cancelNotification(4);
        NotificationTool.getInstance().cancelNotification(5);
        MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.NONE));
        CGMStateManager.getInstance().clear();
    }

    /**
     * The superclass handles the state first, then Home reacts to each glucose-meter state below.
     */
    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {
        super.onBgGlucoseStateReceived(state);
        Logger.i("Home", "onBgGlucoseStateReceived: " + state);
        switch (state.newState) {
            // Glucose and urine readings share one result dialog; each passes null for the other
            // kind.
            case BgGlucoseState.NEW_DATA:
                GlucoseData data = (GlucoseData) state.extras;
                if (data != null) {
                    showGluUaResultDialog(data, null);
                }
                break;
            case BgGlucoseState.NEW_DATA_UA:
                UrineData uData = (UrineData) state.extras;
                if (uData != null) {
                    showGluUaResultDialog(null, uData);
                }
                break;
            // The connected dialog is hosted by the top activity, which the cast requires to be a
            // FragmentActivity, and only when getIsShowBC is false.
            case BgGlucoseState.CONNECTED:
                if (!PreferenceSource.getIsShowBC()) {
                    gluConnectedDialog = GluConnectedDialog.showDialog(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager());
                }
                break;
            case BgGlucoseState.DISCONNECTED:
                if (gluConnectedDialog != null && gluConnectedDialog.isAdded()) {
                    gluConnectedDialog.dismissAllowingStateLoss();
                    gluConnectedDialog = null;
                }
                break;
            case BgGlucoseState.SAVE_DATA:
            case BgGlucoseState.SYNC_DATA:
                homeViewModel.syncData(false, true);
                break;
            // extras holds an optional message; an empty or null one shows nothing.
            case BgGlucoseState.GET_HISTORY_DATA_OVER:
                String msg = (String) state.extras;
                if (!TextUtils.isEmpty(msg)) {
                    showMessage(msg);
                }
                break;
            // Queries the devices again, which feeds the deviceList observer.
            case BgGlucoseState.NEED_SCAN_DEVICE:
                if (!PreferenceSource.getIsShowBC()) {
                    gluUaViewModel.queryDeviceList("", "");
                }
                break;
        }

    }

    /**
     * Acts only when the last measuring meter's name passes the check below; otherwise no dialog
     * appears. The first reading creates the dialog, and later readings update it while it is
     * attached. Showing a result also closes the connected dialog.
     */
    public final void showGluUaResultDialog(GlucoseData data, UrineData uData) {
        String lastDeviceName = PreferenceSource.getLastMeasureGluBgDeviceName();
        // gu300血糖出结果
        if (!TextUtils.isEmpty(lastDeviceName) && lastDeviceName.toLowerCase().contains("gu300")) {
            if (gluUaResultDialog == null) {
                gluUaResultDialog = GluUaResultDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(),
                        data, uData, integer -> {
                            // Callback value 0 clears the field, so the next reading builds a new
                            // dialog.
                            if (integer == 0) {
                                gluUaResultDialog = null;
                            }
                        });
            } else if (gluUaResultDialog.isAdded()) {
                gluUaResultDialog.updateData(data, uData);
            }
            if (gluConnectedDialog != null && gluConnectedDialog.isAdded()) {
                gluConnectedDialog.dismissAllowingStateLoss();
                gluConnectedDialog = null;
            }
        }
    }

    /**
     * Null notifications, and any notification arriving while the activity is finishing or
     * destroyed, are dropped before a dialog is shown.
     */
    @Override
    public void onUserNotificationStateReceived(UserNotification userNotification) {
        super.onUserNotificationStateReceived(userNotification);
        if(userNotification == null) return;
        Logger.i("Home", "onUserNotificationStateReceived: type = "+userNotification.type);
        if (isFinishing() || isDestroyed()) {
            Logger.i("Home", "onUserNotificationStateReceived: Activity已销毁，忽略通知展示");
            return;
        }
        handleUserNotification(userNotification);
    }

    /**
     * Only the hospital transfer and coupon push states are handled; others are ignored.
     */
    @Override
    public void onPushEventStateReceived(PushEventState pushEventState) {
        Logger.i("Home", "onPushEventStateReceived: " + pushEventState);
        switch (pushEventState.newState) {
            // 院内转院外
            case PushEventState.TRANSFORM_HOSPITAL_OUT:
                // 获取到的类型为JSONObject
                Object obj = pushEventState.extras;
                if (obj != null) {
                    // The transfer needs type "rollout" and an "encryptionText" that decrypts to a
                    // non-empty string. The decrypted JSON is parsed with Gson into the QR code
                    // model and shown together with the "tel" value.
                    JSONObject inHosToOut = (JSONObject) obj;
                    String type = "";
                    if (inHosToOut.containsKey("type")) {
                        type = inHosToOut.getString("type");
                    }
                    String tel = inHosToOut.getString("tel");
                    String encryptionJson = inHosToOut.getString("encryptionText");
                    String decodedStr = EncryptUtil.decryptionAES(encryptionJson);
                    Logger.i("Home", "decodedStr empty:" + TextUtils.isEmpty(decodedStr));
                    if (TextUtils.equals(type, "rollout") && !TextUtils.isEmpty(decodedStr)) {
                        TransformHosToOutQrCode qrCode = new Gson().fromJson(decodedStr, TransformHosToOutQrCode.class);
                        if (qrCode != null) {
                            InHospitalToOutDialog.showDialog(getSupportFragmentManager(), qrCode, tel);
                        }
                    }
                }
                break;
            // 优惠券
            case PushEventState.COUPON_PUSH:
                // 获取到的类型为JSONObject
                Object couponObj = pushEventState.extras;
                if (couponObj != null) {
                    // The coupon JSON is serialised back to text and parsed with Gson into the
                    // popup DTO.
                    JSONObject jsonObject = (JSONObject) couponObj;
                    Gson gson = new Gson();
                    UserShoppingCouponPopupOutputDto dto = gson.fromJson(jsonObject.toString(), UserShoppingCouponPopupOutputDto.class);
                    if (dto != null) {
                        CouponDialog.show(getSupportFragmentManager(), dto);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The stored watch QR code is read once and shared by the cases below.
     */
    @Override
    public void onZyWatchStateReceived(ZyWatchState zyWatchState) {
        Logger.i("Home", "onZyWatchStateReceived: " + zyWatchState);
        String qrCode = PreferenceSource.getZyWatchQrCode();
        switch (zyWatchState.newState) {
            case ZyWatchState.CONNECTED:
                Logger.i("Home", "自研手表蓝牙连接成功");
                break;
            // Reconnects only when a QR code is stored, Bluetooth and GPS are on, and no
            // connection is live.
            case ZyWatchState.DISCONNECTED:
            case ZyWatchState.CONNECT_FAIL:
                Logger.i("Home", "自研手表蓝牙" + (zyWatchState.newState == ZyWatchState.DISCONNECTED ? "断开连接" : "连接失败") + " ZyWatchQrCode = " + qrCode + " 尝试重连，蓝牙开关 = " + checkBleEnabled() + " Gps开关 = " + checkGpsEnabled());
                if (!TextUtils.isEmpty(qrCode) && checkBleEnabled() && checkGpsEnabled() && !WatchCGMController.getInstance().isConnected()) {
                    WatchCGMController.getInstance().startConnect(qrCode);
                }
                break;
            // A finished pull syncs with the server, then sends all watch data through
            // IotConnectUtil.
            case ZyWatchState.DATA_SYNC_FINISH:
                Logger.i("Home", "数据拉取完成，同步服务器回传");
                homeViewModel.syncData(false, true);
                // 同步自研表数据
                IotConnectUtil.getInstance().sendAllData();
                break;
            // The watch reports an unbind: the connection closes and the server unbind is
            // requested, and the getUnbindZyWatch observer then does the local cleanup.
            case ZyWatchState.WATCH_UNBIND:
                Logger.i("Home", "解绑成功回传");
                WatchCGMController.getInstance().close();
                watchViewModel.unBindZyWatch(PreferenceSource.getZyWatchQrCode());
                break;
            // Returns early when no QR code is stored; otherwise it marks the watch bound and
            // queries its status, which arrives back as QUERY_WATCH_INFO.
            case ZyWatchState.SYNC_BIND_INFO:
                if (TextUtils.isEmpty(qrCode)) return;
                Logger.i("Home", "同步绑定信息回传");
                zyWatchBound = true;
                WatchCGMController.getInstance().getManager().queryDeviceStatus();
                break;
            //查询设备状态信息回传
            case ZyWatchState.QUERY_WATCH_INFO:
                if(TextUtils.isEmpty(qrCode)) return;
                ZyWatchStatus watchStatus = (ZyWatchStatus) zyWatchState.extras;
                Logger.i("Home", "查询接收器状态信息回传 watchStatus = " + watchStatus);
                // The bind status is checked with the server first; then a version differing from
                // the online record is reported.
                homeViewModel.isZyWatchBind(watchStatus);
                // 手表版本与线上记录不一致
                if (onlineWatchInfo != null && !TextUtils.equals(onlineWatchInfo.NorvefenWatchCurrentVersion, watchStatus.version)){
                    // 提交升级结果到服务
                    UpdateSelfDeviceOtaResultReq req = new UpdateSelfDeviceOtaResultReq(
                            new UserRepository().getLoginUser().phone,
                            "3.8.22.0",
                            onlineWatchInfo.NorvefenWatchQRCode,
                            onlineWatchInfo.NorvefenWatchQRCode.substring(onlineWatchInfo.NorvefenWatchQRCode.length() - 12),
                            "Success",
                            onlineWatchInfo.NorvefenWatchCurrentVersion,
                            "NorvefenWatch",
                            watchStatus.version);
                    // The device field is the last 12 characters of the online QR code, so the
                    // code must be at least 12 characters long; for example, a 20-character code
                    // gives characters 9 to 20.
                    homeViewModel.updateSelfDeviceOtaResult(req);
                }
                break;
        }
    }

    /**
     * A connected watch is queried for status only after the first online-watch fetch has cleared
     * onlineWatchPending. A stored but unconnected watch fetches the online watch record instead.
     */
    public void refreshZyWatchData(){
            // 刷新自研手表数据，同步设备状态
            if (!onlineWatchPending && !TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()) {
                WatchCGMController.getInstance().getManager().queryDeviceStatus();
            }
            //刷新自研手表连接
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && !WatchCGMController.getInstance().isConnected()){
                homeViewModel.getOnlineWatch();
            }

    }

    /**
     * Starts a main-thread timer that first fires after initialDelay seconds and then every 180
     * seconds, each tick refreshing watch data; for example, 0 refreshes at 0 s, 180 s and 360 s.
     * It does nothing while a previous timer is live. The lifecycle scope disposes the
     * subscription, and it is also kept in disposables.
     */
    public final void startPeriodicSyncOPPOWatchData(int initialDelay) {
        if (periodicSyncDisposable != null && !periodicSyncDisposable.isDisposed()) return;
        Logger.i("Home", "开启定时同步OPPO手表数据");
        // 每3分钟定时同步
        periodicSyncDisposable = Observable.interval(
                initialDelay, 3 * 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // 随生命周期自动释放订阅
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aLong -> {
                    Logger.i("Home", "定时同步OPPO手表数据");
                    homeViewModel.refreshOPPOWatchData();
                }, throwable -> Logger.e("Home", "定时同步OPPO手表数据异常", throwable));
        // 加入 disposables，在 onDestroy 中统一清理
        disposables.add(periodicSyncDisposable);
    }

    // 手动关闭OPPO定时任务
    public void stopPeriodicSyncOPPOWatchData() {
        // Resets the failure counter even when no timer is running; the dispose path also nulls
        // the field so that a later start can create a new timer.
        syncFailCount = 0;
        if (periodicSyncDisposable != null && !periodicSyncDisposable.isDisposed()) {
            Logger.i("Home", "关闭定时同步OPPO手表数据");
            periodicSyncDisposable.dispose();
            periodicSyncDisposable = null;
        }
    }
    /**
     * Runs only when the stored check count is positive; it asks PowerManager whether the package
     * is exempt from battery optimisation and shows the keep-alive dialog if not. The count is
     * only read here.
     */
    public final void checkKeepAlive() {
        Logger.i("Home", "CheckKeepAliveCount:" + PreferenceSource.getCheckkeepAliveCount());
        //检查保活
        if (PreferenceSource.getCheckkeepAliveCount() > 0) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            //是否已开放白名单
            boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(getPackageName());
            if (!isIgnoringBatteryOptimizations) {
                CheckKeepAliveDialog.show(getSupportFragmentManager());
            } else {
                Logger.i("Home", "isIgnoringBatteryOptimizations:true");
            }
        }
    }


    /**
     * Checks alarm settings after every sync. If this sync succeeded or hasSyncSuccessed reports
     * an earlier success, the single device id must exist, otherwise the user is logged out as
     * expired. With that id it runs the version check (this sync only), latest device, backlog,
     * pending notification, dialog close and widget update. With no success at all, page 5 loads;
     * for example, a first launch without network gets here through onNetworkInValidated.
     */
    public final void onSyncFinished(boolean success) {
        Logger.i("Home", "onSyncFinished " + success);
        homeViewModel.checkAlarmSetting();
        if (success || PreferenceSource.hasSyncSuccessed()) {
            if (homeViewModel.isSingleDeviceIdExist()) {
                if (success) {
                    homeViewModel.checkVersion();
                }
                homeViewModel.getLatestDevice();
                homeViewModel.getUserBacklogList();
                handlePendingUserNotification();
                hideWaitSyncDialog();
                MessageSender.getInstance().sendWidgetUpdate();
            } else LogoutUtil.forceLogout(this, getString(R.string.login_expired));
        } else {
            loadFragment(5);
            hideWaitSyncDialog();
        }
    }

    public final void hideWaitSyncDialog() {
        dismissWaitSyncDialog();
    }

    /**
     * Each call closes the stored dialog, builds a new one on the top activity and stores it.
     */
    public final void showSyncingDialog(boolean isRetry) {
        dismissWaitSyncDialog();
        String message = this.getString(isRetry ? R.string.syncing_data_retry : R.string.syncing_data);
        // Built on the top activity, so it appears above whatever is showing over Home.
        waitSyncDialog = DialogUtil.getWaitingWidow(NorvefenActivityManager.getTopActivity(), message, isRetry);
        waitSyncDialog.show();
    }

    public final void hideWaitPullDialog() {
        dismissWaitPullDialog();
    }

    /**
     * The tab fragment the Switcher currently shows.
     */
    public Fragment getSwitchFragment() {
        return mSwitcher.getCurrentFragment();
    }

    /**
     * The first validated network runs the full first sync. Later ones sync (first argument true)
     * only when no sync time is recorded or the last sync is older than 30*60*1000 = 1,800,000 ms.
     * Example: a sync 20 minutes ago is skipped, 31 minutes ago syncs. The online watch is fetched
     * every time.
     */
    @Override
    public void onNetworkValidated() {
        if (firstNetwork) {
            firstNetwork = false;
            firstSyncData();
        } else {
            if ((ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME == 0) || (System.currentTimeMillis() - ConstantsLibrary.CGM_GLUCOSE_SYNC_TIME > 30 * 60 * 1000)) {
                homeViewModel.syncData(true, true);
            }
        }
        homeViewModel.getOnlineWatch();

    }

    /**
     * Updates the push id, starts the log service and loads the user address before the first data
     * sync. It runs again on the next validated network after an unbind sets firstNetwork back to
     * true.
     */
    public void firstSyncData() {
        homeViewModel.updateJPushId();
        LogService.startService(this);
        // 初始化用户地址
        storeAddressViewModel.getUserAddress();
        homeViewModel.syncData(false, true);
    }

    /**
     * Losing the network before the first sync counts as a failed sync; later losses are ignored.
     */
    @Override
    public void onNetworkInValidated() {
        if (firstNetwork) {
            onSyncFinished(false);
        }
    }

    /**
     * Stops the watch timer, clears the disposables, removes the forever observer (which the
     * lifecycle would not remove) and stops the meter service. The receiver and dialog steps share
     * one try block, so an exception logs and skips the rest of that block, while the EventBus
     * unregister after it still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPeriodicSyncOPPOWatchData();
        disposables.clear();
        if (endWearObserver != null) {
            homeViewModel.getEndWearActivity().removeObserver(endWearObserver);
            endWearObserver = null;
        }
        binding = null;
        gluUaViewModel.stopService(this);

        try {
            networkUtil.unRegisterNetworkChangeReceiver(this);
            unregisterCouponReceiver();
            dismissWaitSyncDialog();
            dismissWaitPullDialog();
            dismissPermissionRequestDialog();
            dismissBgDialog();
            dismissBpDialog();
            dismissReinforcementStickerDialog();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "onDestroy:", e);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭权限检查Dialog
     */
    public final void dismissPermissionRequestDialog() {
        // The field is cleared only after dismiss returns; an exception is logged and leaves it
        // set.
        try {
            if (null != permissionRequestDialog) {
                permissionRequestDialog.dismiss();
                permissionRequestDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "closePermissionRequestDialog ", e);
        }
    }

    /**
     * 关闭血糖仪Dialog
     */
    public final void dismissBgDialog() {
        // The close-and-null pattern used by all the dismiss helpers below; exceptions are logged.
        try {
            if (null != bgDialog) {
                bgDialog.dismiss();
                bgDialog = null;
            }
        } catch (Exception e) {
            Logger.e("Home", "closeBgDialog ", e);
        }
    }

    /**
     * 关闭血压Dialog
     */
    public final void dismissBpDialog() {
        try {
            if (null != bpDialog) {
                bpDialog.dismiss();
                bpDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "closeBpDialog ", e);
        }
    }

    /**
     * 关闭加固贴Dialog
     */
    public final void dismissReinforcementStickerDialog() {
        try {
            if (null != reinforcementStickerDialog) {
                reinforcementStickerDialog.dismiss();
                reinforcementStickerDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "closeReinforcementstickerDialog ", e);
        }
    }

    /**
     * 关闭拉取数据loading
     */
    public final void dismissWaitPullDialog() {
        try {
            if (null != waitPullDialog) {
                waitPullDialog.dismiss();
                waitPullDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "closeWaitPullDialog ", e);
        }
    }

    /**
     * 关闭同步数据loading
     */
    public final void dismissWaitSyncDialog() {
        try {
            if (null != waitSyncDialog) {
                waitSyncDialog.dismiss();
                waitSyncDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Home", "closeWaitSyncDialog ", e);
        }
    }

    /**
     * The listener is set before the receiver is registered, so the first network broadcast can
     * reach onNetworkValidated or onNetworkInValidated; onDestroy unregisters it.
     */
    public final void initNetworkListener() {
        networkUtil.setOnNetStateListener(this);
        networkUtil.registerNetworkChangeReceiver(this);
    }

    /**
     * Bound only when IsBind is 1, which selects the bind texts; any other value, including a
     * missing key (read as 0 by fastjson), selects the unbind texts. Both texts include the model
     * name.
     */
    public final void showGlucoseMeterBindDialog(JSONObject data) {
        String model = data.getString("DeviceModel");
        int result = data.getIntValue("IsBind");
        boolean bind = 1 == result;
        bgDialog = CommonDialog.showDialog(getString(bind ? R.string.bind_notification : R.string.unbind_notification), getString(bind ? R.string.bg_bind_notification_format : R.string.unbind_notification_format, model), false, null);
    }

    /**
     * Same IsBind rule as the glucose-meter dialog, using the blood-pressure bind text and storing
     * the result in bpDialog.
     */
    public final void showBpBindDialog(JSONObject data) {
        String model = data.getString("DeviceModel");
        int result = data.getIntValue("IsBind");
        boolean bind = 1 == result;
        bpDialog = CommonDialog.showDialog(getString(bind ? R.string.bind_notification : R.string.unbind_notification), getString(bind ? R.string.bp_bind_notification_format : R.string.unbind_notification_format, model), false, null);
    }

    /**
     * 处理滞留的用户通知，应用在前台时展示
     */
    public final void handlePendingUserNotification() {
        // Reads the entry without removing it; handleUserNotification removes it, so each stored
        // notification is handled once.
        Object history = MessageSender.getHistory("USER_NOTIFICATION");
        if (history instanceof UserNotification && CGMApplication.isForeground()) {
            UserNotification notification = (UserNotification) history;
            this.handleUserNotification(notification);
        }
    }

    /**
     * The history entry is removed before handling, so neither resumeBody nor
     * handlePendingUserNotification shows it again. Unbind-type notifications also turn off the
     * separate guide and go to the view model's wear-activity check; other types show a dialog
     * directly.
     */
    public final void handleUserNotification(UserNotification userNotification) {
        if (userNotification == null) return;
        allowSeparateGuide = userNotification.type != UserNotification.TYPE_UNBIND;
        MessageSender.removeHistory("USER_NOTIFICATION");
        if (userNotification.type == UserNotification.TYPE_UNBIND) {
            homeViewModel.checkUnbindWearActivity(userNotification);
        } else {
            DialogUtil.showUserNotificationDialog(this, userNotification);
        }
    }

    public final void showWearTip() {
        DialogUtil.showWearTip(this);
    }

    /**
     * Has the same effect as a report intent: it sets reportId on the current intent, drops the
     * cached analysis fragment, then clicks analysis so that the reload passes reportId.
     */
    public void switchToGlucoseReport() {
        getIntent().putExtra("reportId", "report");
        mSwitcher.removeFragment(FRAGMENT_ANALYSIS, isHospitalMode() ? HospitalAnalysis.class : Analysis.class);
        binding.bottomNavigation.setAnalysisClick();
    }

    /**
     * Checks the notification channel whose id is "CGM".
     */
    public final boolean isNotificationChannelEnabled() {
        return NotificationTool.getInstance().isChannelEnabled(this, "CGM");
    }

    public final void showReinforcementSticker() {
        if (reinforcementStickerDialog == null) {
            reinforcementStickerDialog = ReinforcementStickerDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Prompts only when that channel is off and getOpenNotification is still true. Cancel sets it
     * to false, which stops later prompts; confirm opens the notification settings, passing 3.
     */
    public final void checkNotificationEnabled() {
        if (!isNotificationChannelEnabled()) {
            if (PreferenceSource.getOpenNotification()) {
                CommonDialog.showDialog(getString(R.string.risk_warning), getString(R.string.notification_not_enabled), null, "不再提醒", "去开启", "OpenNotification", true, new CommonDialog.OnBtnClickListener() {

                    public void doConfirm() {
                        NotificationTool.getInstance().enableNotificationSetting(Home.this, 3);
                    }

                    public void doCancel() {
                        PreferenceSource.setOpenNotification(false);
                    }
                });
            }
        }
    }

    /**
     * The unchecked cast to T lets any throwable, checked or not, propagate unwrapped; the
     * declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These bridges let the static advice bodies call the superclass implementations on a Home
     * instance.
     */
    private void super$onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void super$onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void super$onResume() {
        super.onResume();
    }
}
