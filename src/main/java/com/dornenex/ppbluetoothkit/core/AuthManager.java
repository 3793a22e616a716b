/*
 * Runs one authentication session at a time in a main-thread singleton. start() sets the authing
 * flag and arms a timer of AUTH_TIMEOUT ms. handleAuthData and its aliases react to device replies
 * by calling the single registered AuthCallback, and finish closes the session. onAuthResult fires
 * at most once per start, on whichever comes first: a C5 reply, a failed C1 reply or the timeout.
 */
package com.dornenex.ppbluetoothkit.core;

import android.os.Handler;
import android.os.Looper;

import com.dornenex.ppbase.util.Logger;

/**
 * 处理设备的鉴权应答。C1 开始鉴权应答 → startAuthToken；C3 令牌应答 → onAuthKeyResult；
 * C5 鉴权结果 → onAuthResult。第 2 字节为状态，00 为通过，由设备判定；AUTH_TIMEOUT 内没有结果即判失败。
 */
public class AuthManager {

    public static final long AUTH_TIMEOUT = 10000L;

    private static final AuthManager INSTANCE = new AuthManager();

    /**
     * The timer and its failure callback run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AuthCallback callback;
    private boolean authing;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending timeout.
     */
    private final Runnable timeout = () -> finish(false);

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void setAuthCallback(AuthCallback callback) {
        this.callback = callback;
    }

    public void setAuthListener(AuthCallback callback) {
        setAuthCallback(callback);
    }

    public void setCallback(AuthCallback callback) {
        setAuthCallback(callback);
    }

    /**
     * Every setter alias replaces the one callback; addListener does not keep earlier listeners.
     */
    public void addListener(AuthCallback callback) {
        setAuthCallback(callback);
    }

    public void registerListener(AuthCallback callback) {
        setAuthCallback(callback);
    }

    /**
     * 开始一次鉴权，见 AuthStarter
     */
    void start() {
        authing = true;
        // Cancels any pending timer before posting a new one, so a restart leaves only one
        // timeout.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, AUTH_TIMEOUT);
        Logger.d("AuthManager start mac:" + SharedHolder.helper.mac);
    }

    public void handleAuthData(byte[] value) {
        // Replies that arrive outside a session are ignored.
        if (value == null || value.length == 0 || !authing) {
            return;
        }
        // Masked to unsigned, because byte 0xC1 is -63 as a signed Java byte and would never match
        // the case labels.
        int cmd = value[0] & 0xFF;
        // A one-byte frame counts as failed.
        boolean ok = value.length > 1 && value[1] == 0;
        Logger.d("AuthManager receive cmd:" + Integer.toHexString(cmd) + " ok:" + ok);
        // Read once, so one callback serves this whole reply even if it is replaced meanwhile.
        AuthCallback cb = callback;
        switch (cmd) {
            case 0xC1:
                if (ok) {
                    if (cb != null) {
                        // Success here only moves on to the token step; the session and its timer
                        // stay active.
                        cb.startAuthToken();
                    }
                } else {
                    finish(false);
                }
                break;
            case 0xC3:
                if (cb != null) {
                    // A C3 reply does not end the session, so only C5 or the timeout reports the
                    // final result.
                    cb.onAuthKeyResult(ok);
                }
                break;
            case 0xC5:
                finish(ok);
                break;
            default:
                break;
        }
    }

    public void handleData(byte[] value) {
        handleAuthData(value);
    }

    public void onReceive(byte[] value) {
        handleAuthData(value);
    }

    public void receive(byte[] value) {
        handleAuthData(value);
    }

    private void finish(boolean success) {
        // The timer is removed first, and the authing check stops a late timeout or a repeated C5
        // from reporting twice.
        handler.removeCallbacks(timeout);
        if (!authing) {
            return;
        }
        authing = false;
        if (callback != null) {
            callback.onAuthResult(success);
        }
    }
}
