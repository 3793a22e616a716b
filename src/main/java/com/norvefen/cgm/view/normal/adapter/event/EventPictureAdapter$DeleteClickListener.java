/*
 * Handles taps on a picture tile's delete icon. onClick wraps the view and a join point in a
 * closure and hands it to SystemClickAspect's around advice, and that closure calls deletePicture.
 * deletePicture removes the picture at the holder's current position from the adapter's list, then
 * sets the list back on the adapter so it redraws.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventPictureAdapter$DeleteClickListener implements View.OnClickListener {

    public final EventPictureAdapter eventPictureAdapter;
    /**
     * The holder is kept instead of a fixed index, so the position is read at click time, after
     * earlier deletions may have shifted the rows.
     */
    public final FoodPictureViewHolder holder;

    public EventPictureAdapter$DeleteClickListener(EventPictureAdapter eventPictureAdapter, FoodPictureViewHolder holder) {
        this.eventPictureAdapter = eventPictureAdapter;
        this.holder = holder;
    }

    /**
     * Built once by the static block when the class loads, then reused for every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("EventPictureAdapter.java", EventPictureAdapter$DeleteClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter$a", "android.view.View", "view", "", "void"), 114);
    }

    // The click is routed through SystemClickAspect, which decides whether to run deletePicture
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            aspect.aroundSystemClick(new EventPictureAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked ones included, leave onClick as
            // it is, without wrapping.
            throw rethrow(throwable);
        }
    }

    public static final void deletePicture(EventPictureAdapter$DeleteClickListener handler, View view, JoinPoint joinPoint) {
        // This is List.remove(int), which removes by index. For example, deleting the tile at
        // position 1 of three pictures leaves two pictures and three slots in total.
        EventPictureAdapter.getPictures(handler.eventPictureAdapter).remove(handler.holder.getAbsoluteAdapterPosition());
        // Handing the same list back through setData is what triggers notifyDataSetChanged.
        handler.eventPictureAdapter.setData(EventPictureAdapter.getPictures(handler.eventPictureAdapter));
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
