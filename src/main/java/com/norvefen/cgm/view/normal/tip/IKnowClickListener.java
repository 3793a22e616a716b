package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IKnowClickListener implements View.OnClickListener{
    public final ErrorTipCT5 tip;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ErrorTipCT5.java", IKnowClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.tip.ErrorTipCT5$a", "android.view.View", "view", "", "void"), 59);
    }

    public IKnowClickListener(ErrorTipCT5 tip) {
        this.tip = tip;
    }

    /**
     * Static so the closure can call it with the listener passed in; it finishes the tip held by
     * that listener.
     */
    public static final void finishActivity(IKnowClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint)  {
        listener.tip.finish();
    }

    /**
     * The null assignment runs before the static block below in source order, so the block's value
     * is the one kept.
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
            IKnowClickClosure closure = new IKnowClickClosure(closureArgs);
            aspectOf.aroundSystemClick(closure.linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect unchecked, because onClick cannot declare checked
     * exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
