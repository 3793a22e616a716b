/*
 * Wraps every executed View.OnClickListener.onClick. A SystemClickFilter first checks each click:
 * clicks it accepts run unchanged through proceed, and all other clicks go to a
 * SystemClickHandler, which decides about running the listener.
 */
package com.norvefen.click;

import com.norvefen.cgm.aop.filter.SystemClickFilter;
import com.norvefen.filter.ClickFilter;
import com.norvefen.handler.ClickHandler;
import com.norvefen.handler.SystemClickHandler;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 系统点击事件防重复点击
 */
@Aspect
public class SystemClickAspect {

    /** 默认点击间隔(ms) */
    public static final int CLICK_INTERVAL = 500;

    /**
     * Single instance returned by aspectOf, so the filter and handler below are shared by all
     * click listeners.
     */
    private static final SystemClickAspect ajc$perSingletonInstance = new SystemClickAspect();

    private final ClickFilter clickFilter = new SystemClickFilter();
    private final ClickHandler clickHandler = new SystemClickHandler();

    public static SystemClickAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * Matches onClick implementations in woven code, including anonymous and lambda listeners
     * compiled into it.
     */
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    public void systemClickMethod() {
    }

    @Around("systemClickMethod()")
    public void aroundSystemClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // 被过滤的点击(如Toolbar按钮)直接执行
        if (clickFilter.filter(joinPoint)) {
            // The early return keeps a filtered click from also reaching the handler and running
            // twice.
            joinPoint.proceed();
            return;
        }
        clickHandler.handleClick(joinPoint);
    }
}
