/*
 * Row click listener that sends each click through SystemClickAspect's around advice instead of
 * handling it directly. onClick packs the listener, the view and a join point into a
 * PermissionCheckClickClosure and hands it to the aspect. If the aspect proceeds, the closure
 * calls dispatchClick, which forwards to the row's own listener. The static join point is built
 * once when the class loads, before any click can happen.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionCheckClickListener implements View.OnClickListener {
    public final PermissionCheckAdapter adapter;
    public final PermissionCheckAdapter.PermissionCheckData data;

    public PermissionCheckClickListener(PermissionCheckAdapter adapter, PermissionCheckAdapter.PermissionCheckData data) {
        this.adapter = adapter;
        this.data = data;
    }

    static {
        // Must run before any onClick, since onClick reads clickJoinPoint when it builds the join
        // point.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PermissionCheckAdapter.java", PermissionCheckClickListener.class);
        clickJoinPoint=factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.PermissionCheckAdapter$b", "android.view.View", "view", "", "void"), 103);
    }

    @Override
    public void onClick(View v) {
        SystemClickAspect aspect = SystemClickAspect.aspectOf();
        try {
            // The array order here must match the casts in PermissionCheckClickClosure.run:
            // listener, view, join point.
            Object[] state=new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)};
            PermissionCheckClickClosure c=new PermissionCheckClickClosure(state);
            aspect.aroundSystemClick(c.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    //自动生成
    public static final void dispatchClick(PermissionCheckClickListener permissionCheckClickListener, View v, JoinPoint joinPoint) {
        // With no listener on the row data, a click that gets through the aspect does nothing.
        if (permissionCheckClickListener.data.onclicklistener != null) {
            permissionCheckClickListener.data.onclicklistener.onClick(v);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    //自动生成
    public static JoinPoint.StaticPart clickJoinPoint;
}
