/*
 * Runs the logout sequence and reports its outcome through an onLogoutListener. logout checks off
 * the main thread whether glucose records still await syncing; if so, startIotSync asks
 * IotConnectUtil to send everything and waits for a GLUCOSE_SYNC_STATE event from MessageSender,
 * otherwise it goes straight to syncData. syncData uploads through SyncUtil, and only when that
 * stream completes does logoutAccount call the server; on success onLogoutSuccess2 stops services,
 * clears local state and opens Login. forceLogout does the local teardown directly, without
 * syncing or waiting for a server reply.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.content.Intent;

import com.norvefen.base.remote.Ret;
import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.data.model.local.SyncRet;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SyncRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.service.LogService;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.view.normal.login.Login;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * 退出登录前的数据同步工具类
 */
public class LogoutUtil {
    /**
     * Non-null from registerEventReceiver until the first matching event, which unregisters and
     * clears it.
     */
    public MessageSender.EventListener eventListener;
    public SyncRepository syncRepository;
    public UserRepository userRepository;
    public SyncUtil syncUtil;
    /**
     * Holds the subscription of the latest syncData call so its result handler can cancel the
     * upload.
     */
    public Disposable disposable;
    /**
     * Created lazily by getInstance; the synchronized method makes concurrent first calls share
     * one instance.
     */
    public static LogoutUtil instance = null;
    /**
     * A single listener: each set replaces the previous one, and with none set the results are
     * only logged.
     */
    public onLogoutListener logoutListener;

    /**
     * onLogoutError receives thrown exceptions; onLogoutFail receives a message when a request
     * returned unsuccessfully.
     */
    public interface onLogoutListener {
        void onLogoutStart();

        void onLogoutSuccess();

        void onLogoutError(Throwable e);

        void onLogoutFail(String msg);
    }

    public LogoutUtil() {
        syncRepository = new SyncRepository();
        userRepository = new UserRepository();
        syncUtil = SyncUtil.getInstance();
    }

    public static synchronized LogoutUtil getInstance() {
        if (instance == null) {
            instance = new LogoutUtil();
        }
        return instance;
    }

