/*
 * Click listener that wraps the leftClickListener passed to BaseFragment.showPermissionDialog.
 * Each click becomes a join point that goes to SystemClickAspect's around advice through a
 * PositiveClickClosure. If the aspect proceeds, handleClick runs the wrapped listener, when there
 * is one, and then clears the fragment's dialog reference so another permission dialog can be
 * shown.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PositiveClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final View.OnClickListener listener;

    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public PositiveClickListener(BaseFragment fragment, View.OnClickListener listener){
        this.fragment = fragment;
        this.listener = listener;
    }

    static {
        initOnClickJoinPoint();
    }

    public static void initOnClickJoinPoint(){
        Factory factory = new Factory("BaseFragment.java", PositiveClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.base.BaseFragment$b", "android.view.View", "view", "", "void"), 419);
    }

    public static final void handleClick(PositiveClickListener clickListener, View v, JoinPoint joinPoint){
        if (clickListener.listener != null) {
            clickListener.listener.onClick(v);
        }
        // Runs after the wrapped listener; an exception from that listener skips this reset and
        // leaves the dialog reference set.
        BaseFragment.setDialog(clickListener.fragment, null);
    }

    @Override
    public void onClick(View v) {
        try{
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new PositiveClickClosure(state).linkClosureAndJoinPoint(69648));
        }catch (Throwable e){
            // Any throwable from the aspect, checked ones included, is rethrown unchanged, keeping
            // the View.OnClickListener signature.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
