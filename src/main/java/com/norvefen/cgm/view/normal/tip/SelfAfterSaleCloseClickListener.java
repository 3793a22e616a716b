/*
 * Closes the error tip when the after-sale panel's close image is clicked, sending the click
 * through SystemClickAspect first. onClick builds a join point from the class-wide static part and
 * packs itself, the view and the join point into a SelfAfterSaleCloseClickClosure. finishActivity
 * runs only if the aspect proceeds.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelfAfterSaleCloseClickListener implements View.OnClickListener{

    public final ErrorTipCT5 tip;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ErrorTipCT5.java", SelfAfterSaleCloseClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.ErrorTipCT5$c", "android.view.View", "view", "", "void"), 73);
    }

    public SelfAfterSaleCloseClickListener(ErrorTipCT5 tip) {
        this.tip = tip;
    }

    /**
     * Static so the closure can call it with the listener passed in; it closes the ErrorTipCT5 the
     * listener was built with.
     */
    public static final void finishActivity(SelfAfterSaleCloseClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint)  {
        listener.tip.finish();
    }

    /**
     * This null assignment runs before the static block below because static initializers run in
     * source order. Declaring the field after the block would reset the static part to null.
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
            SelfAfterSaleCloseClickClosure closure = new SelfAfterSaleCloseClickClosure(closureArgs);
            aspectOf.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect without wrapping it, because onClick cannot declare
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