    public void setOnLogoutListener(onLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /**
     * 退出登录 <br/>
     * 1.同步数据 <br/>
     * 2.退出登录 <br/>
     */
    public void logout() {
        Logger.i("LogoutUtil", "logout()");
        // The count query runs on the io scheduler; the branch decision and all listener callbacks
        // after it run on the main thread.
        Observable.<Boolean>create(emitter -> {
                    boolean hasGlucose = syncRepository.getSyncGlucoseCount() > 0;
                    emitter.onNext(hasGlucose);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasGlucose -> {
                    // The start callback fires in both branches, but not when the count query
                    // throws; then only onLogoutError is reported.
                    onLogoutStart2();
                    if (hasGlucose) {
                        // This branch goes on only when the GLUCOSE_SYNC_STATE event arrives,
                        // handled in registerEventReceiver.
                        startIotSync();
                    } else {
                        Logger.i("LogoutUtil", "logout syncDAOList is empty");
                        syncData();
                    }
                }, e -> {
                    Logger.e("LogoutUtil", "logout ", e);
                    onLogoutError2(e);
                }, () -> {
                });
    }

    /**
     * 同步逻辑 <br/>
     * 1.组包上传扫描数据
     */
    public final void syncData() {
        // Results are observed on the main thread, so onSyncFail and onSyncError reach the
        // listener there.
        syncUtil.uploadData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.disposable = disposable)
                .subscribe(ret -> {
                    Logger.i("LogoutUtil", "syncData: " + ret);
                    // The first unsuccessful result reports failure and disposes the stream, so
                    // completion never arrives and the account is not logged out; successful
                    // results are only logged and the stream goes on.
                    if (!ret.success) {
                        onSyncFail();
                        disposable.dispose();
                    }
                }, e -> {
                    // An error also ends the stream before completion, so logoutAccount is not
                    // called.
                    onSyncError(e);
                }, () -> {
                    onSyncFinish();
                });
    }

    /**
     * 同步完 <br/>
     * 退出登录
     */
    public final void onSyncFinish() {
        Logger.i("LogoutUtil", "onSyncFinish");
        // Server logout runs only after the upload stream completes.
        logoutAccount();
    }

    public final void onLogoutStart2() {
        if (logoutListener != null) {
            logoutListener.onLogoutStart();
        }
    }

    /**
     * 退出登录
     */
    public final void logoutAccount() {
        userRepository.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    Logger.i("LogoutUtil", "logout ret:" + ret.toString());
                    if (ret.success) {
                        onLogoutSuccess2();
                    } else {
                        // An unsuccessful server reply leaves local data in place and passes the
                        // server's message to the listener.
                        onLogoutFail2(ret.msg);
                    }
                }, e -> {
                    onLogoutError2(e);
                });
    }

    public final void onSyncError(Throwable e) {
        Logger.e("LogoutUtil", "onSyncError:" + e);
        if (logoutListener != null) {
            logoutListener.onLogoutError(e);
        }
    }

    public final void onLogoutFail2(String msg) {
        Logger.e("LogoutUtil", "onLogoutFail");
        if (logoutListener != null) {
            logoutListener.onLogoutFail(msg);
        }
    }

    public final void onSyncFail() {
        Logger.e("LogoutUtil", "onSyncFail");
        if (logoutListener != null) {
            // The listener gets a fixed localized message rather than any server text.
            logoutListener.onLogoutFail(CGMApplication.getInstance().getString(R.string.logout_fail));
        }
    }

    public final void onLogoutError2(Throwable e) {
        Logger.e("LogoutUtil", "onLogoutError:" + e);
        if (logoutListener != null) {
            logoutListener.onLogoutError(e);
        }
    }

    /**
     * 退出成功
     */
    public final void onLogoutSuccess2() {
        Logger.i("LogoutUtil", "onLogoutSuccess");
        if (logoutListener != null) {
            // The listener is notified before any local teardown, while the activities still
            // exist; finishAll below closes them before Login starts.
            logoutListener.onLogoutSuccess();
        }
        CGMController.getInstance(CGMApplication.getInstance()).logout();
        MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.NONE));//退出时停止扫描
        LogService.stopService(CGMApplication.getInstance());
        //强制断开iot连接
        IotConnectUtil.getInstance().onDestroy();
        MessageSender.getInstance().sendWidgetUpdate();
        PreferenceSource.clearAll();
        //清除糖尿病信息
        DiabetesTypeUtil.getInstance().clearCache();
        NorvefenActivityManager.finishAll();
        Login.start(CGMApplication.getInstance());
        CGMStateManager.getInstance().clear();
    }

    public final void startIotSync() {
        registerEventReceiver();
        IotConnectUtil.getInstance().sendAllData();
    }

    /**
     * Defaults to no message and appendReLogin false.
     */
    public static void forceLogout(Context context) {
        forceLogout(context, null);
    }

    public static void forceLogout(Context context, String msg) {
        forceLogout(context, msg, false);
    }

    /**
     * Runs synchronously on the caller's thread, uses no value returned by
     * userRepository.forceLogout, and notifies no listener, unlike the normal logout path.
     */
    public static void forceLogout(Context context, String msg, boolean appendReLogin) {
        //强制退出
        UserRepository userRepository = new UserRepository();
        userRepository.forceLogout();
        MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.NONE));//退出时停止扫描
        CGMController.getInstance(CGMApplication.getInstance()).logout();
        LogService.stopService(CGMApplication.getInstance());
        //强制断开iot连接
        IotConnectUtil.getInstance().onDestroy();
        //清除糖尿病信息的缓存
        DiabetesTypeUtil.getInstance().clearCache();
        PreferenceSource.clearAll();
        NorvefenActivityManager.finishAll();
        MessageSender.getInstance().sendWidgetUpdate();
        // Login receives the caller's context with the message and appendReLogin flag, whereas
        // onLogoutSuccess2 starts it with the application context only.
        Login.start(context, msg, appendReLogin);
        CGMStateManager.getInstance().clear();
    }

    public final void registerEventReceiver() {
        // An existing listener object is reused, but register is called on every invocation.
        if (eventListener == null) {
            eventListener = new MessageSender.EventListener() {
                @Override
                public List<String> getAction() {
                    return Collections.singletonList("GLUCOSE_SYNC_STATE");
                }

                @Override
                public void onEventReceived(Intent intent) {
                    if (intent != null && "GLUCOSE_SYNC_STATE".equals(intent.getAction())) {
                        // Unregistering before acting means each registration handles at most one
                        // sync result.
                        unregisterEventReceiver();
                        //1.Sync data
                        //2.logout
                        boolean success = intent.getBooleanExtra("content", false);
                        Logger.i("LogoutUtil", "onEventReceived GLUCOSE_SYNC_STATE finish:" + success);
                        if (success) {
                            syncAndLogout(LogoutUtil.this);
                        } else {
                            failSync(LogoutUtil.this);
                        }
                    }
                }
            };
        }

        MessageSender.getInstance().register(eventListener);
    }

    public void unregisterEventReceiver() {
        if (eventListener != null) {
            MessageSender.getInstance().unregister(eventListener);
            eventListener = null;
        }
    }

    //同步并退出
    public static void syncAndLogout(LogoutUtil logoutUtil) {
        // Static helpers that the anonymous listener calls, with the outer instance passed
        // explicitly.
        logoutUtil.syncData();
    }

    //同步失败
    public static void failSync(LogoutUtil logoutUtil) {
        logoutUtil.onSyncFail();
    }
}
