/*
 * AspectJ aspect that wraps every method annotated with SingleClick. The advice never calls
 * proceed itself; it hands the join point to one shared SinglerClickHandler, so the method body
 * runs only if that handler proceeds.
 */
package com.norvefen.click;

import com.norvefen.handler.ClickHandler;
import com.norvefen.handler.SinglerClickHandler;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 带 SingleClick 注解的方法防重复点击
 */
@Aspect
public class SingleClickAspect {

    /**
     * Single instance returned by aspectOf; hasAspect therefore always reports true.
     */
    private static final SingleClickAspect ajc$perSingletonInstance = new SingleClickAspect();

    /**
     * One handler instance serves every annotated method.
     */
    private final ClickHandler clickHandler = new SinglerClickHandler();

    public static SingleClickAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }

    @Pointcut("execution(@com.norvefen.annotation.SingleClick * *(..))")
    public void singleClickMethod() {
    }

    @Around("singleClickMethod()")
    public void aroundSingleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        clickHandler.handleClick(joinPoint);
    }
}
