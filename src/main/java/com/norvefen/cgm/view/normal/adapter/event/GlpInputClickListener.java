/*
 * Handles a tap on a GLP row's input button by handing it to SystemClickAspect. onClick builds a
 * join point from pointcut_onClick, packs it with this listener and the view into a
 * GlpInputClickClosure, and passes that to aroundSystemClick; onClick reaches
 * handleFamilyInputClick only through the closure's run. The handler forwards the tap-time
 * position, the bound event and the input image to the adapter's click listener, if set.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GlpInputClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart pointcut_onClick = null;
    public final EventListAdapter.GlpViewHolder holder;
    public final Event event;
    public final EventListAdapter adapter;

    static {
        initStaticPart();
    }

    public GlpInputClickListener(EventListAdapter adapter, EventListAdapter.GlpViewHolder holder, Event event) {
        this.adapter = adapter;
        this.holder = holder;
        this.event = event;
    }

    /**
     * Runs once from the static initializer, so pointcut_onClick is set before any onClick uses
     * it.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("EventListAdapter.java", GlpInputClickListener.class);
        pointcut_onClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.adapter.event.EventListAdapter$g", "android.view.View", "view",
                "", "void"), 693);
    }

    public static final void handleFamilyInputClick(GlpInputClickListener listener, View view, JoinPoint point) {
        if (EventListAdapter.getClickListener(listener.adapter) != null) {
            // Read at tap time, so a row that is not currently bound gives NO_POSITION (-1), which
            // is tagged and passed on as is.
            int position = listener.holder.getBindingAdapterPosition();
            listener.holder.binding.imageviewInput.setTag(Integer.valueOf(position));
            EventListAdapter.getClickListener(listener.adapter)
                    .onFamilyInputClick(position, listener.event, listener.holder.binding.imageviewInput);
        }
    }

    // 点击经由SystemClickAspect切面分发
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(pointcut_onClick, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new GlpInputClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped through an unchecked generic cast; the RuntimeException
     * return type only lets the call site be written as a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
