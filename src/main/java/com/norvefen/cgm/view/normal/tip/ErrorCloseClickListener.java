/*
 * Closes the error tip when its close image is clicked, but sends the click through
 * SystemClickAspect first. onClick builds a join point from the class-wide static part and packs
 * itself, the view and that join point into an ErrorCloseClickClosure. It then hands the closure
 * to the aspect. The finish happens only in finishActivity, which the closure calls if the aspect
 * proceeds.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ErrorCloseClickListener implements View.OnClickListener{

    public final ErrorTipCT5 tip;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ErrorTipCT5.java", ErrorCloseClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.ErrorTipCT5$b", "android.view.View", "view", "", "void"), 66);
    }

    public ErrorCloseClickListener(ErrorTipCT5 tip) {
        this.tip = tip;
    }

    /**
     * Static so the closure can call it with the listener passed in; it closes the ErrorTipCT5 the
     * listener was built with.
     */
    public static final void finishActivity(ErrorCloseClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint)  {
        listener.tip.finish();
    }

    /**
     * Static initializers run in source order, so this null assignment runs before the static
     * block below. Declaring the field after that block would reset the static part to null.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try{
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(staticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            Object[] closureArgs = {this, view, makeJP};
            ErrorCloseClickClosure closure = new ErrorCloseClickClosure(closureArgs);
            aspectOf.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect call without wrapping it, since onClick cannot
     * declare checked exceptions. The generic cast is erased at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
