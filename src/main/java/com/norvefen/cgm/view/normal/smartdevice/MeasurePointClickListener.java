/*
 * Handles taps on the measure-point selector of UaBgFragment by passing each click through two
 * AspectJ around-advices before opening the selection dialog. onClick builds a join point and
 * hands UaBgFragment$1$AjcClosure3 to SystemClickAspect. That closure calls guardSingleClick,
 * which hands UaBgFragment$1$AjcClosure1 to SingleClickAspect, and that closure finally calls
 * openMeasurePointDialog. The dialog opens only if both advices run their closures. The listener
 * keeps the fragment and its binding so that the dialog callbacks can read and update them.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentUaBgDataBinding;
import com.norvefen.cgm.view.normal.dialog.gluua.SelectMeasurePointDialog;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MeasurePointClickListener implements View.OnClickListener {
    /**
     * Static part shared by every instance, built once when the class loads; each click combines
     * it with this listener and the tapped view.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final UaBgFragment fragment;
    public final FragmentUaBgDataBinding binding;

    static {
        // Must run before any onClick, because Factory.makeJP reads onClickJoinPoint.
        initJoinPoint();
    }

    public MeasurePointClickListener(UaBgFragment fragment, FragmentUaBgDataBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("UaBgFragment.java", MeasurePointClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.smartdevice.UaBgFragment$a",
                        "android.view.View", "view", "", "void"), 76);
    }

    /**
     * Last step of the chain: it points the arrow up while the dialog is open and passes the
     * fragment's current measure-point type; MeasurePointSelectListener.onDismiss turns the arrow
     * back down.
     */
    public static final void openMeasurePointDialog(MeasurePointClickListener listener, View view, JoinPoint point) {
        listener.binding.imageviewArrow.setImageResource(R.drawable.ic_report_up);
        SelectMeasurePointDialog.show(listener.fragment.getChildFragmentManager(), UaBgFragment.getMeasurePointType(listener.fragment),
                new MeasurePointSelectListener(listener));
    }

    public static final void guardSingleClick(MeasurePointClickListener listener, View view, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {listener, view, point};
        aspect.aroundSingleClick(new UaBgFragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @SingleClick(1000)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new UaBgFragment$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the erased cast lets any
        // Throwable pass through onClick unchanged, and the throw in onClick is never reached.
        throw (T) thrown;
    }
}
