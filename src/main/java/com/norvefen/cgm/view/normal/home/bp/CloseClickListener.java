/*
 * Handles clicks on the dialog's close view, but the dismissal only runs through
 * SystemClickAspect's around advice. onClick builds a join point from staticPart, which the static
 * initializer creates once. It packs the listener, the view and the join point into a
 * CloseClickClosure and passes the linked join point to the aspect. The aspect decides whether
 * proceeding reaches handleClick, which dismisses the dialog.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseClickListener implements View.OnClickListener {

    public final BindBpDialog bindBpDialog;

    public CloseClickListener(BindBpDialog bindBpDialog) {
        this.bindBpDialog = bindBpDialog;
    }

    // Routes the click through SystemClickAspect before handleClick runs
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order of this array must match the indices that CloseClickClosure.run reads:
            // listener, view, join point.
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves unchanged, including checked ones that onClick
            // cannot declare.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart staticPart;

    static {
        // Sets staticPart before any onClick can pass it to makeJP.
        initPointcut();
    }

    public static void initPointcut(){
        Factory factory = new Factory("BindBpDialog.java", CloseClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.BindBpDialog$b", "android.view.View", "view", "", "void"), 74);
    }

    /**
     * The view and join point are not used; the close path only dismisses the dialog.
     */
    public static final void handleClick(CloseClickListener closeClickListener, View view, JoinPoint joinPoint){
        closeClickListener.bindBpDialog.dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
