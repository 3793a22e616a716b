/*
 * Prepares shared services and tracks whether any activity is visible. attachBaseContext sets up
 * core services before any component exists, then onCreate publishes the instance and registers
 * for activity callbacks. startInit sets up third-party SDKs and chains to initDelay, and each is
 * guarded by its own flag so repeated calls do nothing. Activity start and stop counts decide
 * foreground state, and the same transitions switch the screenshot observer on and off, so
 * screenshots are only noticed while a page is visible.
 */
package com.norvefen.cgm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.keeplive.Logic;
import com.norvefen.cgm.keeplive.account_service.AccountUtils;
import com.norvefen.cgm.keeplive.foreground_service.ForegroundService;
import com.norvefen.cgm.keeplive.jobscheduler.KeepAliveJobService;
import com.norvefen.cgm.utils.CrashHandler;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ServiceGenerator;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.utils.WeChatManager;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.monitor.ScreenShot;
import com.norvefen.cgm.vm.CGMController;

import java.util.Date;

import cn.jpush.android.api.JPushInterface;

public class CGMApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "CGMApplication";

    /**
     * Set only in onCreate, so getInstance returns null while attachBaseContext and content
     * providers run, which happens earlier.
     */
    private static CGMApplication instance;

    /** 已启动(可见)的页面数，为0时应用在后台 */
    private int startedActivityCount = 0;

    /**
     * Separate from isInitDelay, so initDelay can run on its own without the SDK setup.
     */
    private boolean isInit = false;

    /** 系统相册新增的图片，上一张已处理过的截屏 */
    private Uri lastScreenShot;

    /**
     * 前台时系统相册新增截屏：经当前页面申请权限(请求码20)，授权后由dealScreenShot打开血糖分享页
     */
    private final ContentObserver screenShotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Activity activity = NorvefenActivityManager.getTopActivity();
            // Repeated notifications for the same uri are dropped. Only a ToolbarActivity on top
            // has the permission helper that asks.
            if (uri == null || uri.equals(lastScreenShot) || !(activity instanceof ToolbarActivity) || !isScreenShot(uri)) {
                return;
            }
            // Recorded before the request, so further changes for this image while the dialog is
            // up do nothing.
            lastScreenShot = uri;
            ((ToolbarActivity) activity).permissiontool.requestScreenShotPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    };
    private boolean isInitDelay = false;

    public static CGMApplication getInstance() {
        return instance;
    }

    /**
     * The log, preferences, the HTTP client and the store are set up here, before the platform
     * builds any component: the widget receivers build repositories on them in their
     * constructors, and the start-up screen reads local data and calls the server before privacy
     * consent. AccountSyncContentProvider inits the log too, where the platform creates it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger.init(this);
        PreferenceSource.init(this);
        ServiceGenerator.init(this);
        initObjectBox();
    }

    /**
     * During attachBaseContext the platform has not recorded the application yet and the base
     * context returns null; the application is its own application context.
     */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // From here on every activity counts toward startedActivityCount and goes onto the
        // activity stack that getTopActivity reads.
        registerActivityLifecycleCallbacks(this);
        new CrashHandler().init();
    }

    private void initObjectBox() {
        try {
            ObjectBox.init(this);
        } catch (Throwable e) {
            // 数据库打不开时不影响启动，相关页面读不到本地数据
            Logger.e(TAG, "ObjectBox init fail", e);
        }
    }

    /**
     * 同意隐私协议后初始化第三方SDK，可多次调用，只执行一次
     */
    public void startInit() {
        if (isInit) {
            return;
        }
        // Set before the SDK calls, so if one of them throws, a later call does not retry.
        isInit = true;
        Logger.i(TAG, "startInit");
        TrackingUtil.init(this, "YOUR_TALKINGDATA_APP_ID", "", "official");
        JPushInterface.init(this);
        WeChatManager.getInstance(this);
        CGMController.getInstance(this);
        initDelay();
    }

    /**
     * 保活：账号同步、定时任务、前台服务
     */
    public void initDelay() {
        if (isInitDelay) {
            return;
        }
        isInitDelay = true;
        Logger.i(TAG, "initDelay");
        AccountUtils.addAccount(this);
        AccountUtils.autoSyncStart();
        KeepAliveJobService.startJob(this);
        Logic.getInstance().setStartTime(new Date());
        Logic.getInstance().start();
        startService(new Intent(this, ForegroundService.class));
    }

    public boolean isAppInBackground() {
        // Using <= 0 means a count driven below zero also counts as background.
        return startedActivityCount <= 0;
    }

    public static boolean isForeground() {
        return instance != null && !instance.isAppInBackground();
    }

    /**
     * 图片名含screenshot即为截屏；无读取权限时看不到其他应用的图片，也当作截屏去申请权限
     */
    private boolean isScreenShot(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            // A null cursor or no row counts as a screenshot. A null name becomes "null" through
            // String.valueOf and does not match.
            return cursor == null || !cursor.moveToFirst() || String.valueOf(cursor.getString(0)).toLowerCase().contains("screenshot");
        }
    }

    /**
     * 截屏权限获取后打开血糖分享页
     */
    public void dealScreenShot() {
        // The top activity is read again at call time; if the stack is empty, nothing opens.
        Activity activity = NorvefenActivityManager.getTopActivity();
        if (activity != null) {
            ScreenShot.start(activity, 0);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Added here and again on resume, so the screenshot path finds the current page through
        // getTopActivity.
        NorvefenActivityManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivityCount++;
        // The observer is registered only on the 0 to 1 change, so several visible activities
        // never register it twice; onActivityStopped undoes it on the 1 to 0 change.
        if (startedActivityCount == 1) {
            Logger.i(TAG, "app to foreground");
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        NorvefenActivityManager.addActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;
        if (startedActivityCount == 0) {
            Logger.i(TAG, "app to background");
            getContentResolver().unregisterContentObserver(screenShotObserver);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Dropped from the stack so getTopActivity never returns a destroyed page.
        NorvefenActivityManager.removeActivity(activity);
    }
}
