/*
 * Forwards a tap on a DailyViewHolder's input icon to the click listener held by
 * EventListCareAdapter. The static initializer prepares the AspectJ join point static part once.
 * Each onClick then builds a join point, wraps the listener, view and join point in a
 * FirstInputClickListenerClosure, and passes it to SystemClickAspect's around advice.
 * performInputClick does the work: it tags the icon with the row's position and reports that
 * position along with the event.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FirstInputClickListener implements View.OnClickListener {
    /**
     * Assigned by the static block when the class loads, so it is set before any onClick uses it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final EventListCareAdapter adapter;
    public final EventListCareAdapter.DailyViewHolder holder;
    /**
     * The event is captured at bind time and passed unchanged, even if the row later shows another
     * event.
     */
    public final Event event;

    static {
        initJoinPoint();
    }

    public FirstInputClickListener(EventListCareAdapter adapter, EventListCareAdapter.DailyViewHolder holder, Event event) {
        this.adapter = adapter;
        this.holder = holder;
        this.event = event;
    }

    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("EventListCareAdapter.java", FirstInputClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.event.EventListCareAdapter$h",
                "android.view.View", "view", "", "void"), 722);
    }

    public static final void performInputClick(FirstInputClickListener listener, View view, JoinPoint point) {
        // Without a registered listener the click is dropped: no tag is set and nothing is called.
        if (EventListCareAdapter.getClickListener(listener.adapter) != null) {
            // If the holder is no longer bound, RecyclerView reports NO_POSITION (-1), and that
            // value is passed on as is.
            int position = listener.holder.getBindingAdapterPosition();
            // Storing the position on the icon lets the receiver read it from the view it was
            // handed.
            listener.holder.binding.imageviewInput.setTag(position);
            EventListCareAdapter.getClickListener(listener.adapter)
                    .onFamilyInputClick(position, listener.event, listener.holder.binding.imageviewInput);
        }
    }

    // The click runs through SystemClickAspect, which then calls performInputClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // As around advice, the aspect runs the closure only if it proceeds; anything thrown
            // in either is caught below.
            aspect.aroundSystemClick(new FirstInputClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave onClick, which declares none, without
        // being wrapped.
        throw (T) thrown;
    }
}
