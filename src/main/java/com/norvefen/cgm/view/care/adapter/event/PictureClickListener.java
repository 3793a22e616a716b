/*
 * Handles clicks on an event's picture by passing them through SystemClickAspect's around advice
 * before calling the adapter's click listener. onClick builds a join point from the shared static
 * part, packs this listener, the view and the join point into a PictureClickListenerClosure, and
 * gives the linked closure to aroundSystemClick. When the advice proceeds, handlePictureClick
 * calls onPictureClick with the stored image view, the event's image URL and the stored position.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;
import android.widget.ImageView;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for an event item's picture; clicks pass through SystemClickAspect.
 */
public class PictureClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final EventListCareAdapter adapter;
    public final ImageView imageView;
    public final Event event;
    /**
     * Fixed when the listener is created, unlike the holder-based listeners, which read the
     * position at click time; it reaches the callback unchanged.
     */
    public final int position;

    static {
        initStaticPart();
    }

    public PictureClickListener(EventListCareAdapter adapter, ImageView imageView, Event event, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.event = event;
        this.position = position;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EventListCareAdapter.java", PictureClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.event.EventListCareAdapter$c",
                        "android.view.View", "view", "", "void"), 305);
    }

    public static final void handlePictureClick(PictureClickListener listener, View v, JoinPoint point) {
        // The image URL is read from the event on each click rather than copied at construction.
        EventListCareAdapter.getClickListener(listener.adapter).onPictureClick(listener.imageView, listener.event.getImageUrl(), listener.position);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new PictureClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
