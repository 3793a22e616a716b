/*
 * getInstance lazily creates one shared JManager, which captures JVerificationManager's instance
 * at construction. Every instance method forwards its arguments to that reference and returns its
 * result unchanged.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.norvefen.cgm.view.normal.startup.InitJVerificationCallBack;

/**
 * JManager 是极光认证门面类。
 * <p>
 * 作为 JVerificationManager 的代理，透传方法调用。
 * </p>
 */
public class JManager {

    /**
     * Public and non-final, so outside code can replace or clear it, and getInstance then builds a
     * new one when it is null.
     */
    public static JManager instance;
    /**
     * Set once in the constructor, and every wrapper method calls through this reference.
     */
    public JVerificationManager verificationManager;

    /**
     * Public, so extra instances can be built besides the shared one, and each still receives
     * JVerificationManager.getInstance().
     */
    public JManager() {
        verificationManager = JVerificationManager.getInstance();
    }

    public static JManager getInstance() {
        if (instance == null) {
            instance = new JManager();
        }
        return instance;
    }

    /** 初始化极光认证 SDK */
    public void initJVerification(Context context, InitJVerificationCallBack callBack) {
        verificationManager.initJVerification(context, callBack);
    }

    /** 是否开启了一键登录 */
    public boolean isVerifyEnable(Context context) {
        return verificationManager.isVerifyEnable(context);
    }

    /** 是否初始化成功 */
    public boolean isVerifyInitSuccess() {
        return verificationManager.isVerifyInitSuccess();
    }

    /** 弹出授权页 */
    public void showVerificationDialog(Context context) {
        verificationManager.showVerificationDialog(context);
    }

    /** 关闭授权页 */
    public void dismissVerificationDialog() {
        verificationManager.dismissVerificationDialog();
    }

    /** 标记授权页关闭 */
    public void markVerificationClosed() {
        verificationManager.markVerificationClosed();
    }

    /** 清除微信授权待处理标志 */
    public void clearWeChatAuthPending() {
        verificationManager.clearWeChatAuthPending();
    }

    /** 设置授权回调监听器 */
    public void setOnVerificationListener(JVerificationManager.OnVerificationListener l) {
        // The wrapper name differs from its target: this forwards to setVerificationListener.
        verificationManager.setVerificationListener(l);
    }
}
