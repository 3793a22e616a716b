/*
 * Base activity that gives each screen a loading dialog, a toast helper and, by default, a silent
 * NFC reader, and logs lifecycle steps under the concrete class name. onResume passes through two
 * AspectJ around-advices before its real body, which calls super.onResume and turns silent NFC on;
 * onPause turns it off again. Subclasses receive app events by calling registerEventReceiver and
 * overriding the matching on...Received hooks, and onDestroy unregisters that listener and
 * dismisses the dialog. Most helpers use fields set in onCreate, so they need onCreate to have run
 * first.
 */
package com.norvefen.cgm.view.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.BpState;
import com.norvefen.cgm.data.model.local.PushEventState;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.dialog.LoadingDialog;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Activity的基类
 */
public abstract class AppBaseActivity extends AppCompatActivity {
    /**
     * Describes the execution of onResume and is shared by the join points built on each call; it
     * is set once by ajc$preClinit from the static initializer.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    /**
     * Created lazily by registerEventReceiver and reused on later calls; it stays null if a
     * subclass never registers, and then onDestroy has nothing to unregister.
     */
    public MessageSender.EventListener eventListener;
    /**
     * Uses the runtime class, so each subclass logs under its own simple name rather than
     * AppBaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Null until onCreate; the progress-dialog helpers and onDestroy dereference it, so they must
     * not run before onCreate.
     */
    public LoadingDialog loadingDialog;
    public ToastUtil toastUtil;
    public NfcAdapter nfcAdapter;

    static {
        // Runs before any instance exists, so onResumeStaticPart is ready for the first onResume.
        ajc$preClinit();
    }

