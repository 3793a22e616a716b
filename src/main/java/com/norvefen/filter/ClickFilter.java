/*
 * Declares one boolean check over a proceeding join point; the check may throw.
 */
package com.norvefen.filter;

import org.aspectj.lang.ProceedingJoinPoint;

public interface ClickFilter {
    boolean filter(ProceedingJoinPoint joinPoint) throws Throwable;
}
