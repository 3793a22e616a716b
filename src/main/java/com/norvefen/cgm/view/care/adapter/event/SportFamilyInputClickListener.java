/*
 * Handles clicks for a SportViewHolder row, sending them through SystemClickAspect's around advice
 * before they reach the adapter's click listener. onClick joins the class-wide static part with
 * this listener and the view into a join point, wraps all three in a
 * SportFamilyInputClickListenerClosure, and passes the linked closure to aroundSystemClick. If the
 * advice proceeds, handleFamilyInputClick tags imageviewInput with the holder's current position
 * and reports that position and the bound event through onFamilyInputClick.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the family-input button of an event item; clicks pass through SystemClickAspect.
 */
public class SportFamilyInputClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final EventListCareAdapter adapter;
    public final EventListCareAdapter.SportViewHolder holder;
    public final Event event;

    static {
        initStaticPart();
    }

    public SportFamilyInputClickListener(EventListCareAdapter adapter, EventListCareAdapter.SportViewHolder holder, Event event) {
        this.adapter = adapter;
        this.holder = holder;
        this.event = event;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EventListCareAdapter.java", SportFamilyInputClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.adapter.event.EventListCareAdapter$b",
                        "android.view.View", "view", "", "void"), 185);
    }

    public static final void handleFamilyInputClick(SportFamilyInputClickListener listener, View v, JoinPoint point) {
        if (EventListCareAdapter.getClickListener(listener.adapter) != null) {
            // A holder bound at position 3 and later moved to 4 by an insertion above it yields 4
            // here, so the tag and the callback both get 4.
            int position = listener.holder.getBindingAdapterPosition();
            listener.holder.binding.imageviewInput.setTag(position);
            EventListCareAdapter.getClickListener(listener.adapter).onFamilyInputClick(position, listener.event, listener.holder.binding.imageviewInput);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // This order must match the casts in SportFamilyInputClickListenerClosure.run.
            Object[] args = {this, v, point};
            // Anything thrown by the advice or the handler passes to the catch below and is
            // rethrown as it is.
            aspect.aroundSystemClick(new SportFamilyInputClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