    /**
     * Hook for subclasses: returning false skips fetching the NFC adapter in onCreate and the
     * reader-mode calls in onResume and onPause. The adapter is fetched only in onCreate, so a
     * false answer there leaves it null and later calls do nothing.
     */
    public boolean needSilentNfc() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // Created right after super.onCreate so subclasses that call super first can use
        // showProgressDialog and showMessage at once.
        loadingDialog = new LoadingDialog(this);
        toastUtil = new ToastUtil(getApplicationContext());
        if (needSilentNfc()) {
            // Null on devices without NFC; enableSilentNfc and disableSilentNfc then return early.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }
        StatusBarUtils.setWindowStatusBarColorText(this, R.color.white);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        if (needSilentNfc()) {
            // Pairs with the enable in onResumeAspect, so reader mode is held only while the
            // activity is in the foreground.
            disableSilentNfc();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Closes any dialog still showing together with the activity.
        dismissProgressDialog();
        unregisterEventReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
    }

    private void unregisterEventReceiver() {
        if (eventListener != null) {
            MessageSender.getInstance().unregister(eventListener);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Resources may be requested from any thread, but the AutoSize density conversion is
        // applied only on the main thread; the same Resources object is returned either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        }
        return resources;
    }

    /**
     * Empty hooks for subclasses; each is called from the event listener for its action, with the
     * Bundle's "content" extra cast to the parameter type.
     */
    public void onTransmitterStateReceived(TransmitterState state) {
    }

    public void onUserNotificationStateReceived(UserNotification notification) {
    }

    public void onBgGlucoseStateReceived(BgGlucoseState state) {
    }

    public void onBpStateReceived(BpState state) {
    }

    public void onZyWatchStateReceived(ZyWatchState state) {
    }

    public void onPushEventStateReceived(PushEventState pushEventState) {
    }

    public void registerEventReceiver() {
        Logger.i(TAG, "registerEventReceiver()");
        // The listener is built only once, but each call still passes it to
        // MessageSender.register.
        if (eventListener == null) {
            eventListener = new MessageSender.EventListener() {
                @Override
                public List<String> getAction() {
                    // Action strings this listener subscribes to; each one matches a case in
                    // onEventReceived below.
                    return Arrays.asList("TRANSMITTER_STATE", "USER_NOTIFICATION", "BgGlucoseState", "BpState", "ZyWatchState", "PUSH_EVENT_STATE");
                }

                @Override
                public void onEventReceived(Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    Object content = null;
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        content = bundle.get("content");
                    }
                    // Events with no action or no "content" extra are dropped, and an action
                    // without a case falls through the switch. Example: action "BpState" with a
                    // BpState in "content" reaches onBpStateReceived; if "content" holds another
                    // type, the cast throws ClassCastException.
                    if (!TextUtils.isEmpty(action) && content != null) {
                        switch (action) {
                            case "ZyWatchState":
                                onZyWatchStateReceived((ZyWatchState) content);
                                break;
                            case "BpState":
                                onBpStateReceived((BpState) content);
                                break;
                            case "PUSH_EVENT_STATE":
                                onPushEventStateReceived((PushEventState) content);
                                break;
                            case "BgGlucoseState":
                                onBgGlucoseStateReceived((BgGlucoseState) content);
                                break;
                            case "USER_NOTIFICATION":
                                onUserNotificationStateReceived((UserNotification) content);
                                break;
                            case "TRANSMITTER_STATE":
                                onTransmitterStateReceived((TransmitterState) content);
                                break;
                        }
                    }
                }
            };
        }
        MessageSender.getInstance().register(eventListener);
    }

    /**
     * These three delegate to loadingDialog, which exists only after onCreate.
     */
    public void setProgressDialogMessage(int resId) {
        loadingDialog.setProgressDialogMessage(resId);
    }

    public void showProgressDialog(int resId) {
        loadingDialog.showProgressDialog(resId);
    }

    public void dismissProgressDialog() {
        loadingDialog.dismissProgressDialog();
    }

    public void setStatusBarTranslucent() {
        // Adds the translucent-status flag only when Version.hasKitKat() is true; otherwise the
        // window is left unchanged.
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取同Activity生命周期一致的ScopeProvider
     *
     * @return a ScopeProvider
     */
    public ScopeProvider getLifecycleScopeProvider() {
        // Follows AutoDispose's corresponding-event rule: a subscription bound during onResume is
        // disposed at onPause, one bound in onCreate at onDestroy.
        return AndroidLifecycleScopeProvider.from(this);
    }

    public Intent getDefaultIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void hideKeyboardForCurrentFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focus nothing is hidden.
        if (getCurrentFocus() != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Both showToast overloads only forward to the matching showMessage.
     */
    public void showToast(String message) {
        showMessage(message);
    }

    public void showToast(int message) {
        showMessage(message);
    }

    public void showMessage(String message) {
        // Null or empty strings show nothing; the int overloads have no such check.
        if (!TextUtils.isEmpty(message)) {
            toastUtil.showToast(message, Toast.LENGTH_SHORT, 0, R.drawable.toast_black);
        }
    }

    public void showMessage(String message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            toastUtil.showToast(message, duration, 0, R.drawable.toast_black);
        }
    }

    public void showMessage(int resId) {
        // getString throws Resources.NotFoundException for an unknown id, so resId must name a
        // string resource.
        String message = getString(resId);
        toastUtil.showToast(message, Toast.LENGTH_SHORT, 0, R.drawable.toast_black);
    }

    public void showMessage(int resId, int duration) {
        String message = getString(resId);
        toastUtil.showToast(message, duration, 0, R.drawable.toast_black);
    }

    /**
     * Receives every tag seen while reader mode is on and only logs it, so the tag is taken by
     * this activity and not dispatched to other handlers.
     */
    public final NfcAdapter.ReaderCallback silentReaderCallback = tag -> {
        Logger.i("nfc", "silent reader discard tag");
    };

    public final void enableSilentNfc() {
        if (nfcAdapter == null) {
            return;
        }
        try {
            if (nfcAdapter.isEnabled()) {
                // 仅在用户开启 NFC 时启用
                final int flags = NfcAdapter.FLAG_READER_NFC_A
                        | NfcAdapter.FLAG_READER_NFC_B
                        | NfcAdapter.FLAG_READER_NFC_F
                        | NfcAdapter.FLAG_READER_NFC_V
                        | NfcAdapter.FLAG_READER_NFC_BARCODE
                        | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
                        | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;
                // The flags cover NFC-A, B, F, V and barcode tags, mute the platform sound and
                // skip the NDEF check, so any tag goes quietly to the callback; null extras keep
                // the platform defaults.
                nfcAdapter.enableReaderMode(this, silentReaderCallback, flags, null);
            } else {
                Logger.i("nfc", "nfc not enabled, skip enableReaderMode");
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so resuming never fails because of NFC.
            Logger.e("nfc", "enableReaderMode failed", e);
        }
    }

    public final void disableSilentNfc() {
        if (nfcAdapter == null) {
            return;
        }
        try {
            // Also runs from onPause when the enable was skipped; any exception is logged and
            // swallowed.
            nfcAdapter.disableReaderMode(this);
        } catch (Exception e) {
            Logger.e("nfc", "disableReaderMode failed", e);
        }
    }

    /**
     * Middle link of the onResume chain: it wraps the activity and join point in AjcClosure1 and
     * hands them to SingleClickAspect, so onResumeAspect runs only if that advice proceeds.
     */
    public static final void onResumeSingleClick(AppBaseActivity appBaseActivity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = new AppBaseActivity$AjcClosure1(new Object[]{appBaseActivity, joinPoint}).linkClosureAndJoinPoint(69648);
        aspect.aroundSingleClick(proceedingJoinPoint);
    }

    /**
     * Real onResume body, reached last. A static method cannot use super, so it reaches the
     * superclass onResume through super$onResume and then enables silent NFC.
     */
    public static final void onResumeAspect(AppBaseActivity appBaseActivity, JoinPoint joinPoint) {
        appBaseActivity.super$onResume();
        Logger.i(appBaseActivity.TAG, "onResume");
        if (appBaseActivity.needSilentNfc()) {
            appBaseActivity.enableSilentNfc();
        }
    }

    public static void ajc$preClinit() {
        // Builds the static join-point description of onResume that onResume passes to
        // Factory.makeJP on every call.
        Factory factory = new Factory("AppBaseActivity.java", AppBaseActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.base.AppBaseActivity", "", "", "", "void"), 78);
    }

    /**
     * Bridge that lets the static onResumeAspect call AppCompatActivity.onResume.
     */
    private void super$onResume() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Woven advice chain: SystemClickAspect -> SingleClickAspect -> onResume body
    @Override
    public void onResume() {
        try {
            // A fresh join point is built on each call from the shared static part and wrapped in
            // AjcClosure3, so SystemClickAspect decides whether to proceed to onResumeSingleClick.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            ProceedingJoinPoint aroundJoinPoint = new AppBaseActivity$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundSystemClick(aroundJoinPoint);
        } catch (Throwable throwable) {
            // Whatever the advice chain throws, checked exceptions included, leaves onResume as it
            // is instead of being wrapped.
            throw rethrow(throwable);
        }
    }
}
