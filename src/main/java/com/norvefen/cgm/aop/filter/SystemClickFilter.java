/*
 * Decides whether an intercepted click should be filtered out. It returns true only when the first
 * argument is a View whose parent is a Toolbar. It returns false otherwise, including when reading
 * or casting the arguments throws.
 */
package com.norvefen.cgm.aop.filter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.norvefen.cgm.utils.Logger;
import com.norvefen.filter.ClickFilter;

import org.aspectj.lang.ProceedingJoinPoint;

public class SystemClickFilter implements ClickFilter {

    @Override
    public boolean filter(ProceedingJoinPoint joinPoint) throws Throwable {
        // 过滤器保护，防止Exception Crash
        try {
            if (joinPoint.getArgs() != null && joinPoint.getArgs().length > 0) {
                // A first argument that is not a View throws ClassCastException here, which the
                // catch below logs before the method returns false.
                final View v = (View) joinPoint.getArgs()[0];
                // 过滤软件系统按钮的误触
                if (v != null && v.getParent() != null
                        && v.getParent() instanceof Toolbar) {
                    return true;
                }
            }
        } catch(Exception e) {
            Logger.e("SystemClickFilter","filter:", e);
        }
        return false;
    }
}
