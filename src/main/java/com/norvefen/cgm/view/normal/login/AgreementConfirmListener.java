/*
 * Handles the confirm click on the agreement dialog that Login shows when a code is requested
 * before the agreement box is ticked. The click passes through SystemClickAspect via
 * AgreementClickClosure. The body then ticks the agreement box and continues the normal
 * code-sending path.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AgreementConfirmListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final Login login;

    static {
        ajc$preClinit();
    }

    public AgreementConfirmListener(Login login) {
        this.login = login;
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 describes the onClick execution before any
     * click builds a JoinPoint from it.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("Login.java", AgreementConfirmListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.login.Login$d", "android.view.View", "v", "", "void"), 323);
    }

    // 同意协议后勾选并发送验证码
    public static final void onClickBody(AgreementConfirmListener listener, View view, JoinPoint joinPoint) {
        // Ticking the box also fires Login's checked-change listener, which stores the agreement
        // as accepted before the code is sent.
        Login.accessAgreeCheckBox(listener.login).setChecked(true);
        Login.accessCheckPhoneAndSendAuthCode(listener.login);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] objArr = new Object[3];
            objArr[0] = this;
            objArr[1] = v;
            objArr[2] = point;
            aspectOf.aroundSystemClick(new AgreementClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow$ throws whatever the aspect throws unchanged and unwrapped, even though
            // onClick can declare no checked exceptions.
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
