/*
 * Asks the adapter's photo click listener to start an upload when the add tile is tapped. The
 * static block builds the join point static part once. Each onClick creates a join point and wraps
 * the listener, view and join point in an EventPictureCareAdapter$3$AjcClosure1 for
 * SystemClickAspect's around advice, and that closure calls performUpload.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UploadClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Only the adapter is needed, since the add tile has no picture or position to report.
     */
    public final EventPictureCareAdapter adapter;

    static {
        initJoinPoint();
    }

    public UploadClickListener(EventPictureCareAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("EventPictureCareAdapter.java", UploadClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.adapter.event.EventPictureCareAdapter$c", "android.view.View", "view", "",
                "void"), 146);
    }

    public static final void performUpload(UploadClickListener listener, View view, JoinPoint point) {
        // Does nothing until a listener has been set on the adapter.
        if (EventPictureCareAdapter.getPhotoClickListener(listener.adapter) != null) {
            EventPictureCareAdapter.getPhotoClickListener(listener.adapter).onUpload();
        }
    }

    // The click runs through SystemClickAspect, which then calls performUpload.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The closure runs only if the advice proceeds; anything thrown surfaces in the catch.
            aspect.aroundSystemClick(new EventPictureCareAdapter$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable as is, with no wrapping.
        throw (T) thrown;
    }
}
