/*
 * Handles clicks on the dialog's confirm view through SystemClickAspect's around advice. onClick
 * builds a join point from staticPart, which the static initializer creates once. It wraps the
 * listener, view and join point in an EnsureClickClosure and gives the linked join point to the
 * aspect. If the advice proceeds, handleClick forwards the click to the listener the dialog was
 * shown with, if there is one, and then dismisses the dialog.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnsureClickListener implements View.OnClickListener {

    public final BindBpDialog bindBpDialog;

    public EnsureClickListener(BindBpDialog bindBpDialog) {
        this.bindBpDialog = bindBpDialog;
    }

    // Routes the click through SystemClickAspect before handleClick runs
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // This order is the contract with EnsureClickClosure.run, which reads index 0 as the
            // listener, index 1 as the view and index 2 as the join point.
            Object[] args = {this, view, joinPoint};
            aspect.aroundSystemClick(new EnsureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through unchanged even though onClick
            // declares none.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart staticPart;

    static {
        // Runs once when the class loads, before any onClick needs staticPart.
        initPointcut();
    }

    public static void initPointcut(){
        Factory factory = new Factory("BindBpDialog.java", EnsureClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.bp.BindBpDialog$a", "android.view.View", "view", "", "void"), 63);
    }

    public static final void handleClick(EnsureClickListener ensureClickListener, View view, JoinPoint joinPoint){
        // The caller's listener is optional. When it is set, it receives the clicked view before
        // the dialog is dismissed.
        if(BindBpDialog.getOnClickListener(ensureClickListener.bindBpDialog) != null){
            BindBpDialog.getOnClickListener(ensureClickListener.bindBpDialog).onClick(view);
        }
        // Dismisses whether or not a listener was set.
        ensureClickListener.bindBpDialog.dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
