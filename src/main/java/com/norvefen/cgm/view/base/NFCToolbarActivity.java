/*
 * Base activity that, unless a subclass turns it off through needNfcForegroundDispatch, claims NFC
 * tag intents while it is in the foreground and hands them to onNfcTagDiscovered. onCreate gets
 * the adapter and builds a single-top PendingIntent back to the same activity class plus three
 * discovery filters. Dispatch is enabled after resume and disabled in onPause, so tags reach the
 * running instance through onNewIntent. onResume first passes through SystemClickAspect advice,
 * then SingleClickAspect advice, and only then reaches resumeWithNfcDispatch, which runs the
 * framework onResume and enables dispatch.
 */
package com.norvefen.cgm.view.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvefen.cgm.utils.Logger;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class NFCToolbarActivity extends ToolbarActivity {
    /**
     * Filled once by ajc$preClinit when the class is initialised; onResume builds each runtime
     * join point from it.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    /**
     * Stays null when dispatch is not needed or the device has no NFC adapter, and the adapter
     * methods below then do nothing.
     */
    public NfcAdapter foregroundNfcAdapter;
    public PendingIntent nfcPendingIntent;
    public IntentFilter[] nfcFilters;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        // Describes onResume to the advice as a method-execution join point in this class, with no
        // parameters and a void return.
        onResumeStaticPart = (factory = new Factory("NFCToolbarActivity.java", NFCToolbarActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.base.NFCToolbarActivity", "", "", "",
                "void"), 62);
    }

    /**
     * Middle layer, reached through OnResumeSingleClickClosure once SystemClickAspect proceeds. If
     * SingleClickAspect does not proceed, neither the framework onResume nor dispatch enabling
     * runs.
     */
    public static final void onResumeSingleClick(NFCToolbarActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new ResumeWithNfcDispatchClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The framework onResume must run first, because the platform only allows foreground dispatch
     * for an activity that is in the foreground.
     */
    public static final void resumeWithNfcDispatch(NFCToolbarActivity activity, JoinPoint point) {
        activity.super$onResume();
        if (activity.needNfcForegroundDispatch()) {
            activity.enableNfcForeground();
        }
    }

    public boolean isNfcEnabled() {
        return foregroundNfcAdapter != null && foregroundNfcAdapter.isEnabled();
    }

    public boolean isNfcSupported() {
        return foregroundNfcAdapter != null;
    }

    /** 是否通过前台分发接收 NFC 标签 */
    public boolean needNfcForegroundDispatch() {
        // Default is on. A subclass that returns false skips adapter setup, onNewIntent routing
        // and the resume and pause toggling, and needSilentNfc then returns true.
        return true;
    }

    public void onNfcTagDiscovered(Intent intent) {
    }

    @Override
    public final boolean needSilentNfc() {
        // Final and defined as the negation, so a subclass cannot make the two flags disagree.
        return !needNfcForegroundDispatch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!needNfcForegroundDispatch()) {
            return;
        }
        foregroundNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (foregroundNfcAdapter == null) {
            Logger.i("nfc", "nfcAdapter is null");
            return;
        }
        // SINGLE_TOP makes a tag intent arrive in this instance through onNewIntent instead of
        // creating a new one.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flag = 0;
        // 在 Android 12 以上，必须添加一个 FLAG_IMMUTABLE 或者 FLAG_MUTABLE 标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The system fills tag extras into this intent, so from Android 12 it must be mutable;
            // below that, flag 0 already leaves it mutable.
            flag = PendingIntent.FLAG_MUTABLE;
        }
        nfcPendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
        nfcFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!needNfcForegroundDispatch()) {
            return;
        }
        if (isNfcTagIntent(intent)) {
            onNfcTagDiscovered(intent);
        }
    }

    @Override
    public void onResume() {
        // 经 SystemClickAspect 与 SingleClickAspect 两层切面后执行 resumeWithNfcDispatch
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new OnResumeSingleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ rethrows any Throwable unchanged, checked ones included; its return type
            // only lets this be written as a throw.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needNfcForegroundDispatch()) {
            // Paired with the enable in resumeWithNfcDispatch, because dispatch must be off before
            // the activity leaves the foreground.
            disableNfcForeground();
        }
    }

    public final void enableNfcForeground() {
        if (foregroundNfcAdapter == null) {
            return;
        }
        try {
            // If NFC is switched off in settings, dispatch is skipped, and this class does not try
            // again until the next onResume.
            if (foregroundNfcAdapter.isEnabled()) {
                foregroundNfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, null);
            } else {
                Logger.i("nfc", "nfc not enabled, skip enableForegroundDispatch");
            }
        } catch (Exception e) {
            Logger.e("nfc", "enableForegroundDispatch failed", e);
        }
    }

    public final void disableNfcForeground() {
        if (foregroundNfcAdapter == null) {
            return;
        }
        try {
            foregroundNfcAdapter.disableForegroundDispatch(this);
        } catch (Exception e) {
            Logger.e("nfc", "disableForegroundDispatch failed", e);
        }
    }

    public final boolean isNfcTagIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        // A null or empty action gives false; otherwise the action must be one of the three used
        // in the onCreate filters.
        return !TextUtils.isEmpty(action) && (
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                        || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                        || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static chain methods run the framework onResume on an instance, which a static
     * method cannot do with super.
     */
    private void super$onResume() {
        super.onResume();
    }
}
