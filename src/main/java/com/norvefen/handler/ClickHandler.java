package com.norvefen.handler;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * @noinspection ResultOfMethodCallIgnored
 */
public abstract class ClickHandler {
    /**
     * 委托处理点击事件
     *
     */
    public abstract void handleClick(ProceedingJoinPoint joinPoint) throws Throwable;
}
