/*
 * Sets up a toolbar with title, navigation arrow and customer-service icon, and handles runtime
 * permissions, Bluetooth state and GPS state for subclasses, which customise it by overriding
 * hooks such as getTitleId, getMenuId, getPermission and the onBle and onGPS callbacks. Several
 * entry points pass through AspectJ advice: onResume goes through SystemClickAspect and then
 * SingleClickAspect before handleResumeNotification does the work, and the permission callbacks
 * pass through PermissionTipUtil's around methods. onCreate must run before most other members,
 * because it creates permissiontool and, through setToolbar, finds toolbarView, titleView and
 * customer.
 */
package com.norvefen.cgm.view.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.norvefen.androidbase.tool.Version;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.PermissionTool;
import com.norvefen.cgm.utils.SoftKeyBoardListener;
import com.norvefen.cgm.vm.watch.WatchCGMController;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class ToolbarActivity extends AppBaseActivity {

    /**
     * Static parts built once by ajc$preClinit at class load; each woven method builds a fresh
     * JoinPoint from its static part on every call.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint = null;
    public static JoinPoint.StaticPart permissionsResultJoinPoint = null;

    /**
     * Main-looper handler, created in onCreate only when keyboard monitoring is on, or on demand
     * by getHandler; onDestroy clears and nulls it.
     */
    public Handler handler;
    public ImageView customer;
    /**
     * Created in onCreate; permission, GPS and activity-result handling use it without a null
     * check, so they require onCreate to have run.
     */
    public PermissionTool permissiontool;
    /**
     * Non-null while a dialog from showPermissionDialog is open; the dialog's button wrappers set
     * it back to null.
     */
    public Dialog permissionDialog;
    public Toolbar toolbarView;
    public TextView titleView;
    /**
     * Captured in onCreateOptionsMenu and null before that, which CustomerClickListener checks
     * for.
     */
    public Menu menu;

    /**
     * Each receiver field doubles as the registered flag: non-null means registered, and the
     * register and unregister methods keep it in step.
     */
    public BroadcastReceiver gpsStateReceiver;
    public BroadcastReceiver bleStateReceiver;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ToolbarActivity.java", ToolbarActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.base.ToolbarActivity", "", "", "", "void"),
                128);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess", "com.norvefen.cgm.view.base.ToolbarActivity", "",
                "", "", "void"), 330);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail", "com.norvefen.cgm.view.base.ToolbarActivity",
                "java.lang.String", "strPermission", "", "void"), 337);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever", "com.norvefen.cgm.view.base.ToolbarActivity",
                "java.lang.String", "strPermission", "", "void"), 344);
        permissionsResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.norvefen.cgm.view.base.ToolbarActivity",
                "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 481);
    }

    /**
     * Static accessors through which the permission button listeners and the keyboard callback
     * reach these fields.
     */
    public static Handler handlerOf(ToolbarActivity activity) {
        return activity.handler;
    }

    public static Dialog setPermissionDialog(ToolbarActivity activity, Dialog dialog) {
        activity.permissionDialog = dialog;
        return dialog;
    }

    // 以下方法为 PermissionTipUtil 环绕通知：先关闭权限提示框，再执行原方法
    public static final void onPermissionRequestFailForeverAround(ToolbarActivity activity, String permission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // joinPoint and proceedingJoinPoint are the same object passed twice by the caller; only
        // the latter is handed on to the body.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailForeverBody(activity, permission, proceedingJoinPoint);
        } catch (Throwable throwable) {}
    }

    public static final void onPermissionRequestFailAround(ToolbarActivity activity, String permission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailBody(activity, permission, proceedingJoinPoint);
        } catch (Throwable throwable) {}
    }

    public static final void onPermissionRequestSuccessAround(ToolbarActivity activity, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable throwable) {}
    }

    public static final void onRequestPermissionsResultAround(ToolbarActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint joinPoint, PermissionTipUtil tipUtil,
            ProceedingJoinPoint proceedingJoinPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onRequestPermissionsResultBody(activity, requestCode, permissions, grantResults, proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Failures in the tip-dialog steps or in the result body are logged with their stack
            // trace under the activity's TAG instead of reaching the platform.
            Logger.e(activity.TAG, "onRequestPermissionsResult handling failed: " + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Does the real onResume work; being static, it reaches Activity.onResume through the private
     * super$onResume bridge. The cached user-notification dialog is shown after that unless a
     * subclass returns false from needShowUserNotificationFromCache.
     */
    public static final void handleResumeNotification(ToolbarActivity activity, JoinPoint joinPoint) {
        activity.super$onResume();
        if (activity.needShowUserNotificationFromCache()){
            DialogUtil.showUserNotificationDialogFromCache(activity);
        }
    }

    /**
     * SystemClickAspect runs the SingleClickClosure, which lands here; this in turn gives
     * SingleClickAspect a ResumeNotificationClosure, so handleResumeNotification runs only if that
     * second aspect proceeds too.
     */
    public static final void aroundSingleClick(ToolbarActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.aroundSingleClick(new ResumeNotificationClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onPermissionRequestFailForeverBody(ToolbarActivity activity, String permission,
            JoinPoint joinPoint) {}

    public static final void onPermissionRequestFailBody(ToolbarActivity activity, String permission,
            JoinPoint joinPoint) {}

    public static final void onPermissionRequestSuccessBody(ToolbarActivity activity, JoinPoint joinPoint) {}

    /**
     * 0 means no title, and getTitleText then yields null.
     */
    public int getTitleId() {
        return 0;
    }

    /**
     * 0 means no menu, so onCreateOptionsMenu defers to the superclass; returning
     * R.menu.menu_costumer also makes onCreate show the customer icon.
     */
    public int getMenuId() {
        return 0;
    }

    public int getNavigationIcon() {
        return R.drawable.ic_arrow_left_black;
    }

    /**
     * When false, setToolbar sets no navigation icon, though the navigation click listener is
     * still attached.
     */
    public boolean showNavigation() {
        return true;
    }

    /**
     * When true, onCreate lays content under a transparent status bar with dark icons, and
     * setToolbar pads the toolbar down by the status bar height.
     */
    public boolean onImmersionStatusBar() {
        return false;
    }

    /**
     * When true, onCreate removes the title feature and sets FLAG_FULLSCREEN on the window.
     */
    public boolean onFullScreen() {
        return false;
    }

    public boolean setTitleTextBold(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because the permission methods, setToolbar's caller chain and
        // onActivityResult all depend on it.
        permissiontool = new PermissionTool(this);
        if (needSoftKeyBoardMonitor()) {
            // The handler exists here only in this branch, and keyBoardHide needs it because
            // handlerOf returns the field unguarded.
            handler = new Handler(Looper.getMainLooper());
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    ToolbarActivity.this.onKeyBoardShow(height);
                }

                @Override
                public void keyBoardHide(int height) {
                    // The hide reaches onKeyBoardHide 50 ms later through the handler; onDestroy
                    // removes pending callbacks, so a hide posted just before destruction is
                    // dropped.
                    handlerOf(ToolbarActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onKeyBoardHide(height);
                        }
                    },50);
                }
            });
        }
        if (onImmersionStatusBar()) {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw behind the status bar;
            // with a transparent colour and light-status-bar appearance, the bar shows dark icons
            // over the content.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            insetsController.setAppearanceLightStatusBars(true);
        }
        if (onFullScreen()){
            // The platform accepts requestWindowFeature only before content is added to the
            // window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if(needKeepDefaultDisplay()){
            adjustDisplayDensity();
        }
        initView();
        setToolbar();
        // Must follow setToolbar, which finds the customer view that showCustomer and
        // dismissCustomer skip while it is null; only the menu_costumer menu makes the icon
        // visible.
        if (getMenuId() == R.menu.menu_costumer){
            showCustomer();
        }else {
            dismissCustomer();
        }
    }

    // 显示密度与设备默认密度不一致时，恢复为默认密度
    public final void adjustDisplayDensity() {
        // Runs only above API level M. Example: densityDpi 480 against a stable density of 420
        // rewrites the configuration to 420 and applies it again, while equal values leave
        // resources untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                Logger.i(TAG, "setDefaultDisplay");
            }
        }
    }

    /**
     * Called from onActivityResult for request code 17 with whether the result was RESULT_OK.
     */
    public void onBleOpenResult(boolean open){

    }

    /**
     * Called for request code 18 with the current GPS state as reported by permissiontool, not
     * with the result code.
     */
    public void onGPSOpenResult(boolean open){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 uses this flag; code 18 queries the GPS state instead, and any
        // other code stops after the superclass has seen it.
        boolean open = resultCode == RESULT_OK;
        switch (requestCode) {
            case 17:
                onBleOpenResult(open);
                break;
            case 18:
                onGPSOpenResult(permissiontool.isGpsEnable());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Boxes the request code with both arrays into the join point, then lets the around method
        // dismiss the tip dialog before the body runs.
        JoinPoint joinPoint = Factory.makeJP(permissionsResultJoinPoint, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        onRequestPermissionsResultAround(this, requestCode, permissions, grantResults, joinPoint,
                PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Request codes other than 16 and 20 go only to the superclass. Example: code 16 with every
     * result granted and a non-empty array calls onPermissionRequestSuccess, code 20 in that case
     * calls the application's dealScreenShot instead, and a denial on code 16 goes to
     * handlePermissionDenied while a denial on code 20 is not reported further.
     */
    public static final void onRequestPermissionsResultBody(ToolbarActivity activity, int requestCode,
            String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        // The superclass sees the result first, through the bridge, because this static body
        // cannot call super.
        activity.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 16 || requestCode == 20) {
            if (activity.permissiontool.hasAllPermissionsGranted(grantResults)) {
                // An empty results array, which the platform delivers when a request is cancelled,
                // is treated as failure even when the tool reports everything granted.
                if (grantResults.length > 0) {
                    Logger.i(activity.TAG, "permission request success");
                    if (requestCode == 20) {
                        CGMApplication.getInstance().dealScreenShot();
                    }else{
                        activity.onPermissionRequestSuccess();
                    }
                } else {
                    Logger.i(activity.TAG, "permission request fail");
                    if (requestCode == 16){
                        activity.handlePermissionDenied(permissions, grantResults);
                    }
                }
            }else{
                if (requestCode == 16){
                    activity.handlePermissionDenied(permissions, grantResults);
                }
            }
        }
    }

    /**
     * Reports only the first denied permission and then stops. For A and B with A granted and B
     * denied, only B is reported, as forever-denied when the tool says no rationale should be
     * shown, otherwise as an ordinary failure. grantResults is indexed in step with permissions,
     * so both arrays must have the same length.
     */
    public final void handlePermissionDenied(@NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            String strPermission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean cancelForever = !permissiontool.shouldShowRequestPermission(strPermission);
                if (cancelForever) {
                    // 永久拒绝
                    onPermissionRequestFailForever(strPermission);
                } else {
                    onPermissionRequestFail(strPermission);
                }
                break;
            }
        }
    }

    /**
     * Does nothing when getPermission returns null or an empty array. Only missing permissions are
     * requested: asking for A and B with A already held requests just B, and when none are missing
     * onPermissionRequestSuccess runs at once without a prompt.
     */
    public void requestPermission() {
        String[] permissions = getPermission();
        if (permissions != null && permissions.length != 0) {
            ArrayList<String> permissionList = permissiontool.getPermissionsLacked(permissions);
            if (permissionList.size() > 0) {
                String[] items = new String[permissionList.size()];
                permissionList.toArray(items);
                permissiontool.requestPermissions(items);
            } else {
                onPermissionRequestSuccess();
            }
        }
    }

    /**
     * When true, onCreate calls adjustDisplayDensity before initView and setToolbar.
     */
    public boolean needKeepDefaultDisplay() {
        return false;
    }

    /**
     * Consulted in handleResumeNotification after the superclass onResume has run.
     */
    public boolean needShowUserNotificationFromCache() {
        return true;
    }

    /**
     * Must be true for onKeyBoardShow and onKeyBoardHide to be called; it also decides whether
     * onCreate creates the handler.
     */
    public boolean needSoftKeyBoardMonitor() {
        return false;
    }

    public void onKeyBoardShow(int height) {
    }

    public void onKeyBoardHide(int height) {
    }


    public void initView() {
    }

    /**
     * The superclass onResume runs only inside handleResumeNotification, after SystemClickAspect
     * runs the SingleClickClosure and SingleClickAspect runs the ResumeNotificationClosure. Both
     * aspects therefore have to proceed for the superclass call the platform requires of every
     * activity to happen.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new SingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onStart() {
        // Each start moves focus to the toolbar; making it focusable in touch mode is what lets
        // requestFocus succeed on a touch device.
        super.onStart();
        ViewGroup layout = getToolbar();
        if (layout != null) {
            layout.setFocusable(true);
            layout.setFocusableInTouchMode(true);
            layout.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending handler callbacks such as a delayed keyboard hide, then unregisters both
        // receivers; the unregister methods do nothing for a receiver that was never registered.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unregisterBleStateReceiver();
        unregisterGPSStateReceiver();
    }

    public String getTitleText() {
        return (getTitleId() == 0 ? null : getString(getTitleId()));
    }

    /**
     * When true and the device has KitKat or later, setToolbar makes the status bar translucent
     * and pads the toolbar by the bar's height.
     */
    public boolean translucentStatus() {
        return false;
    }

    @Override
    public void setStatusBarTranslucent() {
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getStatusBarHeight() {
        int height = 0;
        // Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
        // absent, so the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public void setToolbar() {
        // With no R.id.toolbar in the layout everything below is skipped and toolbarView,
        // titleView and customer stay null; the setTitle overloads need a toolbar because they use
        // titleView unguarded.
        toolbarView = findViewById(R.id.toolbar);
        if (toolbarView != null) {
            if (showNavigation()) {
                toolbarView.setNavigationIcon(getNavigationIcon());
            }
            // Clears the Toolbar's own title so the text shows only in the text_title view, which
            // the layout must contain because it is used without a null check.
            toolbarView.setTitle("");
            titleView = toolbarView.findViewById(R.id.text_title);
            titleView.setText(getTitleText());
            if (setTitleTextBold()) {
                titleView.setTypeface(null, Typeface.BOLD);
            }else{
                titleView.setTypeface(null, Typeface.NORMAL);
            }

            // Care mode enlarges the title from 18 sp to 22 sp.
            if (PreferenceSource.getCareModeOpen()){
                titleView.setTextSize(22.0F);
            }else{
                titleView.setTextSize(18.0F);
            }
            customer = toolbarView.findViewById(R.id.imageview_customer);
            setSupportActionBar(toolbarView);
            // Attached even when showNavigation is false, in which case there is no icon to tap.
            toolbarView.setNavigationOnClickListener(new NavigationClickListener(this));
            // Both padding branches set the same top padding, so when both flags are true the
            // second call only repeats the first.
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                toolbarView.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            if (onImmersionStatusBar()) {
                toolbarView.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    public Toolbar getToolbar() {
        return toolbarView;
    }

    /**
     * Unlike onCreate, creates the main-looper handler on demand, so callers get one even without
     * keyboard monitoring, and a fresh one after onDestroy.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * The menu is stored on both paths; with a menu id it is inflated and true is returned so that
     * it is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        if (getMenuId() == 0) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(getMenuId(), menu);
        this.menu = menu;
        return true;
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // The class is matched by simple name, and its non-public
            // setOptionalIconsVisible(true) is called by reflection so menu icons are shown; any
            // reflection failure is printed and the menu opens without that change.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A null typeface keeps the current one.
     */
    public void setTitle(int titleId, Typeface typeface) {
        titleView.setText(titleId);
        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
    }

    /**
     * Each call attaches a new CustomerClickListener; the read and unread variants change only the
     * image and visibility and keep whatever listener is already set.
     */
    public void showCustomer() {
        if (customer != null) {
            customer.setVisibility(View.VISIBLE);
            customer.setOnClickListener(new CustomerClickListener(this));
        }
    }

    public void showCustomerRead() {
        if (customer != null) {
            customer.setVisibility(View.VISIBLE);
            customer.setImageResource(R.drawable.ic_customer_service_read);
        }
    }

    public void showCustomerUnread() {
        if (customer != null) {
            customer.setVisibility(View.VISIBLE);
            customer.setImageResource(R.drawable.ic_customer_service_unread);
        }
    }

    public void dismissCustomer() {
        if (customer != null) {
            customer.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these three builds its join point and calls the matching around method with
     * PermissionTipUtil's aspect instance; a subclass override replaces this routing unless it
     * calls super.
     */
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        onPermissionRequestSuccessAround(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public void onPermissionRequestFail(String permission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailJoinPoint, this, this, permission);
        onPermissionRequestFailAround(this, permission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public void onPermissionRequestFailForever(String permission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverJoinPoint, this, this, permission);
        onPermissionRequestFailForeverAround(this, permission, joinPoint, PermissionTipUtil.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Hook for requestPermission; the default null turns that method into a no-op.
     */
    public String[] getPermission(){
        return null;
    }


    /**
     * Called by the GPS receiver after debouncing, chosen by permissiontool's GPS check.
     */
    public void onGPSOn(){

    }

    public void onGPSOff(){

    }

    public void onBleOn(){

    }

    public void onBleOff(){

    }

    /**
     * Registers at most once: the null check makes repeated calls no-ops until
     * unregisterGPSStateReceiver clears the field.
     */
    public void registerGPSStateReceiver() {
        if (gpsStateReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            gpsStateReceiver = new BroadcastReceiver() {
                // Time of the last event acted on; 0 means none yet.
                public long lastEventTime;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                        Logger.i(TAG, "onReceive: " + intent.getAction());
                        // The provider extras are only logged, and only when both are present; the
                        // choice of callback below uses the tool's GPS check instead.
                        if (intent.hasExtra(LocationManager.EXTRA_PROVIDER_ENABLED) && intent.hasExtra(LocationManager.EXTRA_PROVIDER_NAME)) {
                            boolean enabled = intent.getBooleanExtra(LocationManager.EXTRA_PROVIDER_ENABLED, false);
                            String name = intent.getStringExtra(LocationManager.EXTRA_PROVIDER_NAME);
                            Logger.i(TAG, "location provider " + name + " is " + (enabled ? "open" : "close"));
                        }
                        // Drops an event arriving under 100 ms after the last handled one.
                        // Example: with one handled at 1000, the next at 1050 is ignored and
                        // leaves lastEventTime unchanged, and one at 1150 is handled. If the clock
                        // has moved back so that now is not after lastEventTime, the event goes
                        // through.
                        if (lastEventTime != 0) {
                            if (System.currentTimeMillis() > lastEventTime && System.currentTimeMillis() - lastEventTime < 100) {
                                return;
                            }
                        }
                        lastEventTime = System.currentTimeMillis();
                        if (permissiontool.isGpsEnable()) {
                            onGPSOn();
                        }else{
                            onGPSOff();
                        }
                    }
                }
            };
            registerReceiver(gpsStateReceiver, intentFilter);
        }
    }

    public void unregisterGPSStateReceiver() {
        if (gpsStateReceiver != null) {
            unregisterReceiver(gpsStateReceiver);
            gpsStateReceiver = null;
        }
    }

    public void registerBleStateReceiver() {
        if (bleStateReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            bleStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        Logger.i(TAG, "onReceive: " + intent.getAction());
                        // -1 stands in for a missing extra, so neither callback fires;
                        // intermediate turning-on and turning-off states are ignored as well.
                        int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        if(bleState == BluetoothAdapter.STATE_ON){
                            Logger.i(TAG, "BLE_ON");
                            onBleOn();
                        }else if(bleState == BluetoothAdapter.STATE_OFF){
                            Logger.i(TAG, "BLE_OFF");
                            onBleOff();
                        }

                        // When Bluetooth turns off, also closes the watch CGM connection if a
                        // watch QR code is stored and the controller reports connected.
                        if (bleState == BluetoothAdapter.STATE_OFF && !TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected()){
                            WatchCGMController.getInstance().close();
                        }
                    }
                }
            };
            registerReceiver(bleStateReceiver, intentFilter);
        }
    }

    public void unregisterBleStateReceiver() {
        if (bleStateReceiver != null) {
            unregisterReceiver(bleStateReceiver);
            bleStateReceiver = null;
        }
    }

    /**
     * Inverts the tool's lacksPermission answer.
     */
    public boolean hasPermission(String permission) {
        return !permissiontool.lacksPermission(permission);
    }

    public boolean hasPermission(String[] permissions) {
        // A null or empty array counts as not having permission; otherwise every entry must be
        // held, and the first missing one returns false.
        if(permissions == null || permissions.length <= 0){
            return false;
        }
        for (String permission : permissions){
            if (permissiontool.lacksPermission(permission)){
                return false;
            }
        }
        return true;
    }

    public void startApplicationDetailsSettings() {
        PermissionTool.startApplicationDetailsSettings(this);
    }

    /**
     * Shows at most one dialog at a time: while permissionDialog is non-null the call is ignored.
     * The caller's listeners may be null, and the wrappers still clear permissionDialog on either
     * button so a later call can show a dialog again.
     */
    public void showPermissionDialog(String title, String content, final View.OnClickListener positive, final View.OnClickListener negative){
        if(permissionDialog != null){
            return;
        }
        permissionDialog = DialogUtil.showPermissionRequestFailDialog(this, new PermissionPositiveClickListener(this, positive), new PermissionNegativeClickListener(this, negative), title, content);
    }

    /**
     * Throws the given Throwable as-is: the cast to T is unchecked and erased, so checked
     * exceptions pass through without wrapping. The RuntimeException return type only lets callers
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These bridges give the static body methods access to the superclass implementations, which
     * only an instance method can reach with super.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void super$onResume() {
        super.onResume();
    }
}
