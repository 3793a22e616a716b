/*
 * Applies the same debounce rule as SinglerClickHandler, but keeps its own static map. Its default
 * interval is SystemClickAspect.CLICK_INTERVAL, which a SingleClick value overrides, and it always
 * takes the View from the first argument.
 */
package com.norvefen.handler;

import android.view.View;

import com.norvefen.annotation.SingleClick;
import com.norvefen.click.SystemClickAspect;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.reflect.SourceLocation;

public class SystemClickHandler extends ClickHandler{

    /** 保存控件点击的时间 */
    public static Map<String, Date> clickTimes = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void handleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // A call with no arguments clears every stored time before proceeding.
        if (joinPoint.getArgs() == null || joinPoint.getArgs().length == 0) {
            clickTimes.clear();
            joinPoint.proceed();
            return;
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        // Without a resolvable Method the call proceeds with no debounce and nothing stored.
        if (method == null) {
            joinPoint.proceed();
            return;
        }
        SingleClick click = method.getAnnotation(SingleClick.class);
        int singleClickTime = SystemClickAspect.CLICK_INTERVAL;
        // Assumes the first argument is a View; any other type throws ClassCastException before
        // proceeding.
        View view = (View) joinPoint.getArgs()[0];
        SourceLocation sourceLocation = joinPoint.getStaticPart().getSourceLocation();
        String key = sourceLocation.getFileName() + sourceLocation.getLine() + view.getClass().getName() + view.getId();
        if (click != null ) {
            singleClickTime = click.value();
        }
        boolean overClick = false;
        if (clickTimes.isEmpty() || !clickTimes.containsKey(key)) {
            overClick = true;
        } else {
            Date lastClickTime = clickTimes.get(key);
            // A null stored time counts as expired; otherwise more than singleClickTime ms must
            // have passed since the last accepted click. For example, with an interval of 500 and
            // a last click at 100, a click at 600 is dropped and one at 601 proceeds.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.getTime() > singleClickTime) {
                overClick = true;
            }
        }
        if (overClick) {
            clickTimes.put(key, new Date());
            joinPoint.proceed();
        }
    }
}
