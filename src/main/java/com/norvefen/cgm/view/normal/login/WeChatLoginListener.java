/*
 * Handles the confirm click on the verify-login dialog that Login.loginWithWeChat shows while the
 * agreement box is unticked. The click runs through SystemClickAspect, and the body records
 * consent and starts the WeChat login.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WeChatLoginListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final Login login;

    static {
        ajc$preClinit();
    }

    public WeChatLoginListener(Login login) {
        this.login = login;
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 is ready before onClick builds a JoinPoint
     * from it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("Login.java", WeChatLoginListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.Login$f", "android.view.View", "view", "", "void"), 530);
    }

    // 同意协议后启动微信登录
    public static final void onClickBody(WeChatLoginListener listener, View view, JoinPoint joinPoint) {
        // Consent is stored directly rather than by ticking agreeCheckBox, so the box on screen
        // stays unticked.
        PreferenceSource.setPrivacyStatementAndUserAgreement(true);
        Login.accessViewModel(listener.login).startWeChat();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] objArr = new Object[3];
            objArr[0] = this;
            objArr[1] = view;
            objArr[2] = point;
            aspectOf.aroundSystemClick(new WeChatClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Rethrows whatever the aspect throws, without wrapping it.
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
