/*
 * Handles a tap on a thumbnail in an event row by handing it to SystemClickAspect instead of
 * acting at once. onClick packs this listener, the view and a join point into an
 * EventListPictureClickClosure for aroundSystemClick, and handlePictureClick is called from that
 * closure's run. The handler sends the stored thumbnail view, the event's full image URL list and
 * the slot index to the adapter's click listener, if one is set.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;
import android.widget.ImageView;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EventListPictureClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart pointcut_onClick = null;
    public final ImageView view;
    public final Event event;
    public final EventListAdapter adapter;
    public final int index;

    static {
        initStaticPart();
    }

    public EventListPictureClickListener(EventListAdapter adapter, ImageView view, Event event, int index) {
        this.adapter = adapter;
        this.view = view;
        this.event = event;
        this.index = index;
    }

    /**
     * Runs once from the static initializer, so pointcut_onClick exists before any onClick builds
     * a join point.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("EventListAdapter.java", EventListPictureClickListener.class);
        pointcut_onClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.adapter.event.EventListAdapter$b", "android.view.View", "view",
                "", "void"), 317);
    }

    public static final void handlePictureClick(EventListPictureClickListener listener, View view, JoinPoint point) {
        if (EventListAdapter.getClickListener(listener.adapter) != null) {
            // Passes the ImageView given at construction rather than the clicked view argument,
            // and the URL list is read from the event at tap time.
            EventListAdapter.getClickListener(listener.adapter)
                    .onPictureClick(listener.view, listener.event.getImageUrl(), listener.index);
        }
    }

    // 点击经由SystemClickAspect切面分发
    @Override
    public void onClick(View view) {
        try {
            // The handler runs only if the aspect proceeds. The state order must match
            // EventListPictureClickClosure's casts.
            JoinPoint point = Factory.makeJP(pointcut_onClick, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new EventListPictureClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect call unwrapped through an unchecked generic cast; it
     * never returns, and the return type only lets the call site use throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
