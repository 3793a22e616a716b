/*
 * Handles taps on the toolbar's customer-service icon by passing each tap through
 * SystemClickAspect's around advice before acting on it. onClick builds an AspectJ join point from
 * the shared static part, packs this listener, the view and the join point into a
 * CustomerClickClosure, and hands the linked closure to the aspect. If the aspect proceeds, the
 * closure calls handleCustomerClick, which selects the customer item of the activity's options
 * menu.
 */
package com.norvefen.cgm.view.base;

import android.view.MenuItem;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CustomerClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final ToolbarActivity activity;

    static {
        initJoinPoint();
    }

    public CustomerClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ToolbarActivity.java", CustomerClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.base.ToolbarActivity$c", "android.view.View",
                "view", "", "void"), 384);
    }

    public static final void handleCustomerClick(CustomerClickListener clickListener, View view, JoinPoint joinPoint) {
        // The menu stays null until the activity's onCreateOptionsMenu has run, and the item is
        // absent when the inflated menu lacks menu_customer; in either case the tap does nothing.
        if(clickListener.activity.getMenu() != null){
            MenuItem menuItem = clickListener.activity.getMenu().findItem(R.id.menu_customer);
            if (menuItem != null){
                clickListener.activity.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The handler runs only if aroundSystemClick proceeds with the linked closure.
            aspect.aroundSystemClick(new CustomerClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged: the cast to T is unchecked and erased, so checked
     * exceptions leave onClick without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
