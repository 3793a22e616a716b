/*
 * Handles taps on the add slot. Routed through SystemClickAspect in a closure, it ends in
 * onUploadClicked, which calls onUpload on the adapter's OnPhotoClickListener when one is set.
 * Unlike the picture listeners, it keeps no holder, because the add slot reports no position.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventPictureAdapter$UploadClickListener implements View.OnClickListener {

    /**
     * Only the adapter is needed, to reach its current OnPhotoClickListener at click time.
     */
    public final EventPictureAdapter eventPictureAdapter;

    public EventPictureAdapter$UploadClickListener(EventPictureAdapter eventPictureAdapter) {
        this.eventPictureAdapter = eventPictureAdapter;
    }

    /**
     * Set once by the static initializer and shared by every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EventPictureAdapter.java", EventPictureAdapter$UploadClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter$c", "android.view.View", "view", "", "void"), 146);
    }

    // The click is routed through SystemClickAspect, which decides whether to run onUploadClicked
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new EventPictureAdapter$3$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure threw, unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onUploadClicked(EventPictureAdapter$UploadClickListener handler, View view, JoinPoint joinPoint) {
        // With no listener registered, a tap on the add slot does nothing.
        if (null != EventPictureAdapter.getPhotoClickListener(handler.eventPictureAdapter)) {
            EventPictureAdapter.getPhotoClickListener(handler.eventPictureAdapter).onUpload();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
