/*
 * Reports a tap on a photo tile to the photo click listener set on an EventPictureCareAdapter. The
 * static part of the join point is made once when the class loads. Each onClick builds a join
 * point and wraps the listener, view and join point in an EventPictureCareAdapter$2$AjcClosure1
 * for SystemClickAspect's around advice. That closure calls performPhotoClick.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhotoClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and filled by the static block before first use.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final EventPictureCareAdapter adapter;
    /**
     * Kept so the image view and its current position can be read when the tap happens.
     */
    public final FoodPictureViewHolder holder;

    static {
        initJoinPoint();
    }

    public PhotoClickListener(EventPictureCareAdapter adapter, FoodPictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("EventPictureCareAdapter.java", PhotoClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.adapter.event.EventPictureCareAdapter$b", "android.view.View", "view", "",
                "void"), 126);
    }

    public static final void performPhotoClick(PhotoClickListener listener, View view, JoinPoint point) {
        // With no listener registered the tap is ignored.
        if (EventPictureCareAdapter.getPhotoClickListener(listener.adapter) != null) {
            // Passes the tile's ImageView together with its absolute position, read at tap time. A
            // tile bound at position 2 that has since moved to 1 reports 1.
            EventPictureCareAdapter.getPhotoClickListener(listener.adapter).onClick(listener.holder.imageview, listener.holder.getAbsoluteAdapterPosition());
        }
    }

    // The click runs through SystemClickAspect, which then calls performPhotoClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The closure runs only if the aspect's advice proceeds; any throwable from the advice
            // or the closure reaches the catch.
            aspect.aroundSystemClick(new EventPictureCareAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast means the caught throwable is rethrown as is, checked or not.
        throw (T) thrown;
    }
}
