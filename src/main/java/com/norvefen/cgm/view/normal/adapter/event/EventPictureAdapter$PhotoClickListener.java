/*
 * Handles taps on a picture tile's image. onClick routes through SystemClickAspect with a closure,
 * and onPhotoClicked then forwards the tile's ImageView and its current adapter position to the
 * adapter's OnPhotoClickListener. Nothing happens when no listener has been registered.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventPictureAdapter$PhotoClickListener implements View.OnClickListener {

    public final EventPictureAdapter eventPictureAdapter;
    /**
     * The holder is kept instead of a fixed index, so the position reported is the one current at
     * click time.
     */
    public final FoodPictureViewHolder holder;

    public EventPictureAdapter$PhotoClickListener(EventPictureAdapter eventPictureAdapter, FoodPictureViewHolder holder) {
        this.eventPictureAdapter = eventPictureAdapter;
        this.holder = holder;
    }

    /**
     * Set once by the static initializer and shared by every click on every instance.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EventPictureAdapter.java", EventPictureAdapter$PhotoClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter$b", "android.view.View", "view", "", "void"), 125);
    }

    // The click is routed through SystemClickAspect, which decides whether to run onPhotoClicked
    @Override
    public void onClick(View view) {
        try {
            // The join point records this listener as both the executing object and the target,
            // with the clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new EventPictureAdapter$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure threw, unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onPhotoClicked(EventPictureAdapter$PhotoClickListener handler, View view, JoinPoint joinPoint) {
        // The listener is read from the adapter on each click, so one registered after binding is
        // still used.
        if (null != EventPictureAdapter.getPhotoClickListener(handler.eventPictureAdapter)) {
            // Passes holder.imageview, the same view this listener is attached to in
            // bindPictureItem.
            EventPictureAdapter.getPhotoClickListener(handler.eventPictureAdapter).onClick(handler.holder.imageview, handler.holder.getAbsoluteAdapterPosition());
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
